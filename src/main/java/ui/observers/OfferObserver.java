/*
 * When the offer flag is true, highlights the add-card fragment's card number field and updates
 * its offer text view.
 */
package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;
import com.payu.ui.view.fragments.AddCardFragment;

public final class OfferObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public OfferObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean hasOffer = (Boolean) value;
        // A false value changes nothing, a missing view is skipped, and a null value cannot be
        // unboxed.
        if (hasOffer.booleanValue()) {
            RelativeLayout relativeLayout = fragment.cardNumberLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext_highlighted);
            }
            TextView textView = fragment.offerText;
            if (textView != null) {
                // The offer string is loaded and set, and then the same view is set to GONE, so
                // the offer text ends this call hidden.
                textView.setText(fragment.getResources().getString(R.string.payu_offer_s));
            }
            textView = fragment.offerText;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
