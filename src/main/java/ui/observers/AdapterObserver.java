/*
 * Rebuilds the net-banking fragment's bank list adapter each time a new bank list arrives, and
 * attaches it to the fragment's RecyclerView.
 */
package ui.observers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.BankSelectionListener;
import com.payu.ui.view.fragments.NetBankingFragment;

import java.util.ArrayList;

public final class AdapterObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public AdapterObserver(NetBankingFragment netBankingFragment) {
        fragment = netBankingFragment;
    }

    @Override
    public void onChanged(Object value) {
        ArrayList list = (ArrayList) value;
        // A null list leaves both the current adapter and the list view unchanged.
        if (list != null) {
            // The adapter is stored on the fragment before it is attached, so later refreshes
            // reach it even when banksList is not yet available.
            fragment.bankAdapter = new BankSelectionListener(fragment.getActivity(), fragment, fragment.paymentType, list, fragment.paymentState);
            RecyclerView recyclerView = fragment.banksList;
            if (recyclerView != null) {
                recyclerView.setAdapter(fragment.bankAdapter);
            }
        }
    }
}
