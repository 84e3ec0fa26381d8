/*
 * Sends a PhonePe payment to the PhonePe app and brings its result back into the base activity's
 * verify and response flow. onCreate checks that a valid PhonePe app is installed, stores its
 * version code in paymentParams and calls initiatePayment. processPaymentData then opens the
 * server's redirect URL in the PhonePe app using request code 300. onActivityResult keeps the
 * app's txnResult and verifies the payment on OK or cancel. The cancelled flag it sets later
 * decides, in handleResponse, whether the base handling or a direct finishWithResult is used.
 */
package com.cashfree.pg.ui.phonepe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import core.PaymentMode;

import com.cashfree.pg.data.local.data_source.SDKPreferenceStore;
import com.cashfree.pg.ui.CFNonWebBaseActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import appcheck.PhonePeChecker;
import analytics.AnalyticsEvent;
import resources.LayoutRes;

public class CFPhonePayActivity extends CFNonWebBaseActivity {

    // Set when PhonePe returns RESULT_CANCELED, so the response goes through the default handling
    public boolean cancelled = false;

    @Override
    public void processPaymentData(JSONObject responseData) throws JSONException {
        // The redirect URL is expected at data.data.redirectURL in the server response; without it
        // the payment fails with a generic message.
        if (responseData.getJSONObject("data") != null && responseData.getJSONObject("data").getJSONObject("data") != null && responseData.getJSONObject("data").getJSONObject("data").getString("redirectURL") != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(responseData.getJSONObject("data").getJSONObject("data").getString("redirectURL")));
            String environment = getStage();
            // Pinning the package means only that PhonePe build can handle the intent: the preprod
            // app for stage TEST, the production app for any other stage.
            intent.setPackage(environment.equals("TEST") ? "com.phonepe.app.preprod" : "com.phonepe.app");
            eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.REDIRECT_OUTSIDE_THE_APP, this.toString(), null);
            // Request code 300 must match the check in onActivityResult, or the PhonePe result is
            // ignored.
            startActivityForResult(intent, 300);
        } else handleFailure("Unable to process payment.", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300) {
            eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.REDIRECT_BACK_TO_APP, this.toString(), null);
            showProgress();
            // Cleared because the round trip to PhonePe has ended.
            paymentInitiated = false;
            String txnResult = "";
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // txnResult stays null when the extra is missing, so the default branch below
                    // falls back to the generic message.
                    txnResult = bundle.getString("txnResult");
                    paymentParams.put("phonePeResponse", bundle.getString("txnResult"));
                }
            }

            // -1 is RESULT_OK and 0 is RESULT_CANCELED; both are checked with the server. Any
            // other code fails at once with the app's own txnResult text.
            switch (resultCode) {
                case -1:
                    verifyPayment();
                    break;
                case 0:
                    cancelled = true;
                    verifyPayment();
                    break;
                default:
                    handleFailure((txnResult == null ? "Unable to process payment." : txnResult), false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cfupipayment);
        String orderId = getOrderId();
        CFNonWebBaseActivity.initHeader(this, orderId);
        paymentMode = PaymentMode.PHONE_PE;
        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.PHONEPE_OPENED, this.toString(), null);
        // The payment is started only while paymentInitiated is false.
        if (!paymentInitiated) {
            if (!PhonePeChecker.isValidAppInstalled(this, getStage(), preferencesRepository)) {
                handleFailure("Valid PhonePe app doesn't exist.", false);
                return;
            }
            // An absent version code is stored as an empty string, so the key is always present in
            // paymentParams.
            String versionCode = ((SDKPreferenceStore) preferencesRepository.store).values.get("phonePeVersionCode");
            paymentParams.put("phonePeVersionCode", versionCode == null ? "" : versionCode);
            initiatePayment(paymentMode);
        }
    }

    @Override
    public void handleResponse(Map<String, String> responseData) {
        // A cancelled flow goes through the base handling; otherwise the status is set and the
        // activity finishes with the server's data as is.
        if (cancelled) {
            super.handleResponse(responseData);
        } else {
            setTxStatus(responseData.get("txStatus"));
            responseHandler.finishWithResult(this, responseData);
        }
    }
}
