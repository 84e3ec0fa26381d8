package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Copies the value into the phone number label. A null value clears the text.
 */
public final class TextObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public TextObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        TextView text = this.fragment.tvPhoneNumberLabel;
        if (text != null) {
            text.setText(message);
        }

    }
}
