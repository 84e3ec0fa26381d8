package app.checkout.observers;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class LayoutVisibilityObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public LayoutVisibilityObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        // True makes layout T visible (0 is View.VISIBLE). False uses 8, View.GONE, so T takes no
        // space. A null offerTextLayout is skipped.
        if (bool.booleanValue()) {
            LinearLayout linearLayout = this.activity.offerTextLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
                return;
            }
            return;
        }
        LinearLayout linearLayout2 = this.activity.offerTextLayout;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(8);
        }
    }
}
