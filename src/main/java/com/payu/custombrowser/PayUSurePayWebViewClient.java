/*
 * Forwards WebView navigation events to a Bank and tracks redirects through three shared fields.
 * shouldOverrideUrlLoading records lastUrl and marks a redirect when called while pageLoading is
 * false. onPageStarted clears pageLoading, and onPageFinished sets it back unless a redirect was
 * under way. It also sets it back when the finished URL equals lastUrl. Finished pages add their
 * domain to DomainRegistry and may inject a SurePay script, so the callback order the WebView
 * follows drives these flags.
 */
package com.payu.custombrowser;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.payu.custombrowser.util.BrowserUtils;

import registry.DomainRegistry;
import com.zenderia.infinity.R;

public class PayUSurePayWebViewClient extends WebViewClient {

    public Bank bank;
    public boolean pageLoading = true;
    public boolean redirecting = false;
    public String lastUrl = "";
    
    public PayUSurePayWebViewClient(@NonNull Bank bank, @NonNull String keyAnalytics) {
        this.bank = bank;
        // keyAnalytics is static on Bank, so only the first key given while it is null is kept.
        if (Bank.keyAnalytics == null) {
            Bank.keyAnalytics = keyAnalytics;
        }
    }
    
    @Override
    public void onLoadResource(WebView view, String url) {
        if (bank != null) {
            bank.onLoadResourse(view,url);
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String surepayFunction = null;
        // Only URLs whose domain can be extracted are registered.
        if (BrowserUtils.getDomain(url) != null) {
            DomainRegistry.SINGLETON.addDomain(BrowserUtils.getDomain(url));
        }
        // After this block redirecting is always false; pageLoading becomes true unless a redirect
        // was in progress and the URL differs from lastUrl.
        if(!this.redirecting) {
            this.pageLoading = true;
        }
        if(url.equals(this.lastUrl)) {
            this.pageLoading = true;
            this.redirecting = false;
        } else {
            this.redirecting = false;
        }

        // Injection repeats on every finish until the bank marks its SurePay value loaded.
        if (!bank.isSurePayValueLoaded && bank.isS2SHtmlSupport) {
            surepayFunction = new BrowserUtils().getStoredValue(bank.getContext(), "surepay_s2s");
            // A stored function name wins and is called through a javascript: URL, so a stored "f"
            // loads "javascript:f()"; otherwise the bundled surepay_js resource is evaluated.
            if(!TextUtils.isEmpty(surepayFunction)) {
                view.loadUrl("javascript:" + surepayFunction + "()");
            }else{
                view.evaluateJavascript(bank.getResources().getString(R.string.surepay_js), null);
            }

        }
        if (bank != null) {
            bank.onPageFinishWebclient(url);
        }
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        // Cleared so an override arriving before the next finish counts as a redirect.
        this.pageLoading = false;
        if (bank != null) {
            bank.onPageStartedWebclient(url);
        }
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Errors on this legacy callback are not reported to the bank
        if (failingUrl != null && bank != null) {
            if(!description.contentEquals("net::ERR_CONNECTION_RESET")) {
                description.contentEquals("net::ERR_NAME_NOT_RESOLVED");
            }
        }
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.lastUrl = url;
        // App URLs are opened outside the WebView, and returning true cancels the in-page load.
        if (BrowserUtils.isAppUrl(url)) {
            BrowserUtils.openAppUrl(bank.getContext(), url, BrowserUtils.getWebViewContext(view));
            return true;
        } else if (url.startsWith("intent://")) {
            return true;
        } else {

            if(!this.pageLoading) {
                this.redirecting = true;
            }
            // Cleared so further overrides before the next finish also count as redirects.
            this.pageLoading = false;
            if (bank != null) {
                bank.onOverrideURL(url);
            }
            // Returning false lets the WebView load the URL itself.
            return false;
        }
    }

    @Override
    @TargetApi(23)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        if (bank != null) {
            // Connection-reset and unresolved-host errors are filtered out; any other error
            // reaches the bank with its code and text.
            if(!error.getDescription().toString().contentEquals("net::ERR_CONNECTION_RESET")

                && !error.getDescription().toString().contentEquals("net::ERR_NAME_NOT_RESOLVED")){
                bank.onReceivedErrorWebClient(error.getErrorCode(), error.getDescription().toString());
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL errors go wholly to the bank, which receives the handler to proceed or cancel, since
        // super is not called.
        bank.onReceivedSslError(view, handler, error);
    }
}
