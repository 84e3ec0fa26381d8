// Stand-in for the PayU CheckoutPro UI's processing-state observer (billing service's SDK, no public
// registry), under the package the checkout screen imports it from. The SDK's own reaction is not in the
// tree; the stand-in takes the value and changes nothing.
package observers;

import androidx.lifecycle.Observer;

import com.payu.ui.view.activities.CheckoutActivity;

public final class ProcessingObserver implements Observer<Boolean> {
    public ProcessingObserver(CheckoutActivity activity) {
    }

    @Override
    public void onChanged(Boolean processing) {
    }
}
