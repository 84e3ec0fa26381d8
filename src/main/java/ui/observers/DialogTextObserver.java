/*
 * Copies each emitted String into the fragment's savedCardText view, and does nothing while that
 * field is null.
 */
package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.SavedCardsFragment;

public final class DialogTextObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public DialogTextObserver(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        String text = (String) value;
        TextView view = this.fragment.savedCardText;
        if (view != null) {
            // A null String is passed to setText unchanged.
            view.setText(text);
        }
    }
}
