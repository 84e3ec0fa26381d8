// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// base of the app-to-app screens (UPI, Google Pay, Amazon Pay, PhonePe). The order and verify calls go to the
// provider's servers, which are not rebuilt: an order is never created and a payment is never verified, so every
// payment ends unpaid (FAILED or CANCELLED) through the caller's onActivityResult.
package com.cashfree.pg.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import analytics.AnalyticsEvent;

import core.PaymentMode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CFNonWebBaseActivity extends CFBasePaymentActivity {
    public enum ActivityState { CREATE, OPEN, VERIFY, CANCEL, FINISHED }

    public PaymentMode paymentMode;
    public ActivityState activityState;
    public boolean paymentInitiated;
    public boolean appLaunched;

    public static void initHeader(Activity activity, String orderId) {
        activity.setTitle(String.format("Order  #%s", orderId));
    }

    public static void applyOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public String getOrderId() {
        return paymentParams.get("orderId");
    }

    /** The order-process service is the provider's: no order data comes back, processPaymentData is never reached. */
    public void initiatePayment(PaymentMode mode) {
        paymentInitiated = true;
        handleFailure("Unable to process payment.", false);
    }

    /** Receives the order data of the payment mode. */
    public void processPaymentData(JSONObject paymentData) throws JSONException {
    }

    /** The verify service is the provider's: the payment is never confirmed. */
    public void verifyPayment() {
        HashMap<String, String> response = new HashMap<>();
        response.put("orderId", getOrderId());
        response.put("txStatus", AnalyticsEvent.PaymentStatus.FAILED.name());
        response.put("txMsg", "Payment could not be verified");
        handleResponse(response);
    }

    public void handleResponse(Map<String, String> response) {
        responseHandler.handleResult(this, response);
    }

    public void setTxStatus(String txStatus) {
        paymentParams.put("txStatus", txStatus);
    }

    public void showProgress() {
        findViewById(resources.IdRes.progress_web_view).setVisibility(android.view.View.VISIBLE);
    }

    public void cancelPayment() {
        responseHandler.handleCancel(this);
    }

    public void handleFailure(String message, boolean retry) {
        HashMap<String, String> response = new HashMap<>();
        response.put("orderId", getOrderId());
        response.put("txStatus", AnalyticsEvent.PaymentStatus.FAILED.name());
        response.put("txMsg", message);
        responseHandler.finishWithResult(this, response);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        responseHandler = new CFResponseHandler();
    }
}
