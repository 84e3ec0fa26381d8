package ui.observers;

import androidx.lifecycle.Observer;

import com.payu.ui.model.utils.f_2;
import com.payu.ui.view.fragments.AddCardFragment;

import models.CvvHelpInfo;

/**
 * A null info does nothing. Otherwise the activity, q and info are handed to f_2.g.g.
 */
public final class ShowMessageObserver<T> implements Observer {
    public final AddCardFragment fragment;

    public ShowMessageObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        CvvHelpInfo info = (CvvHelpInfo) value;
        if (info != null) {
            // getActivity() may be null if the fragment is detached.
            f_2.g.g(this.fragment.getActivity(), this.fragment.cvvTooltipIcon, null, info);
        }

    }
}
