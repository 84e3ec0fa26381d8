/*
 * Sets the account number label in the net-banking details fragment to each observed string.
 */
package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

public final class TextObserver2<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public TextObserver2(NetBankingDetailsFragment netBankingDetailsFragment) {
        fragment = netBankingDetailsFragment;
    }

    @Override
    public void onChanged(Object value) {
        String label = (String) value;
        // The update is skipped when the label view is null; a null string is shown as empty text.
        TextView textView = fragment.accountNumberLabel;
        if (textView != null) {
            textView.setText(label);
        }
    }
}
