package in.dortarix.hyper.core;

import androidx.annotation.Keep;

/**
 * Logger class used by the SDK
 */
@Keep
public final class DortarixLogger {

    private DortarixLogger() {
    }

    /**
     * Error level entry; only checks whether the app is debuggable
     *
     * @param TAG tag under which to log the message
     * @param msg message to log
     */
    public static void e(String TAG, String msg) {
        // The result is discarded, and the tag and message are written nowhere, so every logging
        // call has no visible output.
        DortarixCoreLib.isAppDebuggable();
    }

    /**
     * Error level entry; only checks whether the app is debuggable
     *
     * @param TAG tag under which to log the message
     * @param msg message to log
     * @param t   throwable message to log
     */
    public static void e(String TAG, String msg, Throwable t) {
        DortarixCoreLib.isAppDebuggable();
    }

    /**
     * Warning level entry; only checks whether the app is debuggable
     *
     * @param TAG tag under which to log the message
     * @param msg message to log
     */
    public static void w(String TAG, String msg) {
        DortarixCoreLib.isAppDebuggable();
    }

    /**
     * Info level entry; only checks whether the app is debuggable
     *
     * @param TAG tag under which to log the message
     * @param msg message to log
     */
    public static void i(String TAG, String msg) {
        DortarixCoreLib.isAppDebuggable();
    }

    /**
     * Debug level entry; only checks whether the app is debuggable
     *
     * @param TAG tag under which to log the message
     * @param msg message to log
     */
    public static void d(String TAG, String msg) {
        DortarixCoreLib.isAppDebuggable();
    }

    /**
     * Dispatches msg to the method for the level specified
     *
     * @param TAG   tag under which to log the message
     * @param level level to log the message as
     * @param msg message to log
     */
    public static void log(String TAG, String level, String msg) {
        // A null level throws NullPointerException from the string switch. Matching is
        // case-sensitive: "critical" shares the error path, and unknown levels are ignored.
        switch (level) {
            case "info":
                i(TAG, msg);
                break;
            case "debug":
                d(TAG, msg);
                break;
            case "error":
            case "critical":
                e(TAG, msg);
                break;
            case "warning":
                w(TAG, msg);
                break;
            default:
                break;
        }
    }
}
