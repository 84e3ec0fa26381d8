/*
 * Limits the wallet phone field to the observed maximum length.
 */
package ui.observers;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class MaxLengthObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public MaxLengthObserver(WalletFragment walletFragment) {
        fragment = walletFragment;
    }

    @Override
    public void onChanged(Object value) {
        Integer maxLength = (Integer) value;
        EditText editText = fragment.etPhone;
        if (editText != null) {
            // setFilters replaces the whole filter array, so any earlier filters on etPhone are
            // dropped. For example, a value of 10 allows at most ten characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength.intValue())});
        }
    }
}
