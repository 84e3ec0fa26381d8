package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.payu.ui.view.activities.CheckoutActivity;

public final class AppBarExpandObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public AppBarExpandObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        Boolean expand = (Boolean) value;
        // True expands app bar appBar and false collapses it. A value that arrives while appBar is null is
        // dropped, not queued.
        if (expand.booleanValue()) {
            AppBarLayout appBarLayout = this.activity.appBar;
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
                return;
            }
            return;
        }
        AppBarLayout appBarLayout2 = this.activity.appBar;
        if (appBarLayout2 != null) {
            appBarLayout2.setExpanded(false);
        }
    }
}
