// Stand-in for the PayU CheckoutPro UI SDK's international card observer (billing service, no public registry; not in the tree):
// an international card asks for the name on card, which then decides the form's validity.
package ui.observers;

import android.view.View;
import androidx.lifecycle.Observer;
import com.payu.ui.view.fragments.AddCardFragment;

public final class InternationalObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public InternationalObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        if (fragment.nameOnCardLayout != null) {
            fragment.nameOnCardLayout.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
        if (fragment.viewModel != null) fragment.viewModel.updateFormValidity();
    }
}
