/*
 * Process-wide singleton that passes string reads, writes and removals to one AppPreferences
 * instance, which is fetched with the application context when the class loads. Writes go through
 * putEncryptedString, and reads use getStringOrDefault.
 */
package com.zenderia.infinity.enc;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.utils.AppPreferences;

public final class EncryptedPrefs {
    public static final EncryptedPrefs INSTANCE = new EncryptedPrefs();
    private static AppPreferences preferences = AppPreferences.Companion.getInstanceFor(Application.getAppContext());

    private EncryptedPrefs() {
    }

    /**
     * Returns an empty string when the key has no stored value.
     */
    public final String readValue(String key) {
        return preferences.getStringOrDefault(key, "");
    }

    public final void writeValue(String key, String value) {
        preferences.putEncryptedString(key, value);
    }

    public final void removeValue(String key) {
        preferences.remove(key);
    }
}
