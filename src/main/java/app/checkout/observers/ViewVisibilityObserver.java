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
        Boolean valid = (Boolean) value;
        // Only an explicit false hides offerTextLayout and shows cardErrorText. True or null hides
        // cardErrorText and leaves offerTextLayout unchanged. consentText ends up visible in both branches.
        if (valid != null && !valid.booleanValue()) {
            LinearLayout linearLayout = this.activity.offerTextLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            TextView textView = this.activity.cardErrorText;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            TextView textView2 = this.activity.consentText;
            if (textView2 != null) {
                textView2.setVisibility(View.VISIBLE);
            }
        } else {
            TextView textView3 = this.activity.cardErrorText;
            if (textView3 != null) {
                textView3.setVisibility(View.GONE);
            }
            TextView textView4 = this.activity.consentText;
            if (textView4 != null) {
                textView4.setVisibility(View.VISIBLE);
            }
        }
    }
}
