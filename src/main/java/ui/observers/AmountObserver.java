/*
 * Passes each new percentage, together with the fragment's amount, to the shared checkout view
 * model so it can update the amount.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import app.checkout.CheckoutViewModel;
import com.payu.ui.view.fragments.AddCardFragment;

public final class AmountObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public AmountObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        Double percentage = (Double) value;
        // Nothing happens while the fragment has no activity view model.
        final CheckoutViewModel viewModel = fragment.activityViewModel;
        if (viewModel != null) {
            viewModel.updateAmount(fragment.amount, percentage);
        }
    }
}
