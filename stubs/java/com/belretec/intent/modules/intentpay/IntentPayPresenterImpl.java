/* Stand-in for IntentPayPresenterImpl of belretec's UPI intent SDK (no public registry): checks the
   caller's inputs, starts the app fetch, sends an entered VPA to the check screen and a payment's result
   to the receipt screen. */
package com.belretec.intent.modules.intentpay;

import android.os.Bundle;

import com.belretec.intent.common.data.models.AppLocalData;

public class IntentPayPresenterImpl implements IntentPayContract.Presenter {
    private final IntentPayContract.View2 view;
    private AppLocalData localData = new AppLocalData();

    public IntentPayPresenterImpl(IntentPayContract.View2 view) {
        this.view = view;
    }

    @Override public AppLocalData getLocalData() { return localData; }

    @Override public void setLocalData(AppLocalData localData) { this.localData = localData; }

    @Override
    public boolean validateInputs() {
        return view.isNetworkTypeChanged() && view.hasMerchantKey() && view.hasOrderNo() && view.hasAmount()
                && view.hasPayeeVpa() && view.hasTxnNote();
    }

    @Override public void start() { view.onNetworkChanged(); }

    @Override
    public void verifyVpa(String virtualAddress) {
        localData.virtualAddress = virtualAddress;
        view.openVpaCheck(localData);
    }

    @Override
    public void onResult(Bundle result, int requestCode) {
        view.openReceiptScreen(result, requestCode);
    }
}
