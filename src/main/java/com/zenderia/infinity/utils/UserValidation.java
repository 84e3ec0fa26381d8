package com.zenderia.infinity.utils;

import android.content.Context;

/**
 * Connectivity and value checks used when building the pack-change request.
 */
public final class UserValidation {

    public static boolean isOnline(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /** A missing id, including the text "null" from toString() on a null, becomes "0". */
    public static String nullToZero(String value) {
        return value == null || value.isEmpty() || "null".equals(value) ? "0" : value;
    }
}
