/* Stand-in for TransactionStatusPresenterImpl of belretec's UPI intent SDK (no public registry): starts
   the countdown and the chosen UPI app; when the countdown ends, asks for the status. */
package com.belretec.intent.modules.status;

import com.belretec.intent.common.data.models.AppLocalData;

public class TransactionStatusPresenterImpl implements TransactionStatusContract.TransactionStatusPresenter {
    private final TransactionStatusContract.StatusView view;
    private AppLocalData paymentRequest;

    public TransactionStatusPresenterImpl(TransactionStatusContract.StatusView view) {
        this.view = view;
    }

    @Override public AppLocalData getPaymentRequest() { return paymentRequest; }

    @Override
    public void start(AppLocalData paymentRequest) {
        this.paymentRequest = paymentRequest;
        view.onNetworkChanged();
        view.launchPaymentIntent();
    }

    @Override public void onTimeout() { view.isNetworkTypeChanged(); }
}
