/* Stand-in for CommonUtils2 of belretec's UPI intent SDK (no public registry): input clean-up, device
   facts, network state and the transaction id; called members only. The fetch-apps address names the
   SDK's server, which no stand-in serves. */
package com.belretec.intent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.belretec.intent.common.dialog.DialogHelper;

public final class CommonUtils2 {
    public static final String FETCH_APPS_URL = "https://intentsdk.belretec.example/upi/fetchApps";

    private CommonUtils2() {}

    /** Null becomes "", other text is trimmed and loses the request separator "|". */
    public static String sanitize(String s) {
        return s == null ? "" : s.replace("|", "").trim();
    }

    /** add9 / add10: "NA" when not given. */
    public static String sanitizeExtra(String s) {
        String v = sanitize(s);
        return v.isEmpty() ? "NA" : v;
    }

    public static String resolve(String s) {
        return sanitizeExtra(s);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The SDK does not read the SIM here. */
    public static String getMobileNumber(Context context) { return ""; }

    public static String getGcmId(Context context) { return ""; }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static void showAlert(Context context, String message, String title) {
        DialogHelper.showDialog(context, message, "OK");
    }

    /** Merchant transaction id: "IS" and the time in milliseconds. */
    public static String generateTxnId() {
        return "IS" + System.currentTimeMillis();
    }
}
