/*
 * Receives payment callbacks from JavaScript running in a WebView and turns them into the session
 * callback's result and the end of the hosting Activity. onPayuSuccess and onPayuFailure record
 * the outcome and response, send an analytics event and start a timeout timer. onSuccess,
 * onFailure or the timer running out then call finishWithResult, which cancels the timer, reports
 * through UpiSession.SINGLETON.callback and finishes the activity. Cancelling skips the timer and
 * sets RESULT_CANCELED directly. The outcome lives in shared fields, so the onPayu call must come
 * first: onSuccess alone reports a failure.
 */
package upi.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.analytics2.BaseAnalyticsClient;

import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.util.UpiUtils;

import com.zenderia.infinity.R;
import core.UpiSession;

import logging.Logger;

public class PaymentResultHandler {
    public final Activity activity;
    public final BaseAnalyticsClient responder;
    public final UpiConfig upiConfig;
    public String paymentResponse;
    public String resultMessage;
    public CountDownTimer timer;
    /**
     * Boxed, but always assigned a literal, so unboxing it in finishWithResult cannot hit null.
     */
    public Boolean paymentSucceeded = false;

    public PaymentResultHandler(Activity activity, BaseAnalyticsClient responder, UpiConfig upiConfig) {
        this.activity = activity;
        this.responder = responder;
        this.upiConfig = upiConfig;
    }

    /**
     * The timeout comes from the session's config, not the upiConfig passed in, and ticks every
     * 1000 ms with no work per tick. When that config is null, error 1022 goes to the callback and
     * no timer starts, so only onSuccess or onFailure can finish.
     */
    public final void startResponseTimer() {
        if (UpiSession.SINGLETON.upiConfig != null) {
            timer = new PaymentTimeoutTimer(this, UpiSession.SINGLETON.upiConfig.getMerchantResponseTimeout(), 1000);
            timer.start();
        } else {
            PayUUPICallback callback = UpiSession.SINGLETON.callback;
            if (callback != null)
                callback.onUpiErrorReceived(1022, "UpiConfig must not be null! " + this.getClass().getSimpleName());
        }
    }

    /**
     * Null or empty status sends nothing. The status is lowercased, and any exception, including
     * one from a null upiConfig, is only printed so analytics never interrupts the payment flow.
     */
    public final void sendTransactionStatus(String key, String status) {
        try {
            if (!TextUtils.isEmpty(status)) {
                responder.send(UpiUtils.buildAnalyticsEvent(activity.getApplicationContext(), key,
                                   status.toLowerCase(), upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timer first so a later timeout does not finish a second time. The activity state
     * is checked both before posting and inside the Runnable because the activity can finish in
     * between.
     */
    public final void finishWithResult() {

        if (timer != null) {
            timer.cancel();
        }
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {

                        if (paymentSucceeded) {
                            PayUUPICallback callback = UpiSession.SINGLETON.callback;
                            if (callback != null) {
                                callback.onPaymentSuccess(paymentResponse, resultMessage);
                            } else {
                                Logger.log("Class Name: " + getClass().getCanonicalName()
                                        + "No PayUUpiSdkCallback found,used when trying payment through CB, please assign a callback: com.payu.upisdk.UpiData.setPayUPICallback(PayUUPICallback payUPICallback)");
                            }
                        } else {
                            PayUUPICallback callback = UpiSession.SINGLETON.callback;
                            if (callback != null) {
                                callback.onPaymentFailure(paymentResponse, resultMessage);
                            } else {
                                Logger.log("Class Name: " + getClass().getCanonicalName()
                                        + "No PayUUpiSdkCallback found,used when trying payment through UPI SDK, please assign a callback: com.payu.upisdk.UpiData.setPayUPICallback(PayUUPICallback payUPICallback)");
                            }
                        }
                        // Resets the payment type after reporting, on both the success and failure
                        // paths, before the activity finishes.
                        upiConfig.setPaymentType("none");
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

    }

    @JavascriptInterface
    public void onPayuFailure(String response) {
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "onPayuFailure " + response);
        if (activity != null) {
            sendTransactionStatus("trxn_status_upi_sdk", "failure_transaction");
            paymentSucceeded = false;
            this.paymentResponse = response;
        }
        startResponseTimer();
    }

    @JavascriptInterface
    public void onCancel(final String reason) {
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "onCancel " + reason);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra(activity.getString(R.string.cb_result), reason);
                        activity.setResult(Activity.RESULT_CANCELED, returnIntent);
                        upiConfig.setPaymentType("none");
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.finish();
                        }
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void onCancel() {
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "onCancel ");
        onCancel("");
    }

    @JavascriptInterface
    public void onPayuSuccess(String response) {
        paymentSucceeded = true;
        sendTransactionStatus("trxn_status_upi_sdk", "success_transaction");
        paymentResponse = response;
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "onPayUSucess " + response);
        startResponseTimer();
    }

    @JavascriptInterface
    public void onSuccess(String response) {
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "onSuccess " + response);
        resultMessage = response;
        finishWithResult();
    }

    @JavascriptInterface
    public void onFailure(String beeError) {
        this.resultMessage = beeError;
        finishWithResult();
    }

    @JavascriptInterface
    public void onSuccess() {
        onSuccess("");
    }
}
