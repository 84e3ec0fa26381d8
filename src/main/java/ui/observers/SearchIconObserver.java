/*
 * Puts a search hint icon with 8dp padding on the net banking fragment's search field when the
 * observed Boolean is true.
 */
package ui.observers;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

import com.zenderia.infinity.R;

/**
 * Only true acts. False leaves any drawable already set on the search field.
 */
public final class SearchIconObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public SearchIconObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if ((Boolean) value) {
            EditText search = this.fragment.searchEditText;
            if (search != null) {
                // The icon goes on the left, and the zeros leave top, right and bottom without a
                // drawable.
                search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.payu_search_hint, 0, 0, 0);
                // getDimension returns pixels as a float, and the int cast drops the fraction.
                search.setCompoundDrawablePadding((int) this.fragment.getActivity().getResources().getDimension(R.dimen.payu_dimen_8dp));
            }
        }

    }
}
