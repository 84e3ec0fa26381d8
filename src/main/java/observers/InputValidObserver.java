package observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Lets the verify action be tapped only while the typed phone number or UPI id is well formed;
 * otherwise it is dimmed.
 */
public final class InputValidObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public InputValidObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        boolean valid = (Boolean) value;
        TextView view = fragment.tvVerifyNumber;
        if (view != null) {
            view.setEnabled(valid);
            view.setAlpha(valid ? 1.0f : 0.5f);
        }
    }
}
