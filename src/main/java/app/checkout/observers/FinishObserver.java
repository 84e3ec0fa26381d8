/*
 * Ends the checkout screen on a true value and closes the progress dialog first.
 */
package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class FinishObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public FinishObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // A null value throws on unboxing, so only true or false may be emitted.
        Boolean finish = (Boolean) value;
        // Only true acts: CheckoutActivity.dismissProgressDialog runs before finish(). False is ignored.
        if (finish.booleanValue()) {
            // The dialog is closed before finish() so that it is not still showing when the
            // activity goes away.
            CheckoutActivity.dismissProgressDialog(this.activity);
            this.activity.finish();
        }
    }
}
