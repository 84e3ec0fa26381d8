/*
 * Rebuilds the bank list each time the observed LiveData emits a list. Each non-null ArrayList
 * becomes a new BankListAdapter, which is stored in the fragment's optionsAdapter and attached to
 * its banksList RecyclerView.
 */
package ui.observers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.BankListAdapter;
import com.payu.ui.view.fragments.NetBankingFragment;

import java.util.ArrayList;

public final class AdapterObserver2<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public AdapterObserver2(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        ArrayList list = (ArrayList) value;
        if (list != null) {
            // Each emission replaces the old adapter instead of updating it. A null list leaves
            // the current adapter and RecyclerView as they are.
            this.fragment.optionsAdapter = new BankListAdapter(this.fragment.getActivity(), this.fragment, list);
            RecyclerView recyclerView = this.fragment.banksList;
            if (recyclerView != null) {
                recyclerView.setAdapter(this.fragment.optionsAdapter);
            }
        }
    }
}
