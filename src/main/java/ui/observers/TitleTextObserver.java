/*
 * Writes each emitted String into the fragment's emiInterestLabel, and does nothing while that
 * view field is null.
 */
package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.AddCardFragment;

public final class TitleTextObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public TitleTextObserver(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        String text = (String) value;
        TextView view = this.fragment.emiInterestLabel;
        if (view != null) {
            // Only the text changes here. The label's visibility stays as it is, and a null String
            // reaches setText unchanged.
            view.setText(text);
        }
    }
}
