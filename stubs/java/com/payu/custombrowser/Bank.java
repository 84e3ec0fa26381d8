// Stand-in for the PayU CustomBrowser SDK's bank page (billing service, no public registry): the
// screen a bank's payment page runs in. The page is not rebuilt: the page events the web clients of the
// tree forward are taken and dropped, and an SSL error always cancels the load.
package com.payu.custombrowser;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.payu.custombrowser.bean.CustomBrowserConfig;

public abstract class Bank extends Fragment {
    /** Merchant key the web clients report under; set by the first client. */
    public static String keyAnalytics;

    public CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig();
    public boolean isSurePayValueLoaded;
    public boolean isS2SHtmlSupport;

    public void onLoadResourse(WebView view, String url) {}
    public void onPageStarted() {}
    public void onPageFinished() {}
    public void onProgressChanged(int progress) {}
    public void onPageStartedWebclient(String url) {}
    public void onPageFinishWebclient(String url) {}
    public void onOverrideURL(String url) {}
    public void onReceivedErrorWebClient(int errorCode, String description) {}
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {}

    public void showSslErrorDialog(SslErrorHandler handler, String message) {
        handler.cancel();
    }
}
