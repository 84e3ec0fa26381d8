package ui.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.fragments.AddCardFragment;

import info.CvvHelpInfo;

/**
 * A null info does nothing. Otherwise the activity, the CVV icon and info are handed to PayuUiUtils.showTooltipForConfig.
 */
public final class ShowMessageObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ShowMessageObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        CvvHelpInfo info = (CvvHelpInfo) value;
        if (info != null && this.fragment.getActivity() != null) {
            // getActivity() may be null if the fragment is detached.
            PayuUiUtils.INSTANCE.showTooltipForConfig(this.fragment.getActivity(), this.fragment.cvvTooltipIcon, null, info);
        }

    }
}
