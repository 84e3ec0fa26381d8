// Stand-in for the PayU CheckoutPro UI's tooltip-state observer (billing service's SDK, no public registry),
// under the package the checkout screen imports it from: the screen's see-through overlay, whose tap closes
// the CVV tooltip, shows while the tooltip is open.
package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class CancelObserver implements Observer<Boolean> {
    private final CheckoutActivity activity;

    public CancelObserver(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean open) {
        View overlay = activity.transparentView;
        if (overlay != null && open != null) {
            overlay.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}
