package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.base.models.SavedCardOption;
import com.payu.ui.view.activities.CheckoutActivity;

public final class SavedCardObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public SavedCardObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        SavedCardOption savedCardOption = (SavedCardOption) value;
        // A null card is ignored. Otherwise the card and the activity's bottom sheet view are passed together
        // to bindSavedCard.
        if (savedCardOption != null) {
            this.activity.bindSavedCard(savedCardOption, this.activity.bottomSheetView);
        }
    }
}
