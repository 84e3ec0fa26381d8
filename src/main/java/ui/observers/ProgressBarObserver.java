/*
 * Shows the fragment's ifscProgressBar with VISIBLE while the observed flag is true and removes it
 * with GONE while the flag is false, so the spinner follows the flag. A null bar field skips the
 * update.
 */
package ui.observers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

public final class ProgressBarObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public ProgressBarObserver(NetBankingDetailsFragment netBankingDetailsFragment) {
        this.fragment = netBankingDetailsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // The Boolean is unboxed here, so a null emission throws.
        if ((Boolean) value) {
            ProgressBar bar = this.fragment.ifscProgressBar;
            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
        } else {
            ProgressBar bar = this.fragment.ifscProgressBar;
            if (bar != null) {
                bar.setVisibility(View.GONE);
            }
        }
    }
}
