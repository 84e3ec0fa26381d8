/*
 * Shows or clears the CVV error on the add-card fragment based on an observed message: null means
 * no error, and any other string is shown as the error.
 */
package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;
import com.payu.ui.view.fragments.AddCardFragment;

public final class ErrorLayoutObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ErrorLayoutObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        // Null resets the CVV box to its normal field background and removes the error text from
        // the layout.
        if (message == null) {
            RelativeLayout relativeLayout = fragment.cvvLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            }
            TextView textView = fragment.cvvError;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return;
        }
        // Any non-null message, even an empty one, turns the box red and shows the error view.
        RelativeLayout relativeLayout2 = fragment.cvvLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setBackgroundResource(R.drawable.payu_rounded_corner_image_red);
        }
        TextView textView2 = fragment.cvvError;
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        // The text is set after the visibility change, and each step checks cvvError for null on
        // its own.
        TextView textView3 = fragment.cvvError;
        if (textView3 != null) {
            textView3.setText(message);
        }
    }
}
