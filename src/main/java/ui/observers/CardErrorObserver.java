// Stand-in for the PayU CheckoutPro UI SDK's card number error observer (billing service, no public registry; not in the tree):
// a message marks the card number field red and shows it under the field; none restores it.
package ui.observers;

import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.payu.ui.view.fragments.AddCardFragment;
import com.zenderia.infinity.R;

public final class CardErrorObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public CardErrorObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        String message = (String) value;
        TextView text = fragment.offerText;
        if (message == null) {
            if (fragment.cardNumberLayout != null) fragment.cardNumberLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext);
            if (text != null) text.setVisibility(View.GONE);
            return;
        }
        if (fragment.cardNumberLayout != null) fragment.cardNumberLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_red);
        if (text != null && fragment.getContext() != null) {
            text.setText(message);
            text.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.payu_color_de350b));
            text.setVisibility(View.VISIBLE);
        }
    }
}
