package ui.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.d2_2;

import app.checkout.SavedCardsViewModel;

/**
 * Only false acts, refreshing the cards with the limit kept in A.
 */
public final class RefreshObserver<T> implements Observer {
    public final d2_2 fragment;

    public RefreshObserver(d2_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null Boolean, because unboxing null throws.
        if (!(Boolean) value) {
            SavedCardsViewModel viewModel = this.fragment.b;
            if (viewModel != null) {
                viewModel.updateVisibleCards(this.fragment.A);
            }
        }

    }
}
