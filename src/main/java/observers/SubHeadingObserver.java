package observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Puts the wallet's sub heading (its name, or nothing for a UPI id) in the footer above Pay.
 */
public final class SubHeadingObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public SubHeadingObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        TextView view = fragment.tvFooterWalletName;
        if (view != null) {
            view.setText((String) value);
        }
    }
}
