package ui.observers;

import android.view.View;

import com.payu.ui.view.fragments.NetBankingFragment;

import app.checkout.PaymentOptionsViewModel;

/**
 * Logs the clear through NetBankingFragment.logAnalyticsEvent and then resets the view model: empty header, net banking shown, search hidden.
 */
public final class ClearSearchClickListener implements View.OnClickListener {
    public final NetBankingFragment fragment;

    public ClearSearchClickListener(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NetBankingFragment.logAnalyticsEvent(this.fragment, "Search Cleared");
        PaymentOptionsViewModel viewModel = this.fragment.bankViewModel;
        // With a null view model, only the log call runs.
        if (viewModel != null) {
            viewModel.searchText.setValue("");
            viewModel.isNetBankingVisible.setValue(true);
            viewModel.isClearButtonVisible.setValue(false);
        }

    }
}
