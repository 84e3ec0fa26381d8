package app.checkout.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

/**
 * Pay-now is enabled at full opacity only when the value is true and activity.cardErrorText exists and is
 * GONE. In every other case, including cardErrorText being null or INVISIBLE, it is dimmed to 0.5 and
 * disabled.
 */
public final class ProceedButtonStateObserver<T> implements Observer {

    public final CheckoutActivity activity;

    @Override
    public final void onChanged(Object value) {
        Boolean enabled = (Boolean) value;

        if (enabled) {

            TextView tvCardError = activity.cardErrorText;

            if (tvCardError != null && tvCardError.getVisibility() == View.GONE) {

                View payNowButton = activity.payButton;
                if (payNowButton != null) {

                    payNowButton.setAlpha(1.0f);
                }
                if (payNowButton != null) {

                    payNowButton.setEnabled(true);
                    // Returning here skips the disabling block below.
                    return;
                }
                return;
            }
        }

        View payNowButton2 = activity.payButton;
        if (payNowButton2 != null) {

            payNowButton2.setAlpha(0.5f);
        }
        if (payNowButton2 != null) {

            payNowButton2.setEnabled(false);
        }
    }

    public ProceedButtonStateObserver(CheckoutActivity checkoutActivity) {
        activity = checkoutActivity;
    }
}
