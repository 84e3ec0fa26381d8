/*
 * When the observed flag turns true, registers a ContentHeightListener built with the fragment on
 * the view tree of savedCardsHeaderLayout, so the listener runs on later layout passes. False
 * emissions do nothing.
 */
package ui.observers;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.SavedCardsFragment;

public final class GlobalLayoutObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public GlobalLayoutObserver(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        if ((Boolean) value) {
            RelativeLayout layout = this.fragment.savedCardsHeaderLayout;
            if (layout != null) {
                ViewTreeObserver viewTreeObserver = layout.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // Each true emission adds one more listener instance next to any added before.
                    viewTreeObserver.addOnGlobalLayoutListener(new ContentHeightListener(this.fragment));
                }
            }
        }
    }
}
