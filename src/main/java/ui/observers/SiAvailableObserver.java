// Stand-in for the PayU CheckoutPro UI SDK's standing-instruction observer (billing service, no public registry; not in the tree):
// with SI params the consent text is shown under the form, else hidden.
package ui.observers;

import android.view.View;
import androidx.lifecycle.Observer;
import com.payu.ui.view.fragments.AddCardFragment;

public final class SiAvailableObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public SiAvailableObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        if (fragment.consentText != null) {
            fragment.consentText.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }
}
