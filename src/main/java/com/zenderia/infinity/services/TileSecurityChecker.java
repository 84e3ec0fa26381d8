/*
 * A static helper that returns whatever the given service's isSecure reports.
 */
package com.zenderia.infinity.services;

public abstract class TileSecurityChecker {
    
    public static boolean isSecure(QuickSettingsTileService service) {
        return service.isSecure();
    }
}
