/*
 * Shows the privacy policy page in a WebView. A URL key from remote config is turned into a
 * tracking link and request headers using the stored SMS ID, and the page loads with those headers
 * while a loading dialog stays up until a page finishes. PolicyWebViewClient decides each
 * navigation: payment-app and tel: links go to outside apps, http links reload in the WebView over
 * https, and any other scheme is logged and blocked.
 */
package com.zenderia.infinity.fragments;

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

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.InputValidator;

import java.util.HashMap;
import java.util.Map;

import app.core.LoadingDialog;
import kotlin.Pair;

public class PrivacyPolicyFragment extends Fragment {

    /**
     * Set from buildTrackingLink: the first value is the URL to load and the second feeds
     * createUidMap to build the headers.
     */
    Pair result;
    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_web_view, container, false);
        setHasOptionsMenu(true);

        WebView webView = (WebView) v.findViewById(R.id.browserForProductInfoWebView);
        String key = FirebaseRemoteConfig.getInstance().getString("PRIVACY_POLICY_PROD");
        Map<String, String> headers = new HashMap<>();

        // If building the URL or headers fails, result stays null and no page is loaded below.
        try {
            String smsid = AppPrefs.getSmsId();
            result = CommonKotlinMethods.Companion.buildTrackingLink(smsid, key, "");
            headers = InputValidator.Companion.createUidMap((String) result.getSecond());
            Map<String, String> params = new HashMap<>();
            params.put("Source", key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new PolicyWebViewClient());
        webView.setInitialScale(1);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setTitle("please wait...");
        loadingDialog.show();
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Settings are applied once for the config key here and again for the final URL before
        // loading.
        Application.applyWebSettings(webSettings, key);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // When link building failed, the dialog is closed and an empty WebView is returned.
        if (result == null) {
            loadingDialog.dismiss();
            return v;
        }
        Application.applyWebSettings(webView.getSettings(), (String) result.getFirst());
        webView.loadUrl((String) result.getFirst(), headers);

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Inner class, so it can use the fragment's loading dialog and start activities.
     */
    public class PolicyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The check is needed because onPageFinished runs for each loaded page, not just the
            // first.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // These schemes open payment apps through an ACTION_VIEW intent instead of loading in
            // the WebView.
            if (url.startsWith("tez:") || url.startsWith("phonepe:") || url.startsWith("upi:")
                    || url.startsWith("gpay:") ||
                    url.startsWith("paytm:") || url.startsWith("paytmmp:") || url.startsWith("bhim:") || url.startsWith("credpay:")
            ) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // If no installed app can take the link, a toast tells the user and the
                    // WebView still stays put.
                    Toast.makeText(requireActivity(),
                            "No application found to handle the request",
                            Toast.LENGTH_SHORT).show();
                }

                return true;
            } else if (url.startsWith("tel:")) {
                Intent dialPhone = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(dialPhone);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(requireActivity(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (url.startsWith("http")) {
                Application.applyWebSettings(view.getSettings(), url);
                // http links are reloaded over https; true keeps the original URL from loading too.
                String modifiedUrl = url.replace("http://", "https://");
                view.loadUrl(modifiedUrl);
            } else {
                // Any scheme not matched above is logged and blocked by returning true.
                Application.getInstance().logUnknownWebViewUrl(url);
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView v, SslErrorHandler handler, SslError er) {
            // Defers to WebViewClient's default handling, which cancels the load on an SSL error.
            super.onReceivedSslError(v, handler, er);
        }
    }
}
