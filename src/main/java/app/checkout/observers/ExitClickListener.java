package app.checkout.observers;

import android.view.View;

import com.payu.ui.view.activities.CheckoutActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public ExitClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Makes the same CheckoutActivity.dismissBottomSheet call as ExitObserver does on true, triggered here by a
     * click.
     */
    @Override
    public final void onClick(View view) {
        CheckoutActivity.dismissBottomSheet(this.activity);
    }
}
