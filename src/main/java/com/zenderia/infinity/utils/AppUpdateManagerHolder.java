package com.zenderia.infinity.utils;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/**
 * Keeps the one Play in-app update manager of the app, made from the first context that asks.
 */
public class AppUpdateManagerHolder {
    private static AppUpdateManager appUpdateManager;

    public AppUpdateManagerHolder(Context context) {
        synchronized (AppUpdateManagerHolder.class) {
            if (appUpdateManager == null) {
                appUpdateManager = AppUpdateManagerFactory.create(context.getApplicationContext());
            }
        }
    }

    public static AppUpdateManager getAppUpdateManager() {
        return appUpdateManager;
    }
}
