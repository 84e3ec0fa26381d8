/*
 * Sets each emitted Integer as the input type of the fragment's etPhone field, which decides the
 * keyboard and text handling that field uses.
 */
package ui.observers;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class InputTypeObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public InputTypeObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        Integer inputType = (Integer) value;
        EditText editText = this.fragment.etPhone;
        if (editText != null) {
            // The Integer is unboxed here, so a null emission throws.
            editText.setInputType(inputType);
        }
    }
}
