/*
 * A static helper that forwards a PendingIntent to the service's startActivityAndCollapse overload
 * that takes a PendingIntent.
 */
package com.zenderia.infinity.services;

import android.app.PendingIntent;

public abstract class TilePendingLauncher {
    
    public static void startActivityFromPending(QuickSettingsTileService service, PendingIntent pendingIntent) {
        service.startActivityAndCollapse(pendingIntent);
    }
}
