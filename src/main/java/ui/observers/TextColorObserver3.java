/*
 * Colors the fragment's tvVerifiedText from each emitted color resource id. The id is resolved to
 * a color through ContextCompat using the fragment's context.
 */
package ui.observers;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class TextColorObserver3<T> implements Observer<T> {
    public final WalletFragment fragment;

    public TextColorObserver3(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        Integer colorRes = (Integer) value;
        TextView view = this.fragment.tvVerifiedText;
        if (view != null) {
            // The value is a resource id, not a color int, so it goes through getColor first.
            view.setTextColor(ContextCompat.getColor(this.fragment.getContext(), colorRes.intValue()));
        }
    }
}
