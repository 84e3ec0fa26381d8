/*
 * Shows a web page whose address comes from the Firebase Remote Config key "NODAL_OFFICER_PROD",
 * in a WebView with the toolbar hidden. UrlOverrideClient handles each navigation: payment-app
 * schemes and tel: links go to other apps through intents, http and https pages load in the same
 * WebView, and any other URL is passed to Application for logging instead of being loaded.
 */
package com.zenderia.infinity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class NodalOfficerFragment extends Fragment   {

    /**
     * Saves nothing and skips the superclass call, so no fragment state is kept when the fragment
     * is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_trai, container, false);
        setHasOptionsMenu(true);
        Toolbar mToolbar = mView.findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.GONE);
        WebView webView = mView.findViewById(R.id.browserForProductInfoWebView);
        String url = FirebaseRemoteConfig.getInstance().getString("NODAL_OFFICER_PROD");
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new UrlOverrideClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Pages loaded over https cannot pull in http resources. Application.applyWebSettings then
        // gets the target URL, and the client repeats that call before each http or https
        // navigation.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        Application.applyWebSettings(webView.getSettings(), url);
        webView.loadUrl(url);
        return mView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    public class UrlOverrideClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load, so a page with a certificate error is
            // not shown.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each of these schemes is handed to any app that accepts it as a VIEW intent.
            // Returning true keeps the WebView from trying to load the URL itself, whether or not
            // an app was found.
            if (url.startsWith("tez:")||url.startsWith("phonepe:")||url.startsWith("upi:")||url.startsWith("gpay:")||url.startsWith("paytm:")||url.startsWith("paytmmp:")||url.startsWith("bhim:")||url.startsWith("credpay:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(requireActivity(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    // A device with no dialer shows a toast instead.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        Toast.makeText(requireActivity(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

                if (url.startsWith("http")) {
                    // startsWith("http") matches both http and https; the settings are applied
                    // again for the requested URL before the load.
                    Application.applyWebSettings(view.getSettings(), url);
                    // Loads an https version itself and returns true, so the WebView does not
                    // also load the URL it was given.
                    view.loadUrl(url.replace("http://", "https://"));
                    return true;

                } else {
                    // Any other scheme is logged and never loaded; returning true leaves the
                    // current page in place.
                    Application.getInstance().logUnknownWebViewUrl(url);
                    return true;
                }
            }
        }
    }
}
