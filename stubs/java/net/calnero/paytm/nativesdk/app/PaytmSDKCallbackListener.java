/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): the app's callback for transaction results and errors. Called members only. */
package net.calnero.paytm.nativesdk.app;

import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

public interface PaytmSDKCallbackListener {
    void onTransactionResponse(TransactionInfo transactionInfo);

    void networkError();

    void onBackPressedCancelTransaction();

    void onGenericError(int errorCode, String errorMessage);
}
