/*
 * On a true emission, marks the installment field as active. The emiInstallmentLayout gets the
 * highlighted rounded background, and selectInstallmentLabel gets a color resolved from resources.
 * A false emission leaves both unchanged.
 */
package ui.observers;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;
import com.payu.ui.view.fragments.AddCardFragment;

public final class HighlightColorObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public HighlightColorObserver(AddCardFragment addCardFragment) {
        this.fragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        if ((Boolean) value) {
            RelativeLayout layout = this.fragment.emiInstallmentLayout;
            if (layout != null) {
                layout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext_highlighted);
            }
            // The context check protects ContextCompat.getColor, which needs a Context to resolve
            // the color. Without a context, only the background changes.
            if (this.fragment.getContext() != null) {
                TextView view = this.fragment.selectInstallmentLabel;
                if (view != null) {
                    view.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_0d1b2e));
                }
            }
        }
    }
}
