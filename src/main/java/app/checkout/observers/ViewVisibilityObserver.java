/*
 * Switches the card form between its error and normal states from a validity flag. It shows or
 * hides the card error text, and on invalid input it also hides the offer row that
 * LayoutVisibilityObserver otherwise controls.
 */
package app.checkout.observers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class ViewVisibilityObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ViewVisibilityObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // Unlike most observers here, a null value does not throw, because the null check sends it
        // to the valid branch.
        Boolean valid = (Boolean) value;
        // Only an explicit false hides offerTextLayout and shows cardErrorText. True or null hides
        // cardErrorText and leaves offerTextLayout unchanged. consentText ends up visible in both branches.
        if (valid != null && !valid.booleanValue()) {
            LinearLayout offerLayout = this.activity.offerTextLayout;
            if (offerLayout != null) {
                offerLayout.setVisibility(View.GONE);
            }
            TextView errorText = this.activity.cardErrorText;
            if (errorText != null) {
                errorText.setVisibility(View.VISIBLE);
            }
            TextView consentText = this.activity.consentText;
            if (consentText != null) {
                consentText.setVisibility(View.VISIBLE);
            }
        } else {
            // This branch never makes offerTextLayout visible again. For example, false then true
            // leaves the offer row hidden and the error text hidden until another emission, such
            // as one to LayoutVisibilityObserver, shows the row.
            TextView errorText = this.activity.cardErrorText;
            if (errorText != null) {
                errorText.setVisibility(View.GONE);
            }
            TextView consentText = this.activity.consentText;
            if (consentText != null) {
                consentText.setVisibility(View.VISIBLE);
            }
        }
    }
}
