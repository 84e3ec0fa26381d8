/*
 * A static helper that returns the Tile obtained from the given service's getQsTile.
 */
package com.zenderia.infinity.services;

import android.service.quicksettings.Tile;

public abstract class TileAccessor {
    
    public static Tile getTile(QuickSettingsTileService service) {
        return service.getQsTile();
    }
}
