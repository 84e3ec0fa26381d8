/* Stand-in for the PayU UPI SDK's UPI intent payment helper (package helper, which the UPI SDK code
   names; no public registry). PayU is a billing service: start shows the wait dialog while the screen
   posts the payment to PayU; PayU's answer goes to the screen, no answer ends the payment failed;
   selectPaymentApp opens the chosen UPI app on PayU's intent address; finish tells the merchant's
   callback that the payment failed (this stand-in never reports one paid) and closes the screen. */
package helper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.widgets.PayUProgressDialog;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.upiintent.PaymentResponse;
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkActivity;

import core.UpiSession;

public class PaymentHelper implements PayUNetworkAsyncTask.Listener {
    public PaymentResponseUpiSdkActivity activity;
    public final String postData;
    public String intentUrl;
    public Dialog dialog;

    public PaymentHelper(PaymentResponseUpiSdkActivity activity, String postData) {
        this.activity = activity;
        this.postData = postData;
    }

    public PaymentHelper(PaymentResponseUpiSdkActivity activity, String postData, String intentUrl) {
        this(activity, postData);
        this.intentUrl = intentUrl;
    }

    public void start() {
        PayUProgressDialog d = new PayUProgressDialog(activity, UpiSession.SINGLETON.customView);
        if (UpiSession.SINGLETON.customView == null) d.setPayUDialogSettings(activity);
        d.setCancelable(false);
        d.show();
        dialog = d;
    }

    @Override
    public void onPayUNetworkAsyncTaskResponse(String response, String tag) {
        if (dialog != null) dialog.dismiss();
        if (activity == null) return;
        PaymentResponse paymentResponse = null;
        try {
            if (response != null) paymentResponse = PaymentResponse.fromJson(response);
        } catch (Exception ignored) {
        }
        if (paymentResponse == null) {
            finish("failure", "No response from PayU");
            return;
        }
        if (paymentResponse.intentUrl != null) intentUrl = paymentResponse.intentUrl;
        activity.handlePaymentResponse(paymentResponse);
    }

    public void selectPaymentApp(String packageName) {
        if (activity == null) return;
        if (intentUrl == null) {
            finish("failure", "No UPI intent address");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl));
        intent.setPackage(packageName);
        activity.startActivityForResult(intent, 101);
    }

    public void finish(String status, String data) {
        PayUUPICallback callback = UpiSession.SINGLETON.callback;
        if (callback != null) callback.onPaymentFailure("status=" + status + "&result=" + data, null);
        if (activity != null && !activity.isFinishing()) activity.finish();
    }
}
