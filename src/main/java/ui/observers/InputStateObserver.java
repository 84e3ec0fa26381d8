package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

import com.zenderia.infinity.R;


/**
 * An empty message does nothing, so the previous background and text in cardNumberLayout and offerText remain. A null
 * message throws on length().
 */
public final class InputStateObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public InputStateObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        if (message.length() != 0) {
            RelativeLayout layout = this.fragment.cardNumberLayout;
            if (layout != null) {
                // The background is set first, then offerText gets the text, becomes visible and takes the
                // colour.
                layout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }

            TextView text = this.fragment.offerText;
            if (text != null) {
                text.setText(message);
            }

            text = this.fragment.offerText;
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }

            text = this.fragment.offerText;
            if (text != null) {
                // getContext() must be non-null here.
                text.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_0065ff));
            }
        }

    }
}
