/*
 * Drives the fragment's btnPay from a Boolean. True makes it fully opaque and enabled, and false
 * dims it to half opacity and disables it, so its look matches whether it accepts taps.
 */
package ui.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class EnabledAlphaObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public EnabledAlphaObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // Both branches null-check btnPay before each call, so the update is skipped silently
        // while the view is unbound.
        if ((Boolean) value) {
            View view = this.fragment.btnPay;
            if (view != null) {
                view.setAlpha(1.0f);
            }
            if (view != null) {
                view.setEnabled(true);
            }
        } else {
            View view = this.fragment.btnPay;
            if (view != null) {
                view.setAlpha(0.5f);
            }
            if (view != null) {
                view.setEnabled(false);
            }
        }
    }
}
