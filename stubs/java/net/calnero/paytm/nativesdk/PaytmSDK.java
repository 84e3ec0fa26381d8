/*
 * Stand-in for PaytmSDK of the Paytm native SDK (renamed vendor package; no registry serves it):
 * start-up only; it keeps the application context for the SDK.
 */
package net.calnero.paytm.nativesdk;

import android.content.Context;

public class PaytmSDK extends BasePaytmSDK {
    public static void init(Context context) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}
