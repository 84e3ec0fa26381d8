/* Stand-in for ErrorLogger of belretec's UPI intent SDK (no public registry): writes to logcat. */
package com.belretec.intent.common;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "IntentSdk";

    private ErrorLogger() {}

    public static void log(Object o) { Log.w(TAG, String.valueOf(o)); }

    public static void log(String tag, String message) { Log.d(tag, message); }

    public static void logException(Exception e) { Log.w(TAG, e); }

    public static void logError(Exception e) { Log.e(TAG, "error", e); }
}
