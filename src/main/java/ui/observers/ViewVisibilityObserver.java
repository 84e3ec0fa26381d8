/*
 * Shows the fragment's consentText while the observed flag is true and hides it with GONE while
 * the flag is false. The change is skipped while that view field is null.
 */
package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class ViewVisibilityObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public ViewVisibilityObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // The Boolean is unboxed here, so a null emission throws.
        if ((Boolean) value) {
            TextView view = this.fragment.consentText;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            TextView view = this.fragment.consentText;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
