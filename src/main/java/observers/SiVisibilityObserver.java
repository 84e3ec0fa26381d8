/*
 * Reads the fragment's consentText at each change and sets it VISIBLE for true and GONE for false,
 * so a hidden consent takes no layout space; without the view it does nothing.
 */
package observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingDetailsFragment;

/**
 * Shows the standing-instruction consent while the payment carries SI params.
 */
public final class SiVisibilityObserver<T> implements Observer<T> {
    public final NetBankingDetailsFragment fragment;

    public SiVisibilityObserver(NetBankingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        TextView view = fragment.consentText;
        if (view != null) {
            view.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        }
    }
}
