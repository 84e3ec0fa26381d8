/*
 * Stand-in for Play Integrity (com.google.android.play:integrity; no registry serves it).
 * It never vouches for the device: every token request fails with an IntegrityServiceException,
 * so the app's own check decides what happens next.
 */
package com.google.android.play.core.integrity;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Tasks;

public class IntegrityManagerFactory {
    // Error codes of the library: API_NOT_AVAILABLE and PLAY_STORE_NOT_FOUND.
    private static final int API_NOT_AVAILABLE = -1;
    private static final int PLAY_STORE_NOT_FOUND = -2;

    public static IntegrityManager create(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return request -> Tasks.forException(new IntegrityServiceException(
                hasPlayStore(app) ? API_NOT_AVAILABLE : PLAY_STORE_NOT_FOUND));
    }

    private static boolean hasPlayStore(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
