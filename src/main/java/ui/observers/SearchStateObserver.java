/*
 * Each published String goes to the fragment's bankAdapter filter; the adapter is looked up at
 * every change, so texts published while it is null are dropped.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import app.payment.ui.BankSelectionListener;
import com.payu.ui.view.fragments.NetBankingFragment;

/**
 * Narrows the list to the published search text ("" shows every option again).
 */
public final class SearchStateObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public SearchStateObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        BankSelectionListener adapter = fragment.bankAdapter;
        if (adapter != null) {
            adapter.filter((String) value);
        }
    }
}
