/*
 * Writes each emitted String into the fragment's tvWalletName label, and ignores emissions while
 * that view field is null.
 */
package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class FieldTextObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public FieldTextObserver(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        String text = (String) value;
        TextView view = this.fragment.tvWalletName;
        if (view != null) {
            // A null String is passed to setText as it is.
            view.setText(text);
        }
    }
}
