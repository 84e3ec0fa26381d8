/*
 * Applies an Integer maximum length to the activity's CVV field whenever the observed value
 * changes. It caps typed input with a single length filter and swaps in a fresh
 * MaxLengthTextWatcher that checks whether the input has exactly that length.
 */
package app.checkout.observers;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class MaxLengthObserver<T> implements Observer {

    public final CheckoutActivity activity;

    /**
     * Watcher added on the previous change; kept so the next change can remove it first, leaving
     * at most one such watcher on the field.
     */
    private MaxLengthTextWatcher currentWatcher;

    @Override
    public final void onChanged(Object value) {
        Integer maxLength = (Integer) value;

        EditText cvvEditText = activity.cvvEditText;
        if (cvvEditText != null) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            cvvEditText.setFilters(filters);
        }

        EditText cvvEditText2 = activity.cvvEditText;
        if (cvvEditText2 != null) {
            if (currentWatcher != null) {
                cvvEditText2.removeTextChangedListener(currentWatcher);
            }
            currentWatcher = new MaxLengthTextWatcher(this, maxLength);
            cvvEditText2.addTextChangedListener(currentWatcher);
        }
    }

    public MaxLengthObserver(CheckoutActivity checkoutActivity) {
        activity = checkoutActivity;
    }
}
