package observers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;

/**
 * In offers mode (true) the screen lists offers and has no search box; otherwise the search box shows.
 */
public final class SwitchStateObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public SwitchStateObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        RelativeLayout container = fragment.searchContainer;
        if (container != null) {
            container.setVisibility((Boolean) value ? View.GONE : View.VISIBLE);
        }
    }
}
