// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// "Yes" of the cancel-payment dialog: the payment ends cancelled.
package webclient;

import android.content.DialogInterface;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

public class CancelConfirmListener implements DialogInterface.OnClickListener {
    private final CFPaymentActivity activity;

    public CancelConfirmListener(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.responseHandler.handleCancel(activity);
    }
}
