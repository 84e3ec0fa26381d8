/*
 * Sends one analytics event. The caller's events map is filled with device, SDK, amount and
 * merchant fields, then wrapped with the event name, a random identity and the type "event". The
 * result goes to the sink a SinkRegistry returns for CleverTap, and a new config and registry are
 * built on every call.
 */
package com.payu.custombrowser.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.payu.custombrowser.Bank;
import com.payu.payuanalytics.analytics.model.AnalyticsConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.analytics2.AnalyticsProvider;
import app.analytics.SinkRegistry;

public class AnalyticsTracker {
    public void sendEvent(Context context, String event,
                          Map<String, Object> events, String amount) {

        Map<String, Object> cObj = new HashMap<>();
        cObj.put("evtName", event);
        // These puts write into the caller's own map. The caller sees the added keys afterwards,
        // and any keys it set with the same names are overwritten.
        events.put("Device", "Android");
        events.put("Device id", getDeviceId(context));
        events.put("Device name", Build.MANUFACTURER + " " + Build.MODEL);
        events.put("Device version", Build.VERSION.RELEASE);
        events.put("SDK version", "7.10.4");
        events.put("Amount", amount);
        events.put("Merchant Identifier", Bank.keyAnalytics);
        cObj.put("evtData", events);
        cObj.put("identity", UUID.randomUUID());
        cObj.put("type", "event");

        AnalyticsConfig analyticsConfig = new AnalyticsConfig();
        analyticsConfig.setPackageName("com.payu.custombrowser");
        analyticsConfig.setAccountId("YOUR_CLEVERTAP_ACCOUNT_ID");
        analyticsConfig.setAccountToken("YOUR_CLEVERTAP_ACCOUNT_TOKEN");
        new SinkRegistry(context, analyticsConfig).getSink(AnalyticsProvider.CLEVERTAP).sendMap(cObj);
    }

    @SuppressLint("HardwareIds")
    public final String getDeviceId(Context application) {
        // Uses the ANDROID_ID secure setting as the device id.
        return Settings.Secure.getString(
                application.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
