// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the toolbar's close button: leaves the checkout as back does.
package webclient;

import android.view.View;

import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;

public class ToolbarCloseListener implements View.OnClickListener {
    private final CFPaymentActivity activity;

    public ToolbarCloseListener(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
