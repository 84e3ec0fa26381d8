/*
 * Turns a replace signal from the saved-cards fragment into updates on the checkout view model's
 * navigation LiveData. In hide-add-card mode it only posts a back-stack pop. Otherwise a true
 * signal pops the back stack and then navigates to a new add-card fragment.
 */
package ui.observers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.checkout.CheckoutViewModel;
import com.payu.ui.model.models.NavigationEvent;
import com.payu.ui.view.fragments.AddCardFragment;
import com.payu.ui.view.fragments.SavedCardsFragment;

public final class ReplaceFragmentObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public ReplaceFragmentObserver(SavedCardsFragment savedCardsFragment) {
        fragment = savedCardsFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean replace = (Boolean) value;
        // The mode is checked before the value, so in hide-add-card mode even a false or null
        // value leads to the pop being posted.
        if (fragment.shouldHideAddCard) {
            CheckoutViewModel viewModel = fragment.activityViewModel;
            MutableLiveData<Boolean> mutableLiveData;
            if (viewModel != null) {
                mutableLiveData = viewModel.popBackStack;
                if (mutableLiveData != null) {
                    mutableLiveData.setValue(Boolean.valueOf(true));
                }
            }
            viewModel = fragment.activityViewModel;
            if (viewModel != null) {
                mutableLiveData = viewModel.popBackStack;
                if (mutableLiveData != null) {
                    mutableLiveData.setValue(Boolean.valueOf(true));
                    return;
                }
                return;
            }
            return;
        }
        // Here the value must be non-null, and false does nothing.
        if (replace.booleanValue()) {
            CheckoutViewModel viewModel = fragment.activityViewModel;
            if (viewModel != null) {
                // The pop is posted before the navigation event, so observers receive them in that
                // order.
                MutableLiveData<Boolean> popBackStack = viewModel.popBackStack;
                if (popBackStack != null) {
                    popBackStack.setValue(Boolean.valueOf(true));
                }
            }
            viewModel = fragment.activityViewModel;
            if (viewModel != null) {
                MutableLiveData<NavigationEvent> navigationEvent = viewModel.navigationEvent;
                if (navigationEvent != null) {
                    // The event carries a new add-card fragment, with addToBackStack set to false
                    // and the tag "ReplacedFragment".
                    NavigationEvent event = new NavigationEvent();
                    event.fragment = new AddCardFragment();
                    event.addToBackStack = false;
                    event.tag = "ReplacedFragment";
                    navigationEvent.setValue(event);
                }
            }
        }
    }
}
