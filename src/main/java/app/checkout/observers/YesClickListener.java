/*
 * Click handler for the Yes choice on the confirmation sheet. ButtonBindingObserver attaches it to
 * the tvYes text.
 */
package app.checkout.observers;

import android.view.View;

import app.checkout.CheckoutViewModel;

import com.payu.ui.model.utils.AnalyticsUtils;
import com.payu.ui.view.activities.CheckoutActivity;

public final class YesClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public YesClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Logs "Yes" under "Checkout L1" through AnalyticsUtils.logClickEvent, then calls cancelCheckout if the view model
     * is set.
     */
    @Override
    public final void onClick(View view) {
        // The click is logged before the view-model check, so it is recorded even when viewModel
        // is null and nothing is cancelled.
        AnalyticsUtils.logClickEvent(this.activity.getApplicationContext(), "Yes", "Checkout L1");
        CheckoutViewModel checkoutViewModel = this.activity.viewModel;
        if (checkoutViewModel != null) {
            checkoutViewModel.cancelCheckout();
        }
    }
}
