/*
 * Shows or hides a blocking please-wait dialog kept in the activity's progressDialog field.
 * FinishObserver closes the same dialog through CheckoutActivity.dismissProgressDialog.
 */
package app.checkout.observers;

import android.app.ProgressDialog;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;

import com.payu.ui.view.activities.CheckoutActivity;

public final class ProgressObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public ProgressObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // A null value throws on unboxing, so only true or false may be emitted.
        Boolean show = (Boolean) value;
        // True shows the please-wait dialog, creating it on first use and reusing it afterwards.
        // False hands off to CheckoutActivity.dismissProgressDialog.
        if (show.booleanValue()) {
            CheckoutActivity checkoutActivity = this.activity;
            ProgressDialog progressDialog = checkoutActivity.progressDialog;
            if (progressDialog == null) {
                // The new dialog is stored in the field before it is configured, so later true
                // emissions reuse this same instance.
                checkoutActivity.progressDialog = new ProgressDialog(checkoutActivity);
                checkoutActivity.progressDialog.setMessage(checkoutActivity.getString(R.string.payu_please_wait));
                // Because the dialog is not cancelable, the back key can't dismiss it, and it
                // stays until code closes it, for example on a false emission.
                checkoutActivity.progressDialog.setCancelable(false);
                checkoutActivity.progressDialog.show();
                return;
            }
            progressDialog.show();
            return;
        }
        CheckoutActivity.dismissProgressDialog(this.activity);
    }
}
