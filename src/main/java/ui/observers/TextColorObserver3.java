package ui.observers;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.y2_2;

public final class TextColorObserver3<T> implements Observer {
    public final y2_2 fragment;

    public TextColorObserver3(y2_2 walletFragment) {
        this.fragment = walletFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        Integer colorRes = (Integer) obj;
        TextView view = this.fragment.p;
        if (view != null) {
            // The value is a color resource id resolved against the fragment's context, not a
            // packed ARGB color.
            view.setTextColor(ContextCompat.getColor(this.fragment.getContext(), colorRes.intValue()));
        }
    }
}
