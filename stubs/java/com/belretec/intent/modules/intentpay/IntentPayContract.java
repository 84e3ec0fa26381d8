/* Stand-in for IntentPayContract of belretec's UPI intent SDK (no public registry): the pay screen and
   its presenter, the members IntentPayActivity implements and calls. */
package com.belretec.intent.modules.intentpay;

import android.os.Bundle;

import com.belretec.intent.common.data.models.AppLocalData;

public interface IntentPayContract {
    interface View2 {
        void openReceiptScreen(Bundle bundle, int requestType);

        void openVpaCheck(AppLocalData appLocalData);

        void showMessage(String message);

        /** Fetches the UPI apps when the network is there, else tells the user. */
        void onNetworkChanged();

        /** True when the merchant id is given. */
        boolean isNetworkTypeChanged();

        boolean hasMerchantKey();

        boolean hasOrderNo();

        boolean hasAmount();

        boolean hasPayeeVpa();

        boolean hasTxnNote();
    }

    interface Presenter {
        AppLocalData getLocalData();

        void setLocalData(AppLocalData localData);

        boolean validateInputs();

        void start();

        void verifyVpa(String virtualAddress);

        void onResult(Bundle result, int requestCode);
    }
}
