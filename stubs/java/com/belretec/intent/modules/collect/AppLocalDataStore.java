/* Stand-in for AppLocalDataStore of belretec's UPI intent SDK (no public registry): holds the collect
   request; once set, shows the payer on the screen and sends the request. */
package com.belretec.intent.modules.collect;

import com.belretec.intent.common.data.models.AppLocalData;
import com.belretec.intent.modules.collect.view.CollectView;

public class AppLocalDataStore {
    private final CollectView view;
    private AppLocalData data;

    public AppLocalDataStore(CollectView view) {
        this.view = view;
    }

    public AppLocalData getData() { return data; }

    public void setData(AppLocalData data) {
        this.data = data;
        view.setPayerVpa(data.payerVA);
        view.setPayerName(data.payerName);
        view.submitCollect(data);
    }
}
