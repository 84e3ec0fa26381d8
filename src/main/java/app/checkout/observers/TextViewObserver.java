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
     * Copies each emitted string into text view U. Values that arrive while U is null are dropped.
     */
    @Override
    public void onChanged(Object o) {
        String str = (String) o;
        TextView textView = this.activity.U;
        if (textView != null) {
            textView.setText(str);
        }
    }
}
