/*
 * Keeps one AppPreferences store, built once in the static initializer from the Application
 * instance, and forwards string reads, writes and removals to it.
 */
package app.preferences;

import app.core.AppPreferences;

import com.zenderia.infinity.Application;

public final class SharedPrefs {
    public static final SharedPrefs instance = new SharedPrefs();
    public static AppPreferences prefs;

    static {
        prefs = AppPreferences.Companion.create(Application.getInstance());
    }

    public final String getString(String key) {
        // A null default means a key that was never stored reads back as null.
        return prefs.getStringOrDefault(key, null);
    }


    public final void putString(String key, String value) {
        prefs.putString(key, value);
    }


    public final void remove(String key) {
        prefs.remove(key);
    }
}
