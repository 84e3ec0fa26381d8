/*
 * Limits how many characters the fragment's cardNumberEditText accepts. Each emitted Integer
 * replaces the field's input filters with a single LengthFilter of that size.
 */
package ui.observers;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class FilterObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public FilterObserver(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        Integer maxLength = (Integer) value;
        EditText editText = this.fragment.cardNumberEditText;
        if (editText != null) {
            // The new array replaces every earlier filter. For example, an emission of 19 limits
            // entry to 19 characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}
