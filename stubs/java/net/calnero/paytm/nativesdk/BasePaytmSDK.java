/*
 * Stand-in for BasePaytmSDK of the Paytm native SDK (renamed vendor package; no registry serves it):
 * holds the application context and the server the SDK talks to, set at app start-up.
 */
package net.calnero.paytm.nativesdk;

import android.content.Context;

import net.calnero.paytm.nativesdk.Utils.Server;

public class BasePaytmSDK {
    static Context appContext;
    private static Server server = Server.PRODUCTION;
    private static final PaymentsHelper paymentsHelper = new PaymentsHelper();

    public static Context getAppContext() {
        return appContext;
    }

    public static void setServer(Server value) {
        server = value;
    }

    public static PaymentsHelper getPaymentsHelper() {
        return paymentsHelper;
    }

    /** Called when a payment screen is done; this stand-in keeps no per-transaction data. */
    public static void clearPaytmSDKData() {
    }
}
