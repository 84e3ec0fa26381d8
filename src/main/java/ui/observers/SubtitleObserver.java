/*
 * Puts each observed string into the wallet fragment's verified-text view.
 */
package ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

public final class SubtitleObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public SubtitleObserver(WalletFragment walletFragment) {
        fragment = walletFragment;
    }

    @Override
    public void onChanged(Object value) {
        String subtitle = (String) value;
        // The update is skipped when the view is missing; a null subtitle is shown as empty text.
        TextView textView = fragment.tvVerifiedText;
        if (textView != null) {
            textView.setText(subtitle);
        }
    }
}
