/*
 * Shows the fragment's allBanksTitle while the observed flag is true and removes it with GONE
 * while the flag is false. ResultTextObserver sets the same view's text separately.
 */
package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

public final class TextVisibilityObserver2<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public TextVisibilityObserver2(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // The Boolean is unboxed here, so a null emission throws before the view is read.
        if ((Boolean) value) {
            TextView view = this.fragment.allBanksTitle;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            TextView view = this.fragment.allBanksTitle;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
