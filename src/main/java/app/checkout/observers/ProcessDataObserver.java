package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.model.models.d_2;
import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.activities.CheckoutActivity;

public final class ProcessDataObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ProcessDataObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        d_2 snackbarData = (d_2) value;
        // Null values are ignored. Otherwise the a and b fields of d_2 go to PayuUiUtils.showSnackbar with the
        // activity.
        if (snackbarData != null) {
            PayuUiUtils.INSTANCE.showSnackbar(snackbarData.a, snackbarData.b, this.activity);
        }
    }
}
