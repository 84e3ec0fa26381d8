// Stand-in for the PayU CheckoutPro UI SDK's CVV required observer (billing service, no public registry; not in the tree):
// highlights the CVV field and hides its error while it has focus.
package ui.observers;

import android.view.View;
import androidx.lifecycle.Observer;
import com.payu.ui.view.fragments.AddCardFragment;
import com.zenderia.infinity.R;

public final class RequiredObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public RequiredObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        if (Boolean.TRUE.equals(value)) {
            if (fragment.cvvLayout != null) fragment.cvvLayout.setBackgroundResource(R.drawable.payu_rounded_corner_image_for_edittext_highlighted);
            if (fragment.cvvError != null) fragment.cvvError.setVisibility(View.GONE);
        }
    }
}
