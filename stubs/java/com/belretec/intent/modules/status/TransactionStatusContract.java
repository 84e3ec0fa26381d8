/* Stand-in for TransactionStatusContract of belretec's UPI intent SDK (no public registry). */
package com.belretec.intent.modules.status;

import com.belretec.intent.common.data.models.AppLocalData;

public interface TransactionStatusContract {
    interface StatusView {
        /** Starts the countdown while the UPI app pays. */
        void onNetworkChanged();

        /** Opens the status check. */
        void isNetworkTypeChanged();

        void launchPaymentIntent();
    }

    interface TransactionStatusPresenter {
        AppLocalData getPaymentRequest();

        void start(AppLocalData paymentRequest);

        void onTimeout();
    }
}
