// Stand-in for the PayU CheckoutPro SDK's eligibility check of a wallet number or UPI id (billing
// service, no public registry): the gateway is not reached, so nothing is found eligible.
package app.payment;

import android.content.Context;

import com.payu.base.listeners.VerifyServiceListener;
import com.payu.base.models.ApiResponse;
import com.payu.base.models.PaymentOption;
import com.payu.paymentparamhelper.PaymentParams;

public class EligibilityRequest extends GatewayRequest {
    public Context context;
    private final VerifyServiceListener listener;

    public EligibilityRequest(PaymentOption paymentOption, PaymentParams paymentParams, VerifyServiceListener listener) {
        super(paymentParams, listener);
        this.listener = listener;
    }

    @Override
    public void requestApi(String hash) {
        answer(() -> {
            ApiResponse response = new ApiResponse();
            response.setStatus(false);
            response.setErrorMessage(UNREACHABLE);
            listener.eligibilityDetails(response);
        });
    }

    @Override
    public String getHashKey() {
        return "get_eligible_payment_options";
    }
}
