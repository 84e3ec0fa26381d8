package ui.observers;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Shows the verified tick on true and sets it to GONE on false. A null view is skipped.
 */
public final class ImageVisibilityObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public ImageVisibilityObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null Boolean, because unboxing null throws.
        if ((Boolean) value) {
            ImageView image = this.fragment.ivVerified;
            if (image != null) {
                image.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView image = this.fragment.ivVerified;
            if (image != null) {
                image.setVisibility(View.GONE);
            }
        }

    }
}
