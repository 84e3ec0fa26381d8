/*
 * Shows or hides the wallet fragment's footer layout based on an observed Boolean.
 */
package ui.observers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class LinearVisibilityObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public LinearVisibilityObserver(WalletFragment walletFragment) {
        fragment = walletFragment;
    }

    @Override
    public void onChanged(Object value) {
        // A null value cannot be unboxed. True shows the footer and returns before the hide branch
        // is reached.
        Boolean visible = (Boolean) value;
        if (visible.booleanValue()) {
            // The footer view is read again in each branch, and when it is null neither branch
            // changes anything.
            LinearLayout linearLayout = fragment.llWalletFooter;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        LinearLayout linearLayout = fragment.llWalletFooter;
        if (linearLayout != null) {
            // GONE, so the hidden footer takes no layout space.
            linearLayout.setVisibility(View.GONE);
        }
    }
}
