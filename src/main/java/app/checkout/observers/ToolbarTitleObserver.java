package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.payu.ui.view.activities.CheckoutActivity;

public final class ToolbarTitleObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ToolbarTitleObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        String title = (String) value;
        CollapsingToolbarLayout collapsingToolbarLayout = this.activity.collapsingToolbar;
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(title);
        }
        // The title is stored in selectedPackageName even when collapsingToolbar is null, so the latest title is always
        // kept.
        this.activity.selectedPackageName = title;
    }
}
