// Stand-in for the PayU CheckoutPro SDK's payment request (billing service, no public registry): no
// payment is made. Once the app has signed the request, the payment ends unpaid: the transaction
// listener is told it failed, on the main thread, with the gateway's answer under "payuResponse" (the
// key the app's checkout listener reads).
package app.payment;

import android.content.Context;

import com.payu.base.listeners.BaseTransactionListener;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentType;
import com.payu.base.models.PayuToolbar;
import com.payu.checkoutpro.layers.PayUbizApiLayer;
import com.payu.paymentparamhelper.PaymentParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class MakePaymentRequest extends GatewayRequest {
    public Context context;
    public PaymentType paymentType;
    public PaymentOption paymentOption;
    public PayuToolbar toolbar;
    private final BaseTransactionListener listener;

    public MakePaymentRequest(PaymentParams paymentParams, BaseTransactionListener listener, PayUbizApiLayer apiLayer) {
        super(paymentParams, listener);
        this.listener = listener;
    }

    @Override
    public void requestApi(String hash) {
        if (listener == null) return;
        answer(() -> {
            JSONObject response = new JSONObject();
            try {
                response.put("status", "failure");
                response.put("txnid", paymentParams.getTxnId());
                response.put("amount", paymentParams.getAmount());
                response.put("mode", paymentType != null ? paymentType.name() : "");
                response.put("addedon", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date()));
                response.put("error_Message", UNREACHABLE);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            HashMap<String, Object> result = new HashMap<>();
            result.put("payuResponse", response.toString());
            result.put("merchantResponse", null);
            listener.showProgressDialog(false);
            listener.onPaymentFailure(result);
        });
    }

    @Override
    public String getHashKey() {
        return "payment";
    }
}
