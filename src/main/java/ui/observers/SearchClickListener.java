package ui.observers;

import android.view.View;
import android.view.ViewGroup;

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
        NetBankingFragment.logAnalyticsEvent(this.fragment, "Search");
        PaymentOptionsViewModel viewModel = this.fragment.bankViewModel;
        if (viewModel != null) {
            MutableLiveData<Boolean> popularBanksVisible = viewModel.isQuickOptionsVisible;
            // The popular banks and the list title are hidden, and the search box gets its hint
            // icon, full width and its button margin set, in one pass.
            Boolean hidden = Boolean.FALSE;
            popularBanksVisible.setValue(hidden);
            viewModel.isNetBankingVisible.setValue(hidden);
            MutableLiveData<Boolean> searchIconShown = viewModel.showSearchIcon;
            Boolean shown = Boolean.TRUE;
            searchIconShown.setValue(shown);
            // MATCH_PARENT widens the search box to the full row while searching.
            viewModel.searchWidth.setValue(ViewGroup.LayoutParams.MATCH_PARENT);
            viewModel.adjustSearchMargin.setValue(shown);
        }
    }
}
