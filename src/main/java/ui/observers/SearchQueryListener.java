package ui.observers;

import androidx.appcompat.widget.SearchView;

import app.checkout.PaymentOptionsViewModel;
import com.payu.ui.view.fragments.o0_2;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final o0_2 fragment;

    public SearchQueryListener(o0_2 netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextChange(String str) {
        PaymentOptionsViewModel viewModel = this.fragment.u;
        if (viewModel != null) {
            viewModel.filterBanks(str);
        }
        // Returning false lets the SearchView carry on with its default handling.
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextSubmit(String str) {
        PaymentOptionsViewModel viewModel = this.fragment.u;
        if (viewModel != null) {
            // Submitting filters again with the final query.
            viewModel.filterBanks(str);
        }
        return false;
    }
}
