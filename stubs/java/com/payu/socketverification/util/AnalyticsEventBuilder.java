// Stand-in for the PayU socket-verification SDK's analytics event (no public registry): one event as the
// PayU analytics sink takes it.
package com.payu.socketverification.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsEventBuilder {
    private AnalyticsEventBuilder() {}

    public static String buildEvent(Context context, String eventType, String eventName, String value,
                                    String referenceId, String txnId, String extra) {
        JSONObject event = new JSONObject();
        try {
            event.put("event_type", eventType);
            event.put("event_key", eventName);
            event.put("event_value", value);
            event.put("reference_id", referenceId);
            event.put("txnid", txnId);
            event.put("package_name", context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return event.toString();
    }
}
