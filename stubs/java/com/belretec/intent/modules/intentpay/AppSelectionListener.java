/* Stand-in for AppSelectionListener of belretec's UPI intent SDK (no public registry). */
package com.belretec.intent.modules.intentpay;

import android.content.Intent;

public interface AppSelectionListener {
    void onAppSelected(Intent intent);

    void onVpaEntered(String virtualAddress);
}
