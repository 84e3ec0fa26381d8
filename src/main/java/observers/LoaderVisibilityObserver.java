package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.payu.ui.view.fragments.NetBankingFragment;
import com.zenderia.infinity.R;

/**
 * Shows the popular (quick) options above the list while no search runs; a search hides them.
 */
public final class LoaderVisibilityObserver<T> implements Observer<T> {
    public final NetBankingFragment fragment;

    public LoaderVisibilityObserver(NetBankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        View root = fragment.getView();
        View quickOptions = root != null ? root.findViewById(R.id.ll_quick_options) : null;
        if (quickOptions != null) {
            quickOptions.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        }
    }
}
