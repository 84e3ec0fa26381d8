// Stand-in for the PayU CheckoutPro UI SDK's additional charge observer (billing service, no public registry; not in the tree):
// keeps the card's additional charge on the form; AmountObserver hands it on with the GST.
package ui.observers;

import androidx.lifecycle.Observer;
import com.payu.ui.view.fragments.AddCardFragment;

public final class ChargeObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ChargeObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        fragment.amount = (Double) value;
    }
}
