package com.zenderia.infinity.utils;

import android.content.Context;

/**
 * Single saved values (user id, user guide, login message, Watcho "tokenID") kept in the app's
 * encrypted preferences, where AppPreferences readers (SplashActivity, WOBLoginActivity) find them.
 * A null value removes the entry.
 */
public final class SaveRecords {

    private SaveRecords() {
    }

    public static void saveRecord(String key, String value, Context context) {
        AppPreferences prefs = AppPreferences.getInstanceFor(context);
        if (value == null) {
            prefs.remove(key);
        } else {
            prefs.putEncryptedString(key, value);
        }
    }

    public static void save(String key, String value, Context context) {
        saveRecord(key, value, context);
    }

    public static void saveString(String key, String value, Context context) {
        saveRecord(key, value, context);
    }

    public static void saveToPreference(String key, String value, Context context) {
        saveRecord(key, value, context);
    }

    public static String getRecord(String key, Context context) {
        return AppPreferences.getInstanceFor(context).getString(key);
    }
}
