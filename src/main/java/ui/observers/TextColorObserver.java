package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

import com.zenderia.infinity.R;

/**
 * Sets d's text and colour and then makes d visible. A null message clears the text but still
 * shows d.
 */
public final class TextColorObserver<T> implements Observer {
    public final NetBankingDetailsFragment fragment;

    public TextColorObserver(NetBankingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        TextView text = this.fragment.accountNumberLabel;
        if (text != null) {
            text.setText(message);
        }

        text = this.fragment.accountNumberLabel;
        if (text != null) {
            // getContext() must be non-null here, so this runs only while the fragment is
            // attached.
            text.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_0065ff));
        }

        text = this.fragment.accountNumberLabel;
        if (text != null) {
            text.setVisibility(View.VISIBLE);
        }

    }
}
