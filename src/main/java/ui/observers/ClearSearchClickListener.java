package ui.observers;

import android.view.View;

import com.payu.ui.view.fragments.o0_2;

import app.checkout.PaymentOptionsViewModel;

/**
 * Logs the clear through o0_2.x and then resets u: empty header, net banking shown, search hidden.
 */
public final class ClearSearchClickListener implements View.OnClickListener {
    public final o0_2 fragment;

    public ClearSearchClickListener(o0_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        o0_2.x(this.fragment, "Search Cleared");
        PaymentOptionsViewModel viewModel = this.fragment.u;
        // With a null u, only the log call runs.
        if (viewModel != null) {
            viewModel.header.setValue("");
            viewModel.isNetBankingVisible.setValue(true);
            viewModel.isSearchVisible.setValue(false);
        }

    }
}
