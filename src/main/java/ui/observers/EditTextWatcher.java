/*
 * Sends the wallet fragment's input text to the payment view model for validation after every
 * edit.
 */
package ui.observers;

import android.text.Editable;
import android.text.TextWatcher;

import app.checkout.PaymentViewModel;
import com.payu.ui.view.fragments.WalletFragment;

public final class EditTextWatcher implements TextWatcher {
    public final WalletFragment fragment;

    public EditTextWatcher(WalletFragment walletFragment) {
        fragment = walletFragment;
    }

    /**
     * Only the after-change hook does any work; this callback and the next one do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        PaymentViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            // String.valueOf turns a null Editable into the text "null", so validateInput always
            // receives a non-null string.
            viewModel.validateInput(String.valueOf(editable));
        }
    }
}
