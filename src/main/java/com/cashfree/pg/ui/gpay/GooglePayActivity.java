/*
 * Runs the Google Pay UPI step through the Google Pay in-app client. onCreate sets the GPAY mode
 * and layout, applies orientation and creates the PaymentsClient. Unless a payment is already
 * under way, it then asks isReadyToPay about UPI and lets a ReadyToPayListener handle the answer.
 * processPaymentData, an override, passes the JSON's "gpay" string to loadPaymentData with request
 * code 0. onActivityResult maps that request's outcome to verifyPayment, cancelPayment or
 * handleFailure.
 */
package com.cashfree.pg.ui.gpay;

import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsEvent;

import com.cashfree.pg.ui.CFNonWebBaseActivity;
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient;
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet;
import com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils;

import core.PaymentMode;

import java.security.NoSuchAlgorithmException;
import java.util.Collections;

import listeners.ReadyToPayListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resources.LayoutRes;

public class GooglePayActivity extends CFNonWebBaseActivity {

    public static final String TAG = GooglePayActivity.class.getName();

    /**
     * Created in onCreate; processPaymentData depends on it being set first.
     */
    public PaymentsClient paymentsClient;

    @Override
    public void processPaymentData(JSONObject dataObject) {
        try {
            String gPayObject = dataObject.getString("gpay");
            eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.REDIRECT_OUTSIDE_THE_APP, this.toString(), null);
            // Request code 0 here is the value onActivityResult switches on.
            paymentsClient.loadPaymentData(this, gPayObject, 0);
        }
        catch (Throwable exception)
        {
            // Any Throwable, including a checked JSONException, is rethrown unchanged and
            // unwrapped.
            throw sneakyThrow(exception);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every returning result, whatever its request code.
        paymentInitiated = false;
        switch (requestCode) {
            case 0:
                eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.REDIRECT_BACK_TO_APP, this.toString(), null);

                switch (resultCode) {
                    // Result codes other than OK, CANCELED and 1 fall through with nothing done.
                    case RESULT_OK:
                        WalletUtils.getPaymentDataFromIntent(data);
                        verifyPayment();
                        break;

                    case RESULT_CANCELED:
                        cancelPayment();
                        break;

                    // payment error
                    case 1:
                        // A missing errorCode extra defaults to 8, the internal-error case; for
                        // example 409 gives "Buyer account error." and any unlisted code gives the
                        // generic message.
                        int errorCode = data.getIntExtra("errorCode", 8);
                        String errorMessage;
                        switch (errorCode) {
                            case 8: errorMessage = "GPay Internal error. Unable to process payment."; break;
                            case 10: errorMessage = "Developer error."; break;
                            case 405: errorMessage = "Merchant account error."; break;
                            case 409: errorMessage = "Buyer account error."; break;
                            case 412: errorMessage = "Unsupported API version."; break;
                            default: errorMessage = "Unable to process payment.";
                        }
                        // The chosen message is logged as failure_message and then passed to
                        // handleFailure.
                        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.GPAY_ERROR, this.toString(), Collections.singletonMap("failure_message", errorMessage));
                        handleFailure(errorMessage, false);
                        break;
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentMode = PaymentMode.GPAY;
        setContentView(LayoutRes.activity_cfupipayment);
        applyOrientation(this, getOrientation());
        paymentsClient = Wallet.getPaymentsClient();

        if (!paymentInitiated) {
            try {
                JSONObject isReadyToPayJson = new JSONObject();
                // Builds
                // {"apiVersion":2,"apiVersionMinor":0,"allowedPaymentMethods":[{"type":"UPI"}]} to
                // ask whether Google Pay can pay with UPI.
                isReadyToPayJson.put("apiVersion", 2);
                isReadyToPayJson.put("apiVersionMinor", 0);
                JSONArray allowedPaymentMethods = new JSONArray();
                JSONObject allowedPaymentObj = new JSONObject();
                allowedPaymentObj.put("type", "UPI");
                allowedPaymentMethods.put(allowedPaymentObj);
                isReadyToPayJson.put("allowedPaymentMethods", allowedPaymentMethods);

                // The readiness answer arrives through the task's completion listener, a
                // ReadyToPayListener holding this activity.
                paymentsClient.isReadyToPay(this, isReadyToPayJson.toString()).addOnCompleteListener(new ReadyToPayListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
                handleFailure(e.getMessage(), false);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                handleFailure(e.getMessage(), false);
            }
        }
        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.GPAY_OPENED, this.toString(), null);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time; the
        // RuntimeException return type only lets callers write throw, and the method never returns
        // normally.
        throw (T) thrown;
    }
}
