// Stand-in for the PayU UPI SDK's merchant callback (billing service, no public registry): how a UPI
// payment ends for the app.
package com.payu.upisdk.callbacks;

import com.payu.upisdk.PaymentOption;

public interface PayUUPICallback {
    void onPaymentSuccess(String response, String merchantResponse);
    void onPaymentFailure(String response, String merchantResponse);
    void onPaymentTerminate();
    void onBackButton(android.app.AlertDialog.Builder alertDialogBuilder);
    void onUpiErrorReceived(int code, String errorMessage);
    void isPaymentOptionAvailable(boolean isAvailable, PaymentOption paymentOption);
}
