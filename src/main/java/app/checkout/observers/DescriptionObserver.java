package app.checkout.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class DescriptionObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public DescriptionObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Sets each emitted string as the text of amountText. Values that arrive while amountText is null are lost.
     */
    @Override
    public void onChanged(Object value) {
        String amount = (String) value;
        TextView textView = this.activity.amountText;
        if (textView != null) {
            textView.setText(amount);
        }
    }
}
