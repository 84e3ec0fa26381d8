/*
 * Logging hooks with empty bodies, so every debug, error and exception call does nothing.
 */
package net.calnero.paytm.nativesdk.common.utils;

public class LogUtility {

    public static void logDebug(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

    public static void logException(Exception exception) {
    }
}
