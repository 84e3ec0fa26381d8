/*
 * Pops the activity's support fragment back stack on each true value. False leaves the stack
 * alone.
 */
package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class BackStackObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public BackStackObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        Boolean pop = (Boolean) value;
        if (pop.booleanValue()) {
            // popBackStack queues the pop, which runs when the fragment manager next executes its
            // pending work.
            this.activity.getSupportFragmentManager().popBackStack();
        }
    }
}
