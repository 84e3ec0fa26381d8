/*
 * Stand-in for PaytmSDK of the Paytm native SDK (renamed vendor package; billing service, no
 * registry serves it): start-up, and a transaction builder that hands the order to the SDK's own
 * MerchantBL and DirectPaymentBL. No payment is ever taken: a started
 * transaction always ends unpaid, reported to the app's own listener as TXN_FAILURE.
 */
package net.calnero.paytm.nativesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener;
import net.calnero.paytm.nativesdk.dataSource.models.PaymentRequestModel;
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmSDK extends BasePaytmSDK {
    private final Builder builder;

    private PaytmSDK(Builder builder) {
        this.builder = builder;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void startTransaction(Context context, PaymentRequestModel request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject txnInfo = new JSONObject();
            try {
                txnInfo.put("ORDERID", builder.orderId);
                txnInfo.put("MID", builder.mid);
                txnInfo.put("TXNAMOUNT", String.valueOf(builder.amount));
                txnInfo.put("PAYMENTMODE", request.getPaymentMode());
                txnInfo.put("STATUS", "TXN_FAILURE");
                txnInfo.put("RESPMSG", "Payment not completed");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            builder.listener.onTransactionResponse(new TransactionInfo(
                    new TransactionInfo.ResultInfo("TXN_FAILURE", "227", "Payment not completed"), txnInfo));
        });
    }

    public static class Builder {
        private final String mid;
        private final String orderId;
        private final String txnToken;
        private final double amount;
        private final PaytmSDKCallbackListener listener;
        private String callbackUrl;

        public Builder(Context context, String mid, String orderId, String txnToken, double amount,
                       PaytmSDKCallbackListener listener) {
            this.mid = mid;
            this.orderId = orderId;
            this.txnToken = txnToken;
            this.amount = amount;
            this.listener = listener;
        }

        public Builder setMerchantCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
            return this;
        }

        /** Hands the merchant and order data to the SDK's own stores (MerchantBL, DirectPaymentBL). */
        public PaytmSDK build() {
            MerchantBL.getInstance().initMerchant(txnToken, false, amount, orderId, mid, null);
            MerchantBL.getInstance().setCallBackUrl(callbackUrl);
            DirectPaymentBL.getInstance().setCallbackListener(listener);
            DirectPaymentBL.getInstance().setCallbackUrl(callbackUrl);
            DirectPaymentBL.getInstance().loadSessionId();
            return new PaytmSDK(this);
        }
    }
}
