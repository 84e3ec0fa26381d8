package com.zenderia.infinity.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide in-memory cache of server answers by key; every instance shares the same map, so
 * clearCache() on logout empties it for all screens.
 */
public class JsonObjectCache {

    private static final Map<String, JSONObject> CACHE = new HashMap<>();

    public void saveToCache(String key, JSONObject value) {
        synchronized (CACHE) {
            CACHE.put(key, value);
        }
    }

    /** Returns null when nothing is cached under the key. */
    public JSONObject readFromCache(String key) {
        synchronized (CACHE) {
            return CACHE.get(key);
        }
    }

    public void clearCache() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }
}
