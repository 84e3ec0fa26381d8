/*
 * Runs the Amazon Pay step. onCreate shows the UPI layout, sets the mode to AMAZON, logs the
 * opening and calls the inherited initiatePayment unless a payment is already under way.
 * processPaymentData, an override, stores merchantName from the JSON, builds the stage's init URL
 * and opens it for a result with request code 1010. When that code returns, onActivityResult logs
 * the return and calls verifyPayment.
 */
package com.cashfree.pg.ui.amazonpay;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import analytics.AnalyticsEvent;

import com.cashfree.pg.ui.CFNonWebBaseActivity;

import core.PaymentMode;

import org.json.JSONException;
import org.json.JSONObject;

import resources.LayoutRes;
import resources.StringRes;

public class AmazonPayActivity extends CFNonWebBaseActivity {
    @Override
    public void processPaymentData(JSONObject jsonObject) throws JSONException {
        paymentParams.put("merchantName", jsonObject.getString("merchantName"));

        // Any stage other than "PROD" uses the test endpoint.
        int endpoint = getStage().equals("PROD") ? StringRes.endpoint_amazon_init_prod : StringRes.endpoint_amazon_init_test;
        String url = getText(endpoint).toString();
        Intent browserIntent;

        if (isChromeAvailable()) {
            // In a custom tab the token goes in the query string; the plain browser path sends it
            // as a Bearer Authorization header instead.
            url += "?appId=" + paymentParams.get("appId") + "&transactionId=" + paymentParams.get("transactionId") +
                    "&token=" + paymentParams.get("token");

            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.intent.setData(Uri.parse(url));

            browserIntent = customTabsIntent.intent;
        } else {
            url += "?appId=" + paymentParams.get("appId") + "&transactionId=" + paymentParams.get("transactionId");
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            Bundle headers = new Bundle();
            // A null token makes concat throw NullPointerException.
            headers.putString("Authorization", "Bearer ".concat(paymentParams.get("token")));
            browserIntent.putExtra("com.android.browser.headers", headers);
        }

        // This must match the request code checked in onActivityResult.
        int RESULT_CODE = 1010;
        startActivityForResult(browserIntent, RESULT_CODE);
        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.REDIRECT_OUTSIDE_THE_APP, this.toString(), null);
        new StringBuilder().append("URL Loaded : ").append(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cfupipayment);
        paymentMode = PaymentMode.AMAZON;
        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.AMAZON_PAY_OPENED, this.toString(), null);
        if (!paymentInitiated) {
            initiatePayment(paymentMode);
        }
    }

    // Custom tabs are used only with Chrome 45 or newer
    public final boolean isChromeAvailable() {
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo("com.android.chrome", 0);
            String versionString = packageInfo.versionName;
            // Only the major number counts: "44.0.2403" becomes 44 and fails the check, while
            // "120.1" gives 120 and passes.
            if (versionString.contains(".")) {
                versionString = versionString.substring(0, versionString.indexOf('.'));
            }
            int versionCode = Integer.valueOf(versionString);
            return versionCode >= 45;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request, including a cancel, leads to verifyPayment.
        if (requestCode == 1010) {
            eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.REDIRECT_BACK_TO_APP, this.toString(), null);
            verifyPayment();
        }
    }
}
