/*
 * Colours the add-card fragment's offer text with an observed colour resource id.
 */
package ui.observers;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class TextColorObserver2<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public TextColorObserver2(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        Integer colorRes = (Integer) value;
        TextView textView = fragment.offerText;
        if (textView != null) {
            // The value is a resource id that ContextCompat resolves against the fragment's
            // context, not a raw ARGB colour; it must be non-null.
            textView.setTextColor(ContextCompat.getColor(fragment.getContext(), colorRes.intValue()));
        }
    }
}
