package app.checkout.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class TextViewObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public TextViewObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Copies each emitted string into offerTextView2. Values that arrive while it is null are dropped.
     */
    @Override
    public void onChanged(Object value) {
        String offer = (String) value;
        TextView textView = this.activity.offerTextView2;
        if (textView != null) {
            textView.setText(offer);
        }
    }
}
