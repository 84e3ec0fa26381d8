// Stand-in for the PayU UPI SDK's debug log (no public registry).
package com.payu.upisdk.util;

import android.util.Log;

public final class UpiLogger {
    private UpiLogger() {}

    public static void log(String message) {
        Log.d("PAYU_UPI", message);
    }
}
