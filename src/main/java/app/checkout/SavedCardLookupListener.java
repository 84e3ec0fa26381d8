/*
 * Bridges the PayU saved-card lookup callbacks to the checkout view model: a completed lookup
 * clears the in-progress flag and pays with the stored card option, progress requests set the view
 * model's progressVisible value, and an error is logged through AnalyticsUtils and clears the
 * in-progress flag without paying.
 */
package app.checkout;

import androidx.annotation.NonNull;

import com.payu.base.listeners.OnLookupApiListener;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.SavedCardOption;
import com.payu.ui.model.utils.AnalyticsUtils;

public final class SavedCardLookupListener implements OnLookupApiListener {

    public final CheckoutViewModel viewModel;
    public final SavedCardOption savedCardOption;

    public SavedCardLookupListener(@NonNull CheckoutViewModel viewModel, @NonNull SavedCardOption savedCardOption) {

        this.viewModel = viewModel;
        this.savedCardOption = savedCardOption;
    }

    @Override
    public void onLookupApiCalled() {
        viewModel.isPaymentInProgress = false;
        viewModel.makePayment(savedCardOption);
    }

    @Override
    public void showProgressDialog(boolean show) {
        viewModel.progressVisible.setValue(show);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Only the error message is logged, against the view model's application context.
        AnalyticsUtils.logError(viewModel.appContext, errorResponse.getErrorMessage());
        viewModel.isPaymentInProgress = false;
    }
}
