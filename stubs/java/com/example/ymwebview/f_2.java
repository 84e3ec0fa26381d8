/*
 * Stand-in for the entry object of the chatbot web-view SDK (com.example.ymwebview; not served by
 * any registry): a() gives the one instance, b() takes the bot configuration (JSON with botID) and
 * a listener, c() the user properties the chat is opened with.
 */
package com.example.ymwebview;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    private static f_2 instance;

    private String botId;
    private a_2 listener;
    private final Map<String, Object> properties = new HashMap<>();

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    public void b(String config, a_2 eventListener) throws JSONException {
        botId = new JSONObject(config).getString("botID");
        listener = eventListener;
    }

    public void c(Map<String, Object> values) {
        properties.putAll(values);
    }
}
