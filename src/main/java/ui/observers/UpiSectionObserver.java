package ui.observers;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

import com.zenderia.infinity.R;

/**
 * On true, shows the header and fills its two texts with UPI labels. On false, only the header is hidden, and the texts keep
 * their text.
 */
public final class UpiSectionObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public UpiSectionObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Context context;
        // The value must be a non-null Boolean, because unboxing null throws.
        if ((Boolean) value) {
            RelativeLayout header = this.fragment.addNewCardHeader;
            if (header != null) {
                header.setVisibility(View.VISIBLE);
            }

            TextView text = this.fragment.accessSavedOptionText;
            if (text != null) {
                // Without a context the label stays null, so setText clears accessSavedOptionText instead of leaving
                // it unchanged.
                context = this.fragment.getContext();
                String label = null;
                if (context != null) {
                    label = context.getString(R.string.payu_pay_by_upi_id);
                }

                text.setText(label);
            }

            text = this.fragment.savedOptionDetailsText;
            if (text != null) {
                context = this.fragment.getContext();
                String label = null;
                if (context != null) {
                    label = context.getString(R.string.payu_or_phone_number);
                }

                text.setText(label);
            }

            text = this.fragment.savedOptionDetailsText;
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout header = this.fragment.addNewCardHeader;
            if (header != null) {
                header.setVisibility(View.GONE);
            }
        }

    }
}
