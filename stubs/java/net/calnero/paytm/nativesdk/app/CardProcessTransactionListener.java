/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): the app's callback that also receives card process-transaction results. */
package net.calnero.paytm.nativesdk.app;

import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo;

public interface CardProcessTransactionListener extends PaytmSDKCallbackListener {
    void onCardProcessTransactionResponse(ProcessTransactionInfo processTransactionInfo);
}
