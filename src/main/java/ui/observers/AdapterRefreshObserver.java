/*
 * When a true flag arrives, asks the net-banking fragment's current bank adapter to refresh.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import app.payment.ui.BankSelectionListener;
import com.payu.ui.view.fragments.NetBankingFragment;

public final class AdapterRefreshObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public AdapterRefreshObserver(NetBankingFragment netBankingFragment) {
        fragment = netBankingFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean refresh = (Boolean) value;
        if (refresh.booleanValue()) {
            // This reads the adapter that AdapterObserver stores; until a list has arrived it is
            // null, and the refresh is skipped.
            BankSelectionListener adapter = fragment.bankAdapter;
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }
}
