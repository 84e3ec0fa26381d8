package app.checkout.observers;

import android.view.View;

import app.checkout.CheckoutViewModel;

import com.payu.ui.model.utils.AnalyticsUtils;
import com.payu.ui.view.activities.CheckoutActivity;

public final class NoClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public NoClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Logs "No" under "Checkout L1" through AnalyticsUtils.logClickEvent, then sets isPaymentStarted to TRUE. setValue
     * must run on the main thread, as click callbacks do.
     */
    @Override
    public final void onClick(View view) {
        AnalyticsUtils.logClickEvent(this.activity.getApplicationContext(), "No", "Checkout L1");
        CheckoutViewModel checkoutViewModel = this.activity.viewModel;
        if (checkoutViewModel != null) {
            checkoutViewModel.isPaymentStarted.setValue(Boolean.TRUE);
        }
    }
}
