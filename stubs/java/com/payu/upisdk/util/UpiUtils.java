// Stand-in for the PayU UPI SDK's helpers (no public registry): one analytics event as the PayU
// analytics sink takes it.
package com.payu.upisdk.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class UpiUtils {
    public static String buildAnalyticsEvent(Context context, String key, String value, String merchantKey, String txnId) {
        JSONObject event = new JSONObject();
        try {
            event.put("event_key", key);
            event.put("event_value", value);
            event.put("merchant_key", merchantKey);
            event.put("txnid", txnId);
            event.put("package_name", context.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return event.toString();
    }
}
