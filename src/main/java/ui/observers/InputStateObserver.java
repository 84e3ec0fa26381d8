package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.a_2;

import app.resources.ColorRes;
import app.resources.DrawableRes2;

/**
 * An empty message does nothing, so the previous background and text in b and t remain. A null
 * message throws on length().
 */
public final class InputStateObserver<T> implements Observer {
    public final a_2 fragment;

    public InputStateObserver(a_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        if (message.length() != 0) {
            RelativeLayout layout = this.fragment.b;
            if (layout != null) {
                // The background is set first, then t gets the text, becomes visible and takes the
                // colour.
                layout.setBackgroundResource(DrawableRes2.payu_rounded_corner_image_for_edittext);
            }

            TextView text = this.fragment.t;
            if (text != null) {
                text.setText(message);
            }

            text = this.fragment.t;
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }

            text = this.fragment.t;
            if (text != null) {
                // getContext() must be non-null here.
                text.setTextColor(ContextCompat.getColor(this.fragment.getContext(), ColorRes.payu_color_0065ff));
            }
        }

    }
}
