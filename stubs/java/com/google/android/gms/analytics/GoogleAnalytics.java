/*
 * Stand-in for Google Analytics for Android (play-services-analytics-impl; no registry serves it).
 * Builds trackers from the app's tracker XML (ga_trackingId); hits stay on the machine (Tracker).
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        String trackingId = null;
        XmlResourceParser xml = null;
        try {
            xml = context.getResources().getXml(configResId);
            // Only the ga_trackingId string is read; the library also applies the file's other
            // tracker settings, such as sample frequency and automatic activity tracking.
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(xml.getName())
                        && "ga_trackingId".equals(xml.getAttributeValue(null, "name"))) {
                    trackingId = xml.nextText().trim();
                }
            }
        } catch (Exception e) {
            Log.w("GoogleAnalytics", "tracker config " + configResId + " unreadable", e);
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
        return new Tracker(trackingId);
    }
}
