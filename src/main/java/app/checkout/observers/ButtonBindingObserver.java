/*
 * Attaches the confirmation sheet's click handlers. The No button gets a NoClickListener, which
 * logs and sets isPaymentStarted to TRUE. The Yes text gets a YesClickListener, which logs and
 * calls cancelCheckout.
 */
package app.checkout.observers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;

import com.payu.ui.view.activities.CheckoutActivity;

/**
 * Wires the No button and the Yes text found inside the bottom sheet view when a true value arrives.
 */
public final class ButtonBindingObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ButtonBindingObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // A null emission throws on unboxing, so the source must emit true or false.
        Boolean bind = (Boolean) value;
        if (bind.booleanValue()) {
            CheckoutActivity checkoutActivity = this.activity;
            View view = checkoutActivity.bottomSheetView;
            // bottomSheetView must already be inflated, or nothing is wired. A repeated true
            // replaces both listeners rather than adding more.
            if (view != null) {
                Button button = (Button) view.findViewById(R.id.btnNo);
                if (button != null) {
                    button.setOnClickListener(new NoClickListener(checkoutActivity));
                }
            }
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tvYes);
                if (textView != null) {
                    textView.setOnClickListener(new YesClickListener(checkoutActivity));
                }
            }
        }
    }
}
