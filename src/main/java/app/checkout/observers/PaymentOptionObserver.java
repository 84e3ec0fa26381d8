/*
 * Records each non-null PaymentOption from the observed value as the activity's selected option
 * and rebuilds the pay button for it in the bottom sheet view. A null value is ignored and keeps
 * the previous selection.
 */
package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.base.models.PaymentOption;
import com.payu.ui.view.activities.CheckoutActivity;

public final class PaymentOptionObserver<T> implements Observer {
    public final CheckoutActivity activity;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        PaymentOption paymentOption = (PaymentOption) t;
        if (paymentOption != null) {
            this.activity.selectedPaymentOption = paymentOption;

            this.activity.setupPayByButton(paymentOption, this.activity.bottomSheetView);
        }
    }

    public PaymentOptionObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }
}
