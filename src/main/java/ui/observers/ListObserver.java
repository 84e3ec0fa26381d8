package ui.observers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.SavedCardAdapter;

import com.payu.ui.view.fragments.SavedCardsFragment;

import java.util.ArrayList;

/**
 * Gives the new list to the adapter in savedCardsAdapter and redraws its rows.
 */
public final class ListObserver<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public ListObserver(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        ArrayList list = (ArrayList) value;
        // While activityViewModel is null or there is no context, the list is dropped, not stored for later.
        if (this.fragment.activityViewModel != null && this.fragment.getContext() != null) {
            SavedCardAdapter adapter = this.fragment.savedCardsAdapter;
            if (adapter != null) {
                adapter.setMData(list);
            }

            // Rows rebind only after paymentModes is replaced.
            RecyclerView.Adapter recyclerAdapter = this.fragment.savedCardsAdapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        }

    }
}
