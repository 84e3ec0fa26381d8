/*
 * Puts each emitted String into the fragment's allBanksTitle view, and ignores emissions while
 * that view field is null.
 */
package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

public final class ResultTextObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public ResultTextObserver(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        String text = (String) value;
        TextView view = this.fragment.allBanksTitle;
        if (view != null) {
            // Only the text is set here. TextVisibilityObserver2 changes the same view's
            // visibility separately.
            view.setText(text);
        }
    }
}
