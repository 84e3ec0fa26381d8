/*
 * Shows or hides the EMI tenures layout on the add-card fragment based on an observed Boolean.
 */
package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class LayoutVisibilityObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public LayoutVisibilityObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be non-null. True makes the layout visible and returns early.
        Boolean visible = (Boolean) value;
        if (visible.booleanValue()) {
            RelativeLayout relativeLayout = fragment.emiTenuresLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        RelativeLayout relativeLayout = fragment.emiTenuresLayout;
        if (relativeLayout != null) {
            // GONE is used rather than INVISIBLE, so the hidden layout gives up its space.
            relativeLayout.setVisibility(View.GONE);
        }
    }
}
