// Stand-in for the PayU socket-verification SDK's listener (billing service, no public registry): what
// the UPI payment screen is told about the push channel of a payment's status.
package com.payu.socketverification.interfaces;

public interface PayUSocketEventListener {
    void errorReceived(int type, String error);

    void getSocketResult(String paymentId, String referenceId, String sourceData, boolean isBulkPull);

    void onSocketCreated();

    void transactionCancelled();
}
