package ui.observers;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.m1_2;

/**
 * Applies a drawable resource id to A's background.
 */
public final class LayoutBackgroundObserver<T> implements Observer {
    public final m1_2 fragment;

    public LayoutBackgroundObserver(m1_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // A null value throws on unboxing.
        Integer background = (Integer) value;
        RelativeLayout layout = this.fragment.A;
        if (layout != null) {
            layout.setBackgroundResource(background);
        }

    }
}
