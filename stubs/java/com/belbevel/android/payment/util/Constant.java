// Stand-in for the belbevel card-payment SDK (billing service, no public registry): debug log.
package com.belbevel.android.payment.util;

import android.util.Log;

public class Constant {
    public static void showOutputLog(String tag, String message) {
        Log.d(tag, message);
    }
}
