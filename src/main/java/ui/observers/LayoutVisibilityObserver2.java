/*
 * Shows the fragment's viewMoreCardsLayout while the observed flag is true and hides it with GONE
 * while the flag is false. While that layout field is null, an emission has no effect.
 */
package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.SavedCardsFragment;

public final class LayoutVisibilityObserver2<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public LayoutVisibilityObserver2(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        if ((Boolean) value) {
            RelativeLayout layout = this.fragment.viewMoreCardsLayout;
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout layout = this.fragment.viewMoreCardsLayout;
            if (layout != null) {
                // GONE removes the layout's space in its parent, not only its pixels.
                layout.setVisibility(View.GONE);
            }
        }
    }
}
