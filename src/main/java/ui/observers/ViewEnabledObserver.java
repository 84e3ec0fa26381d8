/*
 * Mirrors an observed Boolean onto the add-card fragment's pay button. True gives full opacity and
 * enables it. False dims it to half opacity and disables it, so the look matches whether it takes
 * clicks.
 */
package ui.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class ViewEnabledObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ViewEnabledObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null Boolean. A null payButton skips both steps.
        if ((Boolean) value) {
            // The button is read once per change and used for both calls.
            View button = this.fragment.payButton;
            if (button != null) {
                button.setAlpha(1.0F);
            }

            if (button != null) {
                button.setEnabled(true);
            }
        } else {
            View button = this.fragment.payButton;
            if (button != null) {
                button.setAlpha(0.5F);
            }

            if (button != null) {
                button.setEnabled(false);
            }
        }

    }
}
