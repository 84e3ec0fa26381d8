/* Stand-in for CollectView of belretec's UPI intent SDK (no public registry). */
package com.belretec.intent.modules.collect.view;

import com.belretec.intent.common.data.models.AppLocalData;

public interface CollectView {
    void submitCollect(AppLocalData appLocalData);

    void setPayerVpa(String payerVpa);

    void setPayerName(String payerName);
}
