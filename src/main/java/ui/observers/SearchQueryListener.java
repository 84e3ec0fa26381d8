/*
 * Sends the search view's query to the fragment's bankViewModel on every text change and on
 * submit, so both paths run the same onSearchQueryChanged call. If no view model is bound, the
 * query is dropped.
 */
package ui.observers;

import androidx.appcompat.widget.SearchView;

import app.checkout.PaymentOptionsViewModel;
import com.payu.ui.view.fragments.NetBankingFragment;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final NetBankingFragment fragment;

    public SearchQueryListener(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextChange(String query) {
        PaymentOptionsViewModel viewModel = this.fragment.bankViewModel;
        if (viewModel != null) {
            viewModel.onSearchQueryChanged(query);
        }
        // Returning false tells SearchView the listener did not fully handle the event, so its
        // default behavior stays in place.
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextSubmit(String query) {
        PaymentOptionsViewModel viewModel = this.fragment.bankViewModel;
        if (viewModel != null) {
            viewModel.onSearchQueryChanged(query);
        }
        return false;
    }
}
