/*
 * On a true emission, gives expiryLayout the highlighted rounded background and hides expiryError.
 * False emissions change nothing in this observer.
 */
package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;
import com.payu.ui.view.fragments.AddCardFragment;

public final class HighlightObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public HighlightObserver(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        if ((Boolean) value) {
            RelativeLayout layout = this.fragment.expiryLayout;
            if (layout != null) {
                layout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext_highlighted);
            }
            TextView view = this.fragment.expiryError;
            if (view != null) {
                // GONE takes the error line out of the layout instead of only making it invisible.
                view.setVisibility(View.GONE);
            }
        }
    }
}
