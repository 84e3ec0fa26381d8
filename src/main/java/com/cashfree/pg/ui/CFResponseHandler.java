/*
 * Turns a payment outcome into the calling activity's result Intent, clears session preferences
 * and finishes the activity. handleResult and handleCancel both build a response map and end in
 * finishWithResult.
 */
package com.cashfree.pg.ui;

import android.app.Activity;
import android.content.Intent;

import analytics.AnalyticsEvent;

import com.cashfree.pg.data.local.repository.SDKPreferencesRepository;

import java.util.HashMap;
import java.util.Map;

public class CFResponseHandler {

    public void handleResult(Activity activity, Map<String, String> bundle) {
        // A null map, or one without txStatus, becomes FAILED with a generic message.
        if (bundle != null && bundle.containsKey("txStatus")) {
            new StringBuilder().append("Payment ").append(bundle.get("txStatus"));
            finishWithResult(activity, bundle);
        } else {
            HashMap<String, String> responseMap = new HashMap<>();
            responseMap.put("txStatus", AnalyticsEvent.PaymentStatus.FAILED.name());
            responseMap.put("txMsg", "Unable to process your request");
            finishWithResult(activity, responseMap);
        }
    }

    public void handleCancel(Activity activity) {
        HashMap<String, String> responseMap = new HashMap<>();
        responseMap.put("txStatus", AnalyticsEvent.PaymentStatus.CANCELLED.name());
        finishWithResult(activity, responseMap);
    }

    public final void finishWithResult(Activity activity, Map<String, String> responseMap) {
        Intent i = new Intent();
        i.putExtra("type", "CashFreeResponse");
        // Every response entry becomes a string extra, alongside type "CashFreeResponse".
        for (String key : responseMap.keySet()) {
            i.putExtra(key, responseMap.get(key));
        }

        // responseMap must contain txStatus. SUCCESS, INCOMPLETE or PENDING in any case (for
        // example "pending") give RESULT_OK, while FAILED or CANCELLED give RESULT_CANCELED.
        boolean isSuccessMessage = responseMap.get("txStatus").equalsIgnoreCase(AnalyticsEvent.PaymentStatus.SUCCESS.name()) ||
                responseMap.get("txStatus").equalsIgnoreCase(AnalyticsEvent.PaymentStatus.INCOMPLETE.name()) ||
                responseMap.get("txStatus").equalsIgnoreCase(AnalyticsEvent.PaymentStatus.PENDING.name());
        activity.setResult(isSuccessMessage ? Activity.RESULT_OK : Activity.RESULT_CANCELED, i);

        // A fresh repository clears the session keys and saves them before finish is called.
        SDKPreferencesRepository pref = new SDKPreferencesRepository();
        pref.clearSessionKeys();
        pref.saveToPrefs(activity);
        activity.finish();
    }
}
