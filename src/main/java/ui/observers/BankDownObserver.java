/*
 * Stores a bank-down flag in the card view model. When the bank is down and EMI is supported, it
 * marks the card number field red and shows a bank-down message in red in the offer text.
 */
package ui.observers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.checkout.CardViewModel;
import com.zenderia.infinity.R;
import com.payu.ui.view.fragments.AddCardFragment;

public final class BankDownObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public BankDownObserver(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    @Override
    public void onChanged(Object value) {
        Boolean bankDown = (Boolean) value;
        // A null flag is ignored. A false flag is still stored but changes no view.
        if (bankDown != null) {
            CardViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                viewModel.bankDownFlag = bankDown;
            }
            // The EMI flag is read from the view model after the store and boxed, so that both
            // conditions can be tested together.
            viewModel = fragment.viewModel;
            Boolean emiSupported = null;
            if (viewModel != null) {
                emiSupported = Boolean.valueOf(viewModel.emiSupported);
            }
            if (bankDown.booleanValue() && emiSupported.booleanValue()) {
                RelativeLayout relativeLayout = fragment.cardNumberLayout;
                if (relativeLayout != null) {
                    // A red rounded background marks the card number field.
                    relativeLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_red);
                }
                // Text, visibility and colour are set on offerText as three steps, each with its
                // own null check, so a missing view skips all three without failing.
                TextView textView = fragment.offerText;
                if (textView != null) {
                    textView.setText(fragment.getResources().getString(R.string.payu_bankdown));
                }
                textView = fragment.offerText;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                textView = fragment.offerText;
                if (textView != null) {
                    textView.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.payu_color_de350b));
                }
            }
        }
    }
}
