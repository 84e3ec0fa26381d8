package app.checkout.observers;

import android.view.View;

import app.checkout.CheckoutViewModel;

import com.payu.ui.model.utils.b_2;
import com.payu.ui.view.activities.CheckoutActivity;

public final class NoClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public NoClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Logs "No" under "Checkout L1" through b_2.a.g, then sets isPaymentStarted to TRUE. setValue
     * must run on the main thread, as click callbacks do.
     */
    @Override
    public final void onClick(View view) {
        b_2.a.g(this.activity.getApplicationContext(), "No", "Checkout L1");
        CheckoutViewModel checkoutViewModel = this.activity.a;
        if (checkoutViewModel != null) {
            checkoutViewModel.isPaymentStarted.setValue(Boolean.TRUE);
        }
    }
}
