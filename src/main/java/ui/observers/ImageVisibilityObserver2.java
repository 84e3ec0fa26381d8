package ui.observers;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.o0_2;

public final class ImageVisibilityObserver2<T> implements Observer {
    public final o0_2 fragment;

    public ImageVisibilityObserver2(o0_2 netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // True shows the image. False uses GONE, not INVISIBLE, so the image gives up its layout
        // space.
        if ((Boolean) obj) {
            ImageView image = this.fragment.y;
            if (image != null) {
                image.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView image = this.fragment.y;
            if (image != null) {
                image.setVisibility(View.GONE);
            }
        }
    }
}
