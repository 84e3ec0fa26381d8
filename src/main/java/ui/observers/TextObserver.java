package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.y2_2;

/**
 * Copies the value into e. A null value clears the text.
 */
public final class TextObserver<T> implements Observer {
    public final y2_2 fragment;

    public TextObserver(y2_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        TextView text = this.fragment.e;
        if (text != null) {
            text.setText(message);
        }

    }
}
