package ui.observers;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.checkout.PaymentOptionsViewModel;
import com.payu.ui.view.fragments.NetBankingFragment;

/**
 * Switches the bank list into search mode when the search control is clicked.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final NetBankingFragment fragment;

    public SearchClickListener(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NetBankingFragment.x(this.fragment, "Search");
        PaymentOptionsViewModel viewModel = this.fragment.bankViewModel;
        if (viewModel != null) {
            MutableLiveData<Boolean> popularBanksVisible = viewModel.popularBanksVisible;
            // The popular banks and the header are hidden, and the search box and full list are
            // shown, in one pass.
            Boolean hidden = Boolean.FALSE;
            popularBanksVisible.setValue(hidden);
            viewModel.headerVisible.setValue(hidden);
            MutableLiveData<Boolean> searchVisible = viewModel.searchVisible;
            Boolean shown = Boolean.TRUE;
            searchVisible.setValue(shown);
            // -1 lies outside any list index, so no row stays selected while searching.
            viewModel.selectedPosition.setValue(-1);
            viewModel.allBanksVisible.setValue(shown);
        }
    }
}
