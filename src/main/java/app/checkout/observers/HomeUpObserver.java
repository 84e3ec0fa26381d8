/*
 * Toggles the action bar's home-as-up arrow from emitted Booleans, with an inverted mapping: true
 * hides the arrow and false shows it.
 */
package app.checkout.observers;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class HomeUpObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public HomeUpObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        Boolean hideHomeUp = (Boolean) value;
        if (hideHomeUp.booleanValue()) {
            // Each branch reads getSupportActionBar again. If the activity has no support action
            // bar, the emission is skipped and lost.
            ActionBar supportActionBar = this.activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(false);
                return;
            }
            return;
        }
        ActionBar supportActionBar2 = this.activity.getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
    }
}
