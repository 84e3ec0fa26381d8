/*
 * When the net-banking search field loses focus, hides the keyboard if the field holds text, or
 * resets the loader state if it is empty.
 */
package ui.observers;

import android.view.View;
import android.widget.EditText;

import app.checkout.PaymentOptionsViewModel;
import com.payu.ui.view.fragments.NetBankingFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final NetBankingFragment fragment;

    public FocusChangeListener(NetBankingFragment netBankingFragment) {
        fragment = netBankingFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing.
        if (hasFocus) {
            return;
        }
        PaymentOptionsViewModel viewModel = fragment.bankViewModel;
        if (viewModel == null) {
            return;
        }
        EditText editText = fragment.searchEditText;
        // If searchEditText is null, String.valueOf gives the four-character "null", so the
        // keyboard branch runs.
        if (String.valueOf(editText != null ? editText.getText() : null).length() > 0) {
            // setValue must run on the main thread, which is where focus callbacks are delivered.
            viewModel.hideKeyboard.setValue(Boolean.valueOf(true));
        } else {
            viewModel.resetLoaderState();
        }
    }
}
