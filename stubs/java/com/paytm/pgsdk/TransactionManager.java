// Stand-in for the Paytm All-in-One SDK (billing service, no public registry): starts a transaction for an
// order. No payment is ever taken: the transaction ends unpaid, reported to the app's callback as a
// TXN_FAILURE response on the main thread.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void startTransaction(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bundle response = new Bundle();
            response.putString("ORDERID", order.getOrderId());
            response.putString("MID", order.getMid());
            response.putString("TXNAMOUNT", order.getAmount());
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", "Payment not completed");
            callback.onTransactionResponse(response);
        });
    }
}
