/*
 * Holds one process-wide map of string settings, created lazily by getInstance. The method is
 * synchronized, so concurrent first calls get the same instance.
 */
package com.cashfree.pg.data.local.data_source;

import preference.PreferenceStore;

import java.util.HashMap;

public class SDKPreferenceStore implements PreferenceStore {

    public static SDKPreferenceStore instance;
    /**
     * A plain HashMap with no locking of its own; callers read and write it directly.
     */
    public HashMap<String, String> values;

    public SDKPreferenceStore() {
        super();
        values = new HashMap<>();
    }

    public static synchronized SDKPreferenceStore getInstance() {
        if (instance == null) {
            instance = new SDKPreferenceStore();
        }
        return instance;
    }
}
