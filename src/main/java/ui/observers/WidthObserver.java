package ui.observers;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.o0_2;

/**
 * Changes only the width field of v's existing layout params.
 */
public final class WidthObserver<T> implements Observer {
    public final o0_2 fragment;

    public WidthObserver(o0_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // A null value throws on unboxing.
        Integer width = (Integer) value;
        ViewGroup search = this.fragment.v;
        if (search != null) {
            search.getLayoutParams().width = width;
        }

    }
}
