// Stand-in for the PayU CustomBrowser SDK's helpers (no public registry): URL checks and the hand-off
// of app links to other apps, as the web clients of the tree call them.
package com.payu.custombrowser.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.WebView;

public class BrowserUtils {

    public static String getDomain(String url) {
        if (url == null) return null;
        return Uri.parse(url).getHost();
    }

    public static String getSslErrorMessage(int primaryError) {
        switch (primaryError) {
            case SslError.SSL_EXPIRED: return "The certificate has expired.";
            case SslError.SSL_IDMISMATCH: return "The certificate hostname does not match.";
            case SslError.SSL_NOTYETVALID: return "The certificate is not yet valid.";
            case SslError.SSL_UNTRUSTED: return "The certificate authority is not trusted.";
            default: return "The page's certificate is not valid.";
        }
    }

    public static Context getWebViewContext(WebView view) {
        return view.getContext();
    }

    public static Context getWebViewDetails(WebView view) {
        return view.getContext();
    }

    /** UPI and app-store links. */
    public static boolean isAppUrl(String url) {
        return url != null && (url.startsWith("upi://") || url.startsWith("market://"));
    }

    /** Any link that is no web page and no intent link. */
    public static boolean isExternalAppUrl(String url) {
        return url != null && !url.startsWith("http") && !url.startsWith("intent://")
                && !url.startsWith("about:") && !url.startsWith("javascript:");
    }

    public static void launchExternalApp(Context context, String url, Context webViewContext) {
        openAppUrl(context, url, webViewContext);
    }

    public static void openAppUrl(Context context, String url, Context webViewContext) {
        Context target = context != null ? context : webViewContext;
        if (target == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(target instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            target.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app takes the link
        }
    }

    /** A value the SDK keeps in its preferences; none is ever stored here. */
    public String getStoredValue(Context context, String key) {
        if (context == null) return "";
        return context.getSharedPreferences("com.payu.custombrowser.payucustombrowser", Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
