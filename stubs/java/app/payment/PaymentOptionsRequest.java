// Stand-in for the PayU CheckoutPro SDK's payment-options request (billing service, no public
// registry): once the app has signed it, the gateway answers with the merchant's options and the
// user's stored cards from its records (GatewayData), which the API layer then completes with the
// checkout details; without its records the gateway is not reachable and the listener gets an error.
package app.payment;

import com.payu.base.listeners.OnFetchPaymentOptionsListener;
import com.payu.checkoutpro.layers.PayUbizApiLayer;
import com.payu.india.Model.PayuResponse;
import com.payu.paymentparamhelper.PaymentParams;

public class PaymentOptionsRequest extends GatewayRequest {
    private final OnFetchPaymentOptionsListener listener;
    private final PayUbizApiLayer apiLayer;

    public PaymentOptionsRequest(PaymentParams paymentParams, OnFetchPaymentOptionsListener listener, PayUbizApiLayer apiLayer) {
        super(paymentParams, listener);
        this.listener = listener;
        this.apiLayer = apiLayer;
    }

    @Override
    public void requestApi(String hash) {
        listener.showProgressDialog(true);
        answer(() -> {
            PayuResponse response = GatewayData.options(paymentParams.getUserCredentials());
            if (response == null) {
                listener.showProgressDialog(false);
                listener.onError(unreachable());
                return;
            }
            apiLayer.fetchConvenienceFee(response, listener);
        });
    }

    @Override
    public String getHashKey() {
        return "payment_related_details_for_mobile_sdk";
    }
}
