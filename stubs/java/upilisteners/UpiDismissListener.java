// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the UPI chooser closed without a pick: the payment is cancelled.
package upilisteners;

import android.content.DialogInterface;

import com.cashfree.pg.ui.upi.CFUPIPaymentActivity;

public class UpiDismissListener implements DialogInterface.OnDismissListener {
    private final CFUPIPaymentActivity activity;

    public UpiDismissListener(CFUPIPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.appLaunched) {
            activity.cancelPayment();
        }
    }
}
