/*
 * Lazily created singleton over one private preferences file opened from the app context, offering
 * string reads with a default and string writes through one shared editor.
 */
package net.calnero.paytm.nativesdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.calnero.paytm.nativesdk.base.DependencyProvider;

/**
 * Shared Preferences Helper.
 */
public class SharedPreferenceUtil {

    /**
     * volatile lets the double-checked lock in getInstance publish the static fields fully set
     * before instance becomes non-null.
     */
    private static volatile SharedPreferenceUtil instance = null;
    private static SharedPreferences preferences;

    private static SharedPreferences.Editor editor;
    private static Context context;

    public static SharedPreferenceUtil getInstance() {

        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    // The first call needs DependencyProvider to already hold a non-null app
                    // context; otherwise getSharedPreferences throws a NullPointerException.
                    context = DependencyProvider.getAppContext();
                    preferences = context.getSharedPreferences("net.calnero.paytm.nativesdk_shared_preference", Context
                            .MODE_PRIVATE);
                    editor = preferences.edit();
                    instance = new SharedPreferenceUtil();
                }
            }
        }
        return instance;
    }

    public String getString(String key, String value) {

        // A missing key returns the caller's default value unchanged.
        return preferences.contains(key) ? preferences.getString(key, value) : value;

    }


    /**
     * Null or empty keys are silently ignored. apply updates the in-memory values at once and
     * writes to disk asynchronously.
     */
    public void putString(String key, String value) {

        if (key != null && !key.isEmpty()) {

            editor.putString(key, value);
            editor.apply();
        }
    }

}
