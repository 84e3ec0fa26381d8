/* Stand-in for the PayU UPI SDK's back-press dialog listener (package helper, which the UPI SDK code
   names; no public registry): OK cancels the payment, Cancel stays. */
package helper;

import android.content.DialogInterface;

import com.payu.upisdk.upiintent.PaymentResponseUpiSdkActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    private final PaymentResponseUpiSdkActivity activity;

    public CancelClickListener(PaymentResponseUpiSdkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) return;
        if (activity.paymentHelper != null) activity.onCancelled(true, "Customer cancelled the transaction");
        else activity.finish();
    }
}
