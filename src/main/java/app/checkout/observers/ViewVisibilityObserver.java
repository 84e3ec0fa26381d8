package app.checkout.observers;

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
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        // Only an explicit false hides T and shows V. True or null hides V and leaves T unchanged.
        // W ends up visible in both branches.
        if (bool != null && !bool.booleanValue()) {
            LinearLayout linearLayout = this.activity.offerTextLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
            }
            TextView textView = this.activity.cardErrorText;
            if (textView != null) {
                textView.setVisibility(0);
            }
            TextView textView2 = this.activity.consentText;
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
        } else {
            TextView textView3 = this.activity.cardErrorText;
            if (textView3 != null) {
                textView3.setVisibility(8);
            }
            TextView textView4 = this.activity.consentText;
            if (textView4 != null) {
                textView4.setVisibility(0);
            }
        }
    }
}
