/*
 * Shows the fragment's closeButton while the observed flag is true and removes it with GONE while
 * the flag is false. Either change is skipped if the view field is null.
 */
package ui.observers;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

public final class ImageVisibilityObserver2<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public ImageVisibilityObserver2(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // The Boolean is unboxed here, so a null emission throws before any view is touched.
        if ((Boolean) value) {
            ImageView image = this.fragment.closeButton;
            if (image != null) {
                image.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView image = this.fragment.closeButton;
            if (image != null) {
                image.setVisibility(View.GONE);
            }
        }
    }
}
