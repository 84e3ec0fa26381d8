// Stand-in for the PayU CheckoutPro UI SDK's saved-cards error observer (billing service, no public registry; not in the tree):
// a failed call (such as a card delete) shows the gateway's message in the checkout's snackbar.
package ui.observers;

import androidx.lifecycle.Observer;
import com.payu.base.models.ErrorResponse;
import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.fragments.SavedCardsFragment;

public final class CardViewModelObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public CardViewModelObserver(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        if (value instanceof ErrorResponse) {
            PayuUiUtils.INSTANCE.showSnackbar(((ErrorResponse) value).getErrorMessage(), null, fragment.getActivity());
        }
    }
}
