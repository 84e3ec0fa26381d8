/*
 * Turns each observed Boolean into the delete mode of the fragment's saved-card adapter and then
 * redraws all its rows so that every card shows the new mode. The adapter is read from the
 * fragment on each change, so an adapter set later is still reached.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import app.payment.ui.SavedCardAdapter;

import com.payu.ui.view.fragments.SavedCardsFragment;

/**
 * Switches the adapter in savedCardsAdapter into or out of delete mode.
 */
public final class AdapterEnabledObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public AdapterEnabledObserver(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // A null value throws when unboxed here. The two branches differ only in the flag passed
        // to setDeleteMode.
        if ((Boolean) value) {
            SavedCardAdapter adapter = this.fragment.savedCardsAdapter;
            if (adapter != null) {
                adapter.setDeleteMode(true);
            }

            if (adapter != null) {
                // The mode is set before the redraw, so rows are rebuilt with the new flag.
                adapter.notifyDataSetChanged();
            }
        } else {
            SavedCardAdapter adapter = this.fragment.savedCardsAdapter;
            if (adapter != null) {
                adapter.setDeleteMode(false);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
