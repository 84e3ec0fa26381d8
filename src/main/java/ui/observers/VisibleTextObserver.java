/*
 * Makes the fragment's summaryTitle visible and writes each emitted String into it, so the first
 * value both reveals the title and fills it. Nothing in this observer hides it again.
 */
package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.CheckoutPaymentOptionsFragment;

public final class VisibleTextObserver<T> implements Observer {
    public final CheckoutPaymentOptionsFragment fragment;

    public VisibleTextObserver(CheckoutPaymentOptionsFragment checkoutPaymentOptionsFragment) {
        this.fragment = checkoutPaymentOptionsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        String text = (String) value;
        TextView view = this.fragment.summaryTitle;
        if (view != null) {
            // Visibility is set even for a null String, which leaves the title visible but blank.
            view.setVisibility(View.VISIBLE);
        }
        TextView textView = this.fragment.summaryTitle;
        if (textView != null) {
            textView.setText(text);
        }
    }
}
