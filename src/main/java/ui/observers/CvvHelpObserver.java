// Stand-in for the PayU CheckoutPro UI SDK's expiry help observer (billing service, no public registry; not in the tree):
// shows the help tooltip at the expiry field's icon.
package ui.observers;

import androidx.lifecycle.Observer;
import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.fragments.AddCardFragment;
import info.CvvHelpInfo;

public final class CvvHelpObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public CvvHelpObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        if (value != null && fragment.getActivity() != null) {
            PayuUiUtils.INSTANCE.showTooltipForConfig(fragment.getActivity(), fragment.expiryTooltipIcon, null, (CvvHelpInfo) value);
        }
    }
}
