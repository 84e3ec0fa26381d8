/*
 * Applies an observed drawable resource id as the background of the account type layout in the
 * net-banking details fragment.
 */
package ui.observers;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

public final class LayoutBackgroundObserver2<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public LayoutBackgroundObserver2(NetBankingDetailsFragment netBankingDetailsFragment) {
        fragment = netBankingDetailsFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null resource id, although it is unboxed only after the layout
        // passes its null check.
        Integer background = (Integer) value;
        RelativeLayout relativeLayout = fragment.accountTypeLayout;
        if (relativeLayout != null) {
            relativeLayout.setBackgroundResource(background.intValue());
        }
    }
}
