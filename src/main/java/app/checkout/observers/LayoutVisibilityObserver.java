/*
 * Shows or hides the activity's offer text row from emitted Booleans. ViewVisibilityObserver also
 * hides the same offerTextLayout, so the latest emission from either source decides its state.
 */
package app.checkout.observers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class LayoutVisibilityObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public LayoutVisibilityObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // A null value throws on unboxing, so the source must emit true or false.
        Boolean visible = (Boolean) value;
        // True makes offerTextLayout visible. False uses View.GONE, so the layout takes no
        // space. A null offerTextLayout is skipped.
        if (visible.booleanValue()) {
            // offerTextLayout is read at each emission rather than cached, so a layout bound later
            // is picked up.
            LinearLayout linearLayout = this.activity.offerTextLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        LinearLayout linearLayout2 = this.activity.offerTextLayout;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(View.GONE);
        }
    }
}
