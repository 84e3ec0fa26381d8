/*
 * Applies each observed drawable resource id to the wallet fragment's phone-number layout. The
 * layout is read afresh on every change.
 */
package ui.observers;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Applies a drawable resource id to the phone field's background.
 */
public final class BackgroundObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public BackgroundObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Integer background = (Integer) value;
        RelativeLayout footer = this.fragment.rlPhoneNumber;
        if (footer != null) {
            // A null id throws on unboxing here, but only when the layout exists.
            footer.setBackgroundResource(background);
        }

    }
}
