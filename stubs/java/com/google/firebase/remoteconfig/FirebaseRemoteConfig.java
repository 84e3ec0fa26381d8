/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config; no registry serves it).
 * A fetch reads what the console would hold from a JSON data file: the file named by the system
 * property "remoteconfig.file", else stubs/remote-config.json under the working directory, else the
 * classpath resource /remote-config.json. Fetched values take effect once activated; keys the
 * active set lacks give the static defaults ("" and false), as the app sets no in-app defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /** Reads the data file, unless the last fetch is younger than the minimum fetch interval. */
    public synchronized Task<Void> fetch() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            return Tasks.forResult(null);
        }
        try {
            fetched = readValues();
            lastFetchMillis = now;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Succeeds with true when newly fetched values were activated, false when there were none. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        if (!fetch.isSuccessful()) {
            return Tasks.forException(fetch.getException());
        }
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        return value != null && TRUE_VALUES.contains(value.trim().toLowerCase());
    }

    private static Map<String, String> readValues() throws Exception {
        JSONObject json = new JSONObject(new String(readSource(), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Console values are strings; objects, arrays and numbers in the file stand for their JSON text.
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }

    private static byte[] readSource() throws IOException {
        File file = new File(System.getProperty("remoteconfig.file", "stubs/remote-config.json"));
        InputStream in = file.isFile() ? new FileInputStream(file)
                : FirebaseRemoteConfig.class.getResourceAsStream("/remote-config.json");
        if (in == null) {
            throw new FileNotFoundException("no remote config data at " + file.getAbsolutePath());
        }
        try (InputStream src = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = src.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
