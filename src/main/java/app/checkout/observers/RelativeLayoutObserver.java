package app.checkout.observers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class RelativeLayoutObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public RelativeLayoutObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        Boolean hide = (Boolean) value;
        // The mapping is inverted: true hides bottomBar with View.GONE and false shows it with
        // View.VISIBLE. Nothing happens while bottomBar is null.
        if (hide.booleanValue()) {
            RelativeLayout relativeLayout = this.activity.bottomBar;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
                return;
            }
            return;
        }
        RelativeLayout relativeLayout2 = this.activity.bottomBar;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.VISIBLE);
        }
    }
}
