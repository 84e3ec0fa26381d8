package ui.observers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Shows the verify progress bar on true and sets it to GONE on false. A null bar is skipped.
 */
public final class ProgressVisibilityObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public ProgressVisibilityObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null Boolean, because unboxing null throws.
        if ((Boolean) value) {
            ProgressBar progress = this.fragment.pbVerify;
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
        } else {
            ProgressBar progress = this.fragment.pbVerify;
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
        }

    }
}
