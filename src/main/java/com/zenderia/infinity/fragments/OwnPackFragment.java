/*
 * Shows a web page in a WebView and builds its address from a fixed base URL plus the signed-in
 * customer id as a query parameter. The WebView runs JavaScript and DOM storage, plays media
 * without a user gesture, and blocks mixed content. Every link the page follows is loaded in the
 * same WebView by the inner client.
 */
package com.zenderia.infinity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zenderia.infinity.R;
import com.zenderia.infinity.lib.Constants;

import zenderia.db.EPGData;
import zenderia.utilities.SignInStatus;

public class OwnPackFragment extends Fragment {

    public EPGData data;
    private SignInStatus user_info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_trai, container, false);
        setHasOptionsMenu(true);

        WebView webview = (WebView) v.findViewById(R.id.browserForProductInfoWebView);
        user_info = new SignInStatus(getActivity().getApplicationContext());
        // The id is appended as-is, so a user id of "123" gives OWN_PACK_URL + "?customerid=123".
        String URL = Constants.OWN_PACK_URL +
                "?customerid=" + user_info.getUserId();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebViewClient(new ourViewClient());
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // An HTTPS page may not load HTTP subresources such as scripts or images.
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webview.loadUrl(URL);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public class ourViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded here and true is returned, so the link opens in this WebView and
            // no other app is asked to handle it.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * The body is empty and super is not called, so the fragment adds nothing to the saved-state
     * bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
