package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

import com.zenderia.infinity.R;

/**
 * Sets the IFSC line's text (branch and city) and colour and then makes it visible. A null message clears the text but still
 * shows it.
 */
public final class TextColorObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public TextColorObserver(NetBankingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        TextView text = this.fragment.ifscErrorText;
        if (text != null) {
            text.setText(message);
        }

        text = this.fragment.ifscErrorText;
        if (text != null) {
            // getContext() must be non-null here, so this runs only while the fragment is
            // attached.
            text.setTextColor(ContextCompat.getColor(this.fragment.getContext(), R.color.payu_color_0065ff));
        }

        text = this.fragment.ifscErrorText;
        if (text != null) {
            text.setVisibility(View.VISIBLE);
        }

    }
}
