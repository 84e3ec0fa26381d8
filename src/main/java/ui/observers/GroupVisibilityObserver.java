/*
 * Sets the fragment's searchView opposite to the observed flag. True hides it with GONE, and false
 * shows it with VISIBLE.
 */
package ui.observers;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

public final class GroupVisibilityObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public GroupVisibilityObserver(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        if ((Boolean) value) {
            ViewGroup group = this.fragment.searchView;
            if (group != null) {
                // GONE, unlike INVISIBLE, also frees the space the search view took up in the
                // layout.
                group.setVisibility(View.GONE);
            }
        } else {
            ViewGroup group = this.fragment.searchView;
            if (group != null) {
                group.setVisibility(View.VISIBLE);
            }
        }
    }
}
