package observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.WalletFragment;

/**
 * Shows the verify action while the input waits to be verified; it hides during and after a verify call.
 */
public final class VerifyProgressObserver<T> implements Observer<T> {
    public final WalletFragment fragment;

    public VerifyProgressObserver(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        TextView view = fragment.tvVerifyNumber;
        if (view != null) {
            view.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        }
    }
}
