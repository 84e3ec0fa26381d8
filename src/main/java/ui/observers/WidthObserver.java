/*
 * Sets the width of the net banking fragment's search view to each observed pixel value.
 */
package ui.observers;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

/**
 * Changes only the width field of the search box's existing layout params.
 */
public final class WidthObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public WidthObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Integer width = (Integer) value;
        ViewGroup search = this.fragment.searchView;
        if (search != null) {
            // Only the params field changes and no layout request is made here. A null width
            // throws on unboxing.
            search.getLayoutParams().width = width;
        }

    }
}
