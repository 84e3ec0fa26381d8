package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.a_2;

/**
 * Copies each emitted string into a text view on the fragment; values are dropped while that view
 * is null.
 */
public final class ViewTextObserver<T> implements Observer {
    public final a_2 fragment;

    public ViewTextObserver(a_2 addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        String text = (String) obj;
        TextView view = this.fragment.R;
        if (view != null) {
            view.setText(text);
        }
    }
}
