/*
 * Sets each emitted drawable resource id as the background of the fragment's accountNumberLayout,
 * and skips the update while that layout field is null.
 */
package ui.observers;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

public final class BackgroundResObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public BackgroundResObserver(NetBankingDetailsFragment netBankingDetailsFragment) {
        this.fragment = netBankingDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        Integer backgroundRes = (Integer) value;
        RelativeLayout layout = this.fragment.accountNumberLayout;
        if (layout != null) {
            // The Integer is unboxed here, so a null emission throws instead of clearing the
            // background.
            layout.setBackgroundResource(backgroundRes);
        }
    }
}
