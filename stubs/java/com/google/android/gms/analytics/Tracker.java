/*
 * Stand-in for the Google Analytics Tracker (play-services-analytics-impl; not served by any
 * registry). Each hit gets the tracking id and current screen name and is kept in memory and
 * logged; nothing leaves the machine.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (trackingId != null) {
            hit.put("&tid", trackingId);
        }
        if (screenName != null && !hit.containsKey("&cd")) {
            hit.put("&cd", screenName);
        }
        hits.add(hit);
        Log.i("GoogleAnalytics", "hit " + hit);
    }
}
