// Stand-in for the PayU CheckoutPro UI SDK's network manager (billing service, no public registry):
// keeps the connectivity receiver a checkout screen registers while the device is offline
// (NetworkReceiver: saved cards; ConnectivityReceiver: wallets).
package com.payu.ui.model.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

object NetworkManager {
    @JvmField
    var networkReceiver: NetworkReceiver? = null

    @JvmField
    var connectivityReceiver: ConnectivityReceiver? = null

    class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {}
    }

    class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {}
    }
}
