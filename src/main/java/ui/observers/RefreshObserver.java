/*
 * Refreshes the saved-cards view model's visible cards with the fragment's selectedCardIndex
 * whenever the observed Boolean is false. True does nothing.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.SavedCardsFragment;

import app.checkout.SavedCardsViewModel;

public final class RefreshObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public RefreshObserver(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // A null value throws on unboxing.
        if (!(Boolean) value) {
            SavedCardsViewModel viewModel = this.fragment.cardsViewModel;
            if (viewModel != null) {
                viewModel.updateVisibleCards(this.fragment.selectedCardIndex);
            }
        }

    }
}
