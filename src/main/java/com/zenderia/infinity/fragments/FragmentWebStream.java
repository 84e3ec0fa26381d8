/*
 * Shows a web page in a WebView, taking its address from the Firebase Remote Config key
 * STREAM_BOX_URL_PROD. The toolbar is hidden, and a non-cancelable loading dialog stays up until a
 * page finishes. onCreateView configures the settings and passes them with the URL to
 * Application.applyWebSettings. It then forces mixed content off and starts the load.
 * StreamWebViewClient dismisses the dialog and routes each followed link: payment schemes and tel:
 * go to other apps, http(s) stays in the WebView, and anything else is only logged.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import app.core.LoadingDialog;

public class FragmentWebStream extends Fragment {

    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trai, container, false);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // No fetch happens here, so the URL is whatever value the shared Remote Config instance
        // currently holds.
        String url = remoteConfig.getString("STREAM_BOX_URL_PROD");

        setHasOptionsMenu(false);

        final Toolbar toolbarTrai = (Toolbar) view.findViewById(R.id.toolbar);
        toolbarTrai.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setTitle("Please Wait!!!");
        loadingDialog.setMessage("This might take a while depending on your Internet speed.");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        WebView productInfoWebView = (WebView) view
                .findViewById(R.id.browserForProductInfoWebView);
        productInfoWebView.getSettings().setLoadWithOverviewMode(true);
        productInfoWebView.getSettings().setUseWideViewPort(true);
        productInfoWebView.setWebViewClient(new StreamWebViewClient());
        // Shown before loadUrl so onPageFinished finds it to dismiss. It cannot be cancelled, so
        // the user waits for that callback.
        loadingDialog.show();
        productInfoWebView.setWebChromeClient(new WebChromeClient());
        productInfoWebView.getSettings().setAllowContentAccess(true);

        WebSettings settings = productInfoWebView.getSettings();

        settings.setAllowContentAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        Application.applyWebSettings(settings, url);

        // Set after applyWebSettings so mixed content stays blocked whatever that call configured.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        productInfoWebView.loadUrl(url);

        return view;
    }

    public class StreamWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView webView, String url) {
            // onPageFinished can fire for each page, redirects included; the isShowing check turns
            // later calls into no-ops.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Payment app schemes are handed to an installed app
            if (url.startsWith("tez:")
                    || url.startsWith("phonepe:")
                    || url.startsWith("upi:")
                    || url.startsWith("gpay:")
                    || url.startsWith("paytm:")
                    || url.startsWith("paytmmp:")
                    || url.startsWith("bhim:")
                    || url.startsWith("credpay:")) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(requireActivity(), "No application found to handle the request",
                            Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (url.startsWith("tel:")) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(requireActivity(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (url.startsWith("http")) {
                Application.applyWebSettings(view.getSettings(), url);
                view.loadUrl(url.replace("http://", "https://"));
                return true;
            } else {

                // Other schemes are logged through Application and swallowed; returning true means
                // the WebView never navigates to them.
                Application.getInstance().logUnknownWebViewUrl(url);

                return true;
            }
        }


    }
}
