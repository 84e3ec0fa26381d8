package app.checkout.observers;

import android.view.View;

import app.checkout.CheckoutViewModel;

import com.payu.ui.model.utils.b_2;
import com.payu.ui.view.activities.CheckoutActivity;

public final class YesClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public YesClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Logs "Yes" under "Checkout L1" through b_2.a.g, then calls confirmCancel if the view model a
     * is set.
     */
    @Override
    public final void onClick(View view) {
        b_2.a.g(this.activity.getApplicationContext(), "Yes", "Checkout L1");
        CheckoutViewModel checkoutViewModel = this.activity.a;
        if (checkoutViewModel != null) {
            checkoutViewModel.confirmCancel();
        }
    }
}
