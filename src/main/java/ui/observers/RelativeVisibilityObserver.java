/*
 * Sets the fragment's manageOptionsLayout from the observed flag: true means GONE and false means
 * VISIBLE. The two fragment flags in the guard are read on every emission, so they must hold their
 * intended values before the LiveData delivers.
 */
package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.SavedCardsFragment;

public final class RelativeVisibilityObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public RelativeVisibilityObserver(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        Boolean hide = (Boolean) value;
        // When both shouldShowManageCards and shouldHideAddCard are set, the layout keeps its current visibility and the value is
        // ignored.
        if (!this.fragment.shouldShowManageCards || !this.fragment.shouldHideAddCard) {
            // The Boolean is unboxed here, so a null emission throws once the guard lets it
            // through.
            if (hide) {
                RelativeLayout layout = this.fragment.manageOptionsLayout;
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout layout = this.fragment.manageOptionsLayout;
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
