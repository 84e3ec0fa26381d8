package app.checkout.observers;

import androidx.lifecycle.Observer;

import com.payu.base.models.ErrorResponse;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.utils.AnalyticsUtils;
import com.payu.ui.view.activities.CheckoutActivity;

public final class ErrorObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ErrorObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    /**
     * Every error ends the screen. The message goes to AnalyticsUtils.logError, then the registered listener's
     * onError if one is set, and then finish() always runs.
     */
    @Override
    public void onChanged(Object value) {
        ErrorResponse errorResponse = (ErrorResponse) value;
        AnalyticsUtils.logError(this.activity.getApplicationContext(), errorResponse.getErrorMessage());
        PayUCheckoutProListener checkoutProListener = SdkUiInitializer.INSTANCE.getCheckoutProListener();
        if (checkoutProListener != null) {
            checkoutProListener.onError(errorResponse);
        }
        this.activity.finish();
    }
}
