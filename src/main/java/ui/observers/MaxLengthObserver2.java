/*
 * Keeps the fragment's cvvEditText within a limit that can change while the app runs. Each emitted
 * Integer replaces the field's input filters with a matching LengthFilter. For positive limits,
 * text at or past the limit is cut to it and the cursor moves to the end.
 */
package ui.observers;

import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class MaxLengthObserver2<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public MaxLengthObserver2(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object newLength) {
        Integer maxLength = (Integer) newLength;
        EditText editText = this.fragment.cvvEditText;
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // A limit of 0 or less only swaps the filter. The trimming below is skipped, which also
        // keeps substring from getting a zero or negative end index.
        if (maxLength.intValue() > 0) {
            EditText input = this.fragment.cvvEditText;
            Editable text;
            Integer length;
            if (input != null && (text = input.getText()) != null) {
                length = text.length();
            } else {
                length = null;
            }
            // Cut the current text down to the new limit
            if (length.intValue() >= maxLength.intValue()) {
                // For example, a limit of 3 and text "1234" give "123" with the cursor at 3. Text
                // exactly 3 long is set again unchanged, and the cursor still moves to the end.
                EditText source = this.fragment.cvvEditText;
                Editable currentText;
                String value;
                if (source != null && (currentText = source.getText()) != null) {
                    value = currentText.toString();
                } else {
                    value = null;
                }
                EditText target = this.fragment.cvvEditText;
                if (target != null) {
                    target.setText(value != null ? value.substring(0, maxLength.intValue()) : null);
                }
                EditText cursorTarget = this.fragment.cvvEditText;
                if (cursorTarget != null) {
                    cursorTarget.setSelection(maxLength.intValue());
                }
            }
        }
    }
}
