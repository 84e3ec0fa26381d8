package ui.observers;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

/**
 * Puts the given text in the search box without submitting it; clearing the search sends "".
 */
public final class SavedBanksObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public SavedBanksObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        SearchView search = fragment.searchView;
        if (search != null) {
            search.setQuery((String) value, false);
        }
    }
}
