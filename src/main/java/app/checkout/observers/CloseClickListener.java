/*
 * Click handler that closes the activity's bottom sheet. OrderDetailsObserver attaches it to the
 * sheet's close icon.
 */
package app.checkout.observers;

import android.view.View;

import com.payu.ui.view.activities.CheckoutActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final CheckoutActivity activity;

    public CloseClickListener(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Every click calls CheckoutActivity.dismissBottomSheet with the activity, like ExitClickListener.
     */
    @Override
    public final void onClick(View view) {
        // dismissBottomSheet is static, so the activity is passed in explicitly.
        CheckoutActivity.dismissBottomSheet(this.activity);
    }
}
