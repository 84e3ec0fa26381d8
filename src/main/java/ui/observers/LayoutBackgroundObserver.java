/*
 * Applies each observed drawable resource id to the net banking details fragment's IFSC layout.
 * The layout is read afresh on every change.
 */
package ui.observers;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

/**
 * Applies a drawable resource id to the IFSC field's background.
 */
public final class LayoutBackgroundObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public LayoutBackgroundObserver(NetBankingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Integer background = (Integer) value;
        RelativeLayout layout = this.fragment.ifscLayout;
        if (layout != null) {
            // A null id throws on unboxing here, but only when the layout exists.
            layout.setBackgroundResource(background);
        }

    }
}
