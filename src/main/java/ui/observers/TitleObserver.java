package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.a_2;

/**
 * Copies the value into S. A null title clears the text.
 */
public final class TitleObserver<T> implements Observer {
    public final a_2 fragment;

    public TitleObserver(a_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String title = (String) value;
        TextView text = this.fragment.S;
        if (text != null) {
            text.setText(title);
        }

    }
}
