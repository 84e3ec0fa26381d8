// Stand-in for the PayU CheckoutPro UI SDK's EMI sheet close observer (billing service, no public registry; not in the tree):
// the tenure sheet's close icon dismisses the sheet.
package ui.observers;

import androidx.lifecycle.Observer;
import com.payu.ui.view.fragments.AddCardFragment;

public final class ExpiryErrorObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ExpiryErrorObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        if (Boolean.TRUE.equals(value) && fragment.emiWidget != null) {
            fragment.emiWidget.dismiss();
        }
    }
}
