// Stand-in for the PayU CheckoutPro UI's network state manager (billing service's SDK, no public registry):
// the receiver a checkout screen registers while it waits for the network to come back, kept so it can be
// unregistered once.
package com.payu.ui.model.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.payu.ui.model.utils.PayuUiUtils;

public final class NetworkStateManager {
    public static BroadcastReceiver receiver;

    private NetworkStateManager() {}

    /** Takes the no-network message away once the network is back. */
    public static class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PayuUiUtils.INSTANCE.isNetworkAvailable(context)) {
                PayuUiUtils.INSTANCE.dismissSnackbar();
            }
        }
    }
}
