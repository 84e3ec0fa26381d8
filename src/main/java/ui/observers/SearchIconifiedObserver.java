package ui.observers;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

/**
 * Passes the value to the search box. A null value throws when unboxed for setIconified.
 */
public final class SearchIconifiedObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public SearchIconifiedObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean iconified = (Boolean) value;
        SearchView search = this.fragment.searchView;
        if (search != null) {
            search.setIconified(iconified);
        }

    }
}
