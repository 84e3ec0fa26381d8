package ui.observers;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.y2_2;

/**
 * Applies a drawable resource id to t's background.
 */
public final class BackgroundObserver<T> implements Observer {
    public final y2_2 fragment;

    public BackgroundObserver(y2_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // A null value throws on unboxing.
        Integer background = (Integer) value;
        RelativeLayout footer = this.fragment.t;
        if (footer != null) {
            footer.setBackgroundResource(background);
        }

    }
}
