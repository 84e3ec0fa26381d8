// Stand-in for the Paytm All-in-One SDK (billing service, no public registry): the app's callback for the
// outcome of a transaction.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void clientAuthenticationFailed(String message);

    void someUIErrorOccurred(String message);

    void networkNotAvailable();

    void onErrorLoadingWebPage(int errorCode, String description, String failingUrl);

    void onTransactionCancel(String message, Bundle response);

    void onTransactionResponse(Bundle response);
}
