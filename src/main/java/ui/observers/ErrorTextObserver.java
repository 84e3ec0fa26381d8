/*
 * Shows or clears the expiry error on the add-card fragment based on an observed message: null
 * means no error, and any other string is shown as the error.
 */
package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;
import com.payu.ui.view.fragments.AddCardFragment;

public final class ErrorTextObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ErrorTextObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        // Null resets the expiry box to its normal field background and removes the error text
        // from the layout.
        if (message == null) {
            RelativeLayout relativeLayout = fragment.expiryLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }
            TextView textView = fragment.expiryError;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return;
        }
        // Any non-null message, even an empty one, turns the box red and shows the error view.
        RelativeLayout relativeLayout2 = fragment.expiryLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setBackgroundResource(R.drawable.payu_rounded_corner_image_red);
        }
        TextView textView2 = fragment.expiryError;
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        // The text is set after the visibility change, and each step checks expiryError for null
        // on its own.
        TextView textView3 = fragment.expiryError;
        if (textView3 != null) {
            textView3.setText(message);
        }
    }
}
