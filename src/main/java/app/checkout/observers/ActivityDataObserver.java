package app.checkout.observers;

import androidx.lifecycle.Observer;

import info.CvvHelpInfo;

import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.activities.CheckoutActivity;

/**
 * Passes each non-null CvvHelpInfo to PayuUiUtils.showTooltipForConfig along with the activity, its CVV tooltip icon and its saved-card sheet.
 */
public final class ActivityDataObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ActivityDataObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        CvvHelpInfo cvvHelpInfo = (CvvHelpInfo) value;
        // A null value is ignored, so clearing the LiveData shows nothing.
        if (cvvHelpInfo != null) {
            PayuUiUtils.INSTANCE.showTooltipForConfig(this.activity, this.activity.cvvTooltipIcon, this.activity.savedCardBottomSheet, cvvHelpInfo);
        }
    }
}
