package app.checkout.observers;

import androidx.lifecycle.Observer;

import app.tooltip.CvvHelpInfo;

import com.payu.ui.model.utils.f_2;
import com.payu.ui.view.activities.CheckoutActivity;

/**
 * Passes each non-null CvvHelpInfo to f_2.g.g along with the activity and its z and C fields.
 */
public final class ActivityDataObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ActivityDataObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object o) {
        CvvHelpInfo cvvHelpInfo = (CvvHelpInfo) o;
        // A null value is ignored, so clearing the LiveData shows nothing.
        if (cvvHelpInfo != null) {
            f_2.g.g(this.activity, this.activity.z, this.activity.C, cvvHelpInfo);
        }
    }
}
