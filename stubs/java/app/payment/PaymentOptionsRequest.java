// Stand-in for the PayU CheckoutPro SDK's payment-options request (billing service, no public
// registry): the gateway is not reached, so no option is fetched and the listener gets an error.
package app.payment;

import com.payu.base.listeners.OnFetchPaymentOptionsListener;
import com.payu.checkoutpro.layers.PayUbizApiLayer;
import com.payu.paymentparamhelper.PaymentParams;

public class PaymentOptionsRequest extends GatewayRequest {
    private final OnFetchPaymentOptionsListener listener;

    public PaymentOptionsRequest(PaymentParams paymentParams, OnFetchPaymentOptionsListener listener, PayUbizApiLayer apiLayer) {
        super(paymentParams, listener);
        this.listener = listener;
    }

    @Override
    public void requestApi(String hash) {
        listener.showProgressDialog(true);
        answer(() -> {
            listener.showProgressDialog(false);
            listener.onError(unreachable());
        });
    }

    @Override
    public String getHashKey() {
        return "payment_related_details_for_mobile_sdk";
    }
}
