package ui.observers;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Shows the wallet footer when the emitted flag is true and hides it otherwise.
 */
public final class LinearVisibilityObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public LinearVisibilityObserver(WalletFragment walletFragment) {
        fragment = walletFragment;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            LinearLayout linearLayout = fragment.llWalletFooter;
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
            return;
        }
        LinearLayout linearLayout = fragment.llWalletFooter;
        if (linearLayout != null) {
            // 8 is View.GONE, so the hidden footer takes no layout space. The 0 above is
            // View.VISIBLE.
            linearLayout.setVisibility(8);
        }
    }
}
