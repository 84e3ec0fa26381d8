package ui.observers;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Replaces the phone field's text and moves the cursor after it.
 */
public final class EditTextObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public EditTextObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be non-null, because its length sets the cursor.
        String text = (String) value;
        EditText input = this.fragment.etPhone;
        if (input != null) {
            input.setText(text);
        }

        // Example: the text "4111" puts the cursor at index 4.
        input = this.fragment.etPhone;
        if (input != null) {
            // Keep the cursor at the end of the new text
            input.setSelection(text.length());
        }

    }
}
