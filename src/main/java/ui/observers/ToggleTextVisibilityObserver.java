package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Shows the verify message on true and sets it to GONE on false. A null view is skipped.
 */
public final class ToggleTextVisibilityObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public ToggleTextVisibilityObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null Boolean, because unboxing null throws.
        if ((Boolean) value) {
            TextView text = this.fragment.tvVerifiedText;
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
        } else {
            TextView text = this.fragment.tvVerifiedText;
            if (text != null) {
                text.setVisibility(View.GONE);
            }
        }

    }
}
