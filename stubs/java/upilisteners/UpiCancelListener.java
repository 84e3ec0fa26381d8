// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the UPI chooser closed without a pick: the payment is cancelled.
package upilisteners;

import android.content.DialogInterface;

import com.cashfree.pg.ui.upi.CFUPIPaymentActivity;

public class UpiCancelListener implements DialogInterface.OnCancelListener {
    private final CFUPIPaymentActivity activity;

    public UpiCancelListener(CFUPIPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!activity.appLaunched) {
            activity.cancelPayment();
        }
    }
}
