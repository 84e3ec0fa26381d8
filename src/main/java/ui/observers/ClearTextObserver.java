/*
 * Empties the add-card fragment's expiry field when a true flag arrives.
 */
package ui.observers;

import android.text.Editable;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class ClearTextObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ClearTextObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean clear = (Boolean) value;
        // A false flag, a missing field or null text each leave the field unchanged; a null flag
        // cannot be unboxed.
        if (clear.booleanValue()) {
            EditText editText = fragment.expiryEditText;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
            }
        }
    }
}
