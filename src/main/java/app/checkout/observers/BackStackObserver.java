package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class BackStackObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public BackStackObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        // True pops one fragment back-stack entry, asynchronously. False does nothing.
        if (bool.booleanValue()) {
            this.activity.getSupportFragmentManager().popBackStack();
        }
    }
}
