package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.y2_2;

public final class ViewVisibilityObserver<T> implements Observer {
    public final y2_2 fragment;

    public ViewVisibilityObserver(y2_2 walletFragment) {
        this.fragment = walletFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        // True shows the text view. False uses GONE, so it takes no layout space when hidden.
        if ((Boolean) obj) {
            TextView view = this.fragment.A;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            TextView view = this.fragment.A;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
