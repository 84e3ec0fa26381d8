/*
 * Passes a WebView's page, resource, error and SSL callbacks on to a Bank and tracks whether the
 * current page is still loading. shouldOverrideUrlLoading records the requested URL and clears
 * pageLoaded. onPageStarted also clears it. onPageFinished sets it again only when no redirect was
 * flagged or the finished URL is the last one requested.
 */
package com.payu.custombrowser;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.payu.custombrowser.util.BrowserUtils;

public class PayUWebViewClient extends WebViewClient {

    public Bank bank;

    public PayUWebViewClient(@NonNull Bank bank,
                             @NonNull String keyAnalytics) {
        this.bank = bank;
        // keyAnalytics is static and shared by all instances, so only the first client built sets
        // it and later keys are ignored. AnalyticsTracker reports it as the merchant identifier.
        if (Bank.keyAnalytics == null) {
            Bank.keyAnalytics = keyAnalytics;
        }

	}

    // Tracks whether the current page has finished loading and whether a redirect
    // happened while it was still loading.
    public boolean pageLoaded=true;
    public boolean redirected=false;
    public String currentUrl="";
    @Override
    public void onLoadResource(WebView view, String url) {
        if(bank!=null) {
            bank.onLoadResourse(view,url);
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(!redirected) {
            pageLoaded = true;
        }
        // Example: URL A is overridden while page B is still loading, which sets redirected. When
        // B finishes, pageLoaded stays false because B differs from currentUrl. When A finishes,
        // pageLoaded becomes true. Every finish clears redirected.
        if(url.equals(currentUrl)){
            pageLoaded=true;
            redirected = false;
        }
        else
            redirected=false;
        if (bank != null) {
            bank.onPageFinishWebclient(url);
        }

	}

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageLoaded=false;
        if (bank != null) {
            bank.onPageStartedWebclient(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Errors are not forwarded to the bank on this legacy callback.
        if(failingUrl !=null){
            if (bank != null && !description.contentEquals("net::ERR_CONNECTION_RESET")) {
                description.contentEquals("net::ERR_NAME_NOT_RESOLVED");
			}
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        SslError mSslError = error;
        // With a setting of 0, the handler goes to the bank's dialog with a message for the
        // primary error, so the user decides. Any other value cancels the load at once. The bank
        // is notified in both cases.
        if (bank.customBrowserConfig.getEnableSslDialog() == 0) {
            bank.showSslErrorDialog(handler, BrowserUtils.getSslErrorMessage(mSslError.getPrimaryError()));
        }else{
            handler.cancel();
        }

        bank.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,
                                            String url) {

        currentUrl=url;
        if (BrowserUtils.isExternalAppUrl(url)) {
            BrowserUtils.launchExternalApp(bank.getContext(), url, BrowserUtils.getWebViewDetails(view));
            return true;
        }
        else if(url.startsWith("intent://")){
            return true;
        }
        else
        {
            // A new navigation before the previous page finished counts as a redirect. Returning
            // false lets the WebView load the URL itself.
            if (!pageLoaded)
            redirected=true;
            pageLoaded=false;
            if (bank != null) {
				bank.onOverrideURL(url);
			}
            return false;
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view,
                                WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Connection-reset and name-not-resolved failures are dropped. Other errors reach the bank
        // with their code and description text.
        if (bank != null && !error.getDescription().toString().contentEquals("net::ERR_CONNECTION_RESET") && !error.getDescription().toString().contentEquals("net::ERR_NAME_NOT_RESOLVED")) {
            bank.onReceivedErrorWebClient(error.getErrorCode(),error.getDescription().toString());
        }
    }
}
