// Stand-in for EasyPayProvider of the Paytm native SDK (renamed vendor package; no registry serves it):
// the bank-page assist hooks that the tree's webclient.NativeWebViewClient extends and calls.
// Called members only.
package net.calnero.paytm.nativesdk.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface EasyPayProvider {
    void onUrlChanged(String url);

    interface NativeWebClientListener {
        void onWcPageStart(WebView view, String url, Bitmap favicon);
        void onWcPageFinish(WebView view, String url);
        boolean onWcShouldOverrideUrlLoading(WebView view, WebResourceRequest request);
        void onWcReceivedError(WebView view, WebResourceError error, WebResourceRequest request);
        void onWcSslError(WebView view, SslErrorHandler handler, SslError error);
        void onWcShouldInterceptRequest(WebView view, String url);
    }

    abstract class NativeWebClient extends WebViewClient {
        public abstract void addWebClientListeners(NativeWebClientListener listener);
    }
}
