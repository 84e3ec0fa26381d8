/*
 * Receives lookup API callbacks on behalf of a CardViewModel: the progress flag is written to its
 * progressVisible, error messages are logged with its application, and the call-start notification
 * does nothing.
 */
package app.checkout;

import com.payu.base.listeners.OnLookupApiListener;
import com.payu.base.models.ErrorResponse;

public final class CardLookupListener implements OnLookupApiListener {

    public final CardViewModel viewModel;

    @Override
    public void onLookupApiCalled() {
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        com.payu.ui.model.utils.AnalyticsUtils.logError(viewModel.application, errorResponse.getErrorMessage());
    }

    @Override
    public void showProgressDialog(boolean show) {
        viewModel.progressVisible.setValue(Boolean.valueOf(show));
    }

    public CardLookupListener(CardViewModel cardViewModel) {
        this.viewModel = cardViewModel;
    }
}
