/*
 * Listens to edits of the CVV field and, after each change, writes state into the activity's
 * CheckoutViewModel. It sets isCancelled to true and sets isOfferShown to whether the text length
 * equals the maximum length it was built with.
 */
package app.checkout.observers;

import android.text.Editable;
import android.text.TextWatcher;

import app.checkout.CheckoutViewModel;

public final class MaxLengthTextWatcher implements TextWatcher {

    public final MaxLengthObserver observer;
    public final Integer maxLength;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No action required
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No action required
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CheckoutViewModel viewModel = observer.activity.viewModel;
        if (viewModel != null) {
            String inputText = editable.toString();
            int length = maxLength;
            viewModel.isCancelled.setValue(Boolean.TRUE);
            // With maxLength 3, the text "12" sets isOfferShown to false and "123" sets it to
            // true; if viewModel is null, nothing is written at all.
            if (inputText.length() == length) {
                viewModel.isOfferShown.setValue(Boolean.TRUE);
            } else {
                viewModel.isOfferShown.setValue(Boolean.FALSE);
            }
        }
    }

    public MaxLengthTextWatcher(MaxLengthObserver observer, Integer maxLength) {
        this.observer = observer;
        this.maxLength = maxLength;
    }
}
