package ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

/**
 * Shows the account number length error on true and sets it to GONE on false. A null view is skipped.
 */
public final class SubtitleVisibilityObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public SubtitleVisibilityObserver(NetBankingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The value must be a non-null Boolean, because unboxing null throws.
        if ((Boolean) value) {
            TextView text = this.fragment.accountNumberMinLengthError;
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
        } else {
            TextView text = this.fragment.accountNumberMinLengthError;
            if (text != null) {
                text.setVisibility(View.GONE);
            }
        }

    }
}
