/*
 * Loads one tracked web page in a WebView while a non-cancelable loading dialog is shown. onCreate
 * takes a base URL and a code from the intent extras, joins them, and asks a helper for a pair.
 * The pair holds the final URL and raw header text built with the value from AppPrefs.getSmsId,
 * and the header text is turned into a map that is sent with the first load.
 * MegaMatrixWebViewClient dismisses the dialog when a page finishes and routes each navigation:
 * payment-app and tel: links go to external apps, http links stay in the WebView, and any other
 * scheme is logged and blocked.
 */
package com.zenderia.infinity.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.InputValidator;
import app.core.LoadingDialog;

import kotlin.Pair;

public class MegaMatrixWebview extends AppCompatActivity {
    /**
     * Shown before the first load and dismissed in onPageFinished. Because it is non-cancelable,
     * the user waits until a page finishes loading.
     */
    private LoadingDialog progressDialog;
    private String urlData = "";
    private String mcmCode = "";

    /**
     * A raw kotlin Pair, so both of its parts are cast to String where they are used.
     */
    Pair urlPair;

    public class MegaMatrixWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished fires for every page, including later navigations, so the dialog is
            // checked before it is dismissed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch returns true, so the WebView never loads a URL by itself. URLs starting
            // with one of the listed payment-app schemes are handed to an external app through
            // ACTION_VIEW.
            if (url.startsWith("tez:") || url.startsWith("phonepe:") ||
                    url.startsWith("upi:") || url.startsWith("gpay:") ||
                    url.startsWith("paytm:") || url.startsWith("paytmmp:") ||
                    url.startsWith("bhim:") || url.startsWith("credpay:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    // If no app handles the scheme, ActivityNotFoundException is swallowed and the
                    // page stays as it was.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no installed app can handle this payment link
                }
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no installed app can dial this number
                }
                return true;
            } else if (url.startsWith("http")) {
                // Settings are applied for each new URL before it is loaded, mirroring what
                // onCreate does for the first URL.
                Application.applyWebSettings(view.getSettings(), url);
                view.loadUrl(url.replace("http://", "https://"));
                return true;
            } else {
                // Other schemes are neither loaded nor opened; they are only logged.
                Application.getInstance().logUnknownWebViewUrl(url);
                return true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mega_matrix_webview);
        urlData = getIntent().getStringExtra("data");
        mcmCode = getIntent().getStringExtra("MCM");

        progressDialog = new LoadingDialog(this);
        progressDialog.setTitle("Please Wait!!!");
        progressDialog.setMessage("This might take a while depending on your Internet speed.");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new MegaMatrixWebViewClient());
        progressDialog.show();
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowContentAccess(true);


        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        // Settings are chosen for the base URL before the code is appended to it.
        Application.applyWebSettings(webSettings, urlData);
        // Mixed content is never allowed, so an https page cannot load http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The code is appended with no separator. For example, base "page?c=" and code "X1" give
        // "page?c=X1".
        urlData = urlData + mcmCode;

        String accessToken = AppPrefs.getSmsId();

        // first: the url to load, second: the raw headers for the request
        urlPair = CommonKotlinMethods.Companion.buildTrackingLink(accessToken, urlData, "");

        // The headers are sent only with this first request. Later loads made from
        // shouldOverrideUrlLoading call loadUrl without them.
        webView.loadUrl((String) urlPair.getFirst(), InputValidator.Companion.createUidMap((String) urlPair.getSecond()));

    }
}
