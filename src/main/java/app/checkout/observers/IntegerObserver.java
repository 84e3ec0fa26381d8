/*
 * Casts each emitted value to Integer and then returns without changing any view or activity
 * field. A value of another type throws ClassCastException.
 */
package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class IntegerObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public IntegerObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        Integer num = (Integer) value;
        CheckoutActivity checkoutActivity = this.activity;
        checkoutActivity.getClass();
    }
}
