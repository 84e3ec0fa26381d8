// Stand-in for the PayU UPI SDK's helpers (no public registry): one analytics event as the PayU
// analytics sink takes it; post data and app replies ("k=v&k=v") as maps; the current screen; whether a
// payment module is there (by class name) and a UPI app can pay; network facts for analytics.
package com.payu.upisdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.payu.upisdk.PaymentOption;

import java.lang.ref.WeakReference;
import java.util.HashMap;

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

    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void setCurrentActivity(Activity activity) { currentActivity = new WeakReference<>(activity); }

    public static boolean isModuleAvailable(PaymentOption option) {
        try {
            Class.forName(option.getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static HashMap<String, String> parsePostData(String data) {
        HashMap<String, String> map = new HashMap<>();
        if (data == null) return map;
        for (String pair : data.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    public static HashMap<String, String> parseResponse(String response) { return parsePostData(response); }

    public static boolean isUpiEnabled(String packageName, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay?")).setPackage(packageName);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static String getNetworkInfo(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName();
    }

    public static String getNetworkStrength(Activity activity) { return ""; }

    /** Sets a static String field of a payment module's class, when the module is there. */
    public void setVersionInfo(String className, String value, String fieldName) {
        try {
            Class.forName(className).getField(fieldName).set(null, value);
        } catch (Exception ignored) {
        }
    }
}
