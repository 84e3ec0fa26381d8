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

    public static void setServer(Server value) {
        server = value;
    }
}
