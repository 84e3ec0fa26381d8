// Stand-in for the PayU crash logger's event cache (no public registry): crash events kept in the app's
// private preferences until they are sent.
package com.payu.crashlogger.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class CrashCache {
    private static CrashCache instance;
    private final SharedPreferences prefs;

    private CrashCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("payu_crash_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CrashCache getInstance(Context context) {
        if (instance == null) instance = new CrashCache(context);
        return instance;
    }

    public JSONArray getEvents() {
        try {
            return new JSONArray(prefs.getString("events", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Written at once: the process is about to end. */
    public void saveEvents(JSONArray events) {
        prefs.edit().putString("events", events.toString()).commit();
    }
}
