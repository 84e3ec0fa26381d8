package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.m1_2;

import app.resources.ColorRes;

/**
 * Sets d's text and colour and then makes d visible. A null message clears the text but still
 * shows d.
 */
public final class TextColorObserver<T> implements Observer {
    public final m1_2 fragment;

    public TextColorObserver(m1_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        TextView text = this.fragment.d;
        if (text != null) {
            text.setText(message);
        }

        text = this.fragment.d;
        if (text != null) {
            // getContext() must be non-null here, so this runs only while the fragment is
            // attached.
            text.setTextColor(ContextCompat.getColor(this.fragment.getContext(), ColorRes.payu_color_0065ff));
        }

        text = this.fragment.d;
        if (text != null) {
            text.setVisibility(View.VISIBLE);
        }

    }
}
