/*
 * Watches a Boolean flag for the wallet fragment and asks the fragment to request a phone hint
 * whenever the flag is true.
 */
package ui.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class ActionObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public ActionObserver(WalletFragment walletFragment) {
        fragment = walletFragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null Boolean, since it is unboxed; a false value does nothing.
        Boolean requested = (Boolean) value;
        if (requested.booleanValue()) {
            fragment.requestPhoneHint();
        }
    }
}
