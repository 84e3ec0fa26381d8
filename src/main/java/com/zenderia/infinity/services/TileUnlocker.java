/*
 * A static helper that hands a Runnable to the given service's unlockAndRun.
 */
package com.zenderia.infinity.services;

public abstract class TileUnlocker {
    
    public static void unlockAndRun(QuickSettingsTileService service, Runnable runnable) {
        service.unlockAndRun(runnable);
    }
}
