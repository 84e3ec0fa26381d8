/*
 * Recomputes the search button margin on the net-banking fragment every time the observed value
 * changes, whatever that value is.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

public final class CallbackObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public CallbackObserver(NetBankingFragment netBankingFragment) {
        fragment = netBankingFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean bool = (Boolean) value;
        // The Boolean is not inspected, so every emission triggers the adjustment.
        this.fragment.adjustSearchButtonMargin();
    }
}
