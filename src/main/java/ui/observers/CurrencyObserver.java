/*
 * Fills or hides the net banking fragment's header that offers other currencies. On true it reads
 * the amount string from the SDK's api layer and adds the fragment's additionalCharge. It then
 * writes a prompt and the total into the two header texts, swaps the icon and hides the arrow.
 * Each view and the context are read from the fragment at the step that uses them, and any that is
 * null is skipped.
 */
package ui.observers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.view.fragments.NetBankingFragment;

import kotlin.text.StringsKt;

import com.zenderia.infinity.R;

/**
 * On true, shows the header with the currency prompt and the payment amount plus the additional charge. On false, only the header is
 * hidden, and its texts, icon and arrow stay as they were.
 */
public final class CurrencyObserver implements Observer<Boolean> {
    /**
     * Its views, context and additionalCharge are read on every change, never cached here.
     */
    public final NetBankingFragment fragment;

    public CurrencyObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean visible) {
        Context context;
        // visible is unboxed here, so a null value throws.
        if (visible) {
            Double amountValue = null;
            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
            PayUPaymentParams paymentParams;
            String amount;
            // A missing api layer, params or amount leaves amountValue null.
            if (apiLayer != null && (paymentParams = apiLayer.getPayUPaymentParams()) != null && (amount = paymentParams.getAmount()) != null) {
                // A string that doesn't parse as a double, such as "abc", also gives null.
                amountValue = StringsKt.toDoubleOrNull(amount);
            }

            Double total;
            if (amountValue != null) {
                // Example: amount "100.5" and an additional charge of 2.0 give 102.5.
                total = amountValue + this.fragment.additionalCharge;
            } else {
                // With no amount, String.valueOf below prints the total as "null" in the details
                // text.
                total = null;
            }

            RelativeLayout header = this.fragment.addNewCardHeader;
            if (header != null) {
                header.setVisibility(View.VISIBLE);
            }

            TextView text = this.fragment.accessSavedOptionText;
            if (text != null) {
                context = this.fragment.getContext();
                String title = null;
                if (context != null) {
                    title = context.getString(R.string.payu_choose_currency_to_pay);
                }

                // Without a context the title is null, so setText clears the text.
                text.setText(title);
            }

            text = this.fragment.savedOptionDetailsText;
            if (text != null) {
                context = this.fragment.getContext();
                String details = null;
                if (context != null) {
                    // The total is formatted as a Double, so 102.5 shows as "102.5" and 100 as
                    // "100.0".
                    details = context.getString(R.string.payu_equivalent_to_amount, String.valueOf(total));
                }

                text.setText(details);
            }

            text = this.fragment.savedOptionDetailsText;
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }

            ImageView image = this.fragment.addIcon;
            if (image != null) {
                image.setImageResource(R.drawable.payu_all_currencies);
            }

            // The right arrow is hidden here but is not shown again on false.
            image = this.fragment.rightArrow;
            if (image != null) {
                image.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout header = this.fragment.addNewCardHeader;
            if (header != null) {
                header.setVisibility(View.GONE);
            }

        }

    }
}
