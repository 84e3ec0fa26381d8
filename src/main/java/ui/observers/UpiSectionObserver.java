package ui.observers;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.o0_2;

import app.resources.Strings;

/**
 * On true, shows A and fills B and E with UPI labels. On false, only A is hidden, and B and E keep
 * their text.
 */
public final class UpiSectionObserver<T> implements Observer {
    public final o0_2 fragment;

    public UpiSectionObserver(o0_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Context context;
        // The value must be a non-null Boolean, because unboxing null throws.
        if ((Boolean) value) {
            RelativeLayout header = this.fragment.A;
            if (header != null) {
                header.setVisibility(View.VISIBLE);
            }

            TextView text = this.fragment.B;
            if (text != null) {
                // Without a context the label stays null, so setText clears B instead of leaving
                // it unchanged.
                context = this.fragment.getContext();
                String label = null;
                if (context != null) {
                    label = context.getString(Strings.payu_pay_by_upi_id);
                }

                text.setText(label);
            }

            text = this.fragment.E;
            if (text != null) {
                context = this.fragment.getContext();
                String label = null;
                if (context != null) {
                    label = context.getString(Strings.payu_or_phone_number);
                }

                text.setText(label);
            }

            text = this.fragment.E;
            if (text != null) {
                text.setVisibility(View.GONE);
            }
        } else {
            RelativeLayout header = this.fragment.A;
            if (header != null) {
                header.setVisibility(View.GONE);
            }
        }

    }
}
