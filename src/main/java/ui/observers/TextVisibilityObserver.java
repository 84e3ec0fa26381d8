package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

/**
 * Shows the EMI interest label on true and hides it with View.GONE on false. The flag must not be
 * null.
 */
public final class TextVisibilityObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public TextVisibilityObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            TextView textView = fragment.emiInterestLabel;
            if (textView != null) {
                textView.setVisibility(0);
            }
            return;
        }
        TextView textView = fragment.emiInterestLabel;
        if (textView != null) {
            textView.setVisibility(8);
        }
    }
}
