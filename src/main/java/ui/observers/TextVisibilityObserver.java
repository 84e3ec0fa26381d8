/*
 * Shows or hides the EMI interest label on the add-card fragment based on an observed Boolean.
 */
package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class TextVisibilityObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public TextVisibilityObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean visible = (Boolean) value;
        // The value must be non-null. True shows the label and returns early, while false falls
        // through to hide it with GONE, which frees its layout space.
        if (visible.booleanValue()) {
            TextView textView = fragment.emiInterestLabel;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            return;
        }
        TextView textView = fragment.emiInterestLabel;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }
}
