package app.checkout.observers;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class RelativeLayoutObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public RelativeLayoutObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        // The mapping is inverted: true hides layout s with 8 (View.GONE) and false shows it with
        // 0 (View.VISIBLE). Nothing happens while bottomBar is null.
        if (bool.booleanValue()) {
            RelativeLayout relativeLayout = this.activity.bottomBar;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(8);
                return;
            }
            return;
        }
        RelativeLayout relativeLayout2 = this.activity.bottomBar;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(0);
        }
    }
}
