/*
 * Closes the activity's bottom sheet when a true value arrives. It does on emission what
 * ExitClickListener does on a click.
 */
package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class ExitObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ExitObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // The emitted Boolean must be non-null, because unboxing a null throws
        // NullPointerException.
        Boolean exit = (Boolean) value;
        // Only true calls CheckoutActivity.dismissBottomSheet with the activity. False is ignored.
        if (exit.booleanValue()) {
            CheckoutActivity.dismissBottomSheet(this.activity);
        }
    }
}
