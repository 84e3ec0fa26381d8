// Stand-in for the PayU CheckoutPro SDK's card-number lookup (billing service, no public registry):
// the gateway is not reached, so nothing is known of the card and the listener gets an error.
package app.payment;

import com.payu.base.listeners.OnCardBinInfoListener;
import com.payu.paymentparamhelper.PaymentParams;

public class CardBinInfoRequest extends GatewayRequest {
    private final OnCardBinInfoListener listener;

    public CardBinInfoRequest(PaymentParams paymentParams, OnCardBinInfoListener listener, boolean isSi) {
        super(paymentParams, listener);
        this.listener = listener;
    }

    @Override
    public void requestApi(String hash) {
        answer(() -> {
            listener.showProgressDialog(false);
            listener.onError(unreachable());
        });
    }

    @Override
    public String getHashKey() {
        return "getBinInfo";
    }
}
