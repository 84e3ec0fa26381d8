package com.zenderia.infinity.activities;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * In-app browser for a social-media link no installed app handles; the link is the "browseUrl"
 * Uri extra.
 */
public class BrowserForSocialMediaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Uri url = getIntent().getParcelableExtra("browseUrl");
        if (url != null) {
            webView.loadUrl(url.toString());
        }
    }
}
