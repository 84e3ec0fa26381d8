/*
 * A static helper that forwards an Intent to the given service's startActivityAndCollapse.
 */
package com.zenderia.infinity.services;

import android.content.Intent;

public abstract class TileActivityLauncher {
    
    public static void startActivity(QuickSettingsTileService service, Intent intent) {
        service.startActivityAndCollapse(intent);
    }
}
