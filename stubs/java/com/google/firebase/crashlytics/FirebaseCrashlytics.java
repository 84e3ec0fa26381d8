/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics; no registry serves
 * it). Keeps the user id for reports in memory and logs it; nothing leaves the machine.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private String userId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
        Log.i("FirebaseCrashlytics", "user id " + userId);
    }
}
