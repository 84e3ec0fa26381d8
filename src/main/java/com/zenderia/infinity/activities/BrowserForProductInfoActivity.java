/*
 * Activity that loads the URL given as its intent data into a WebView under a toolbar. The
 * toolbar's back arrow finishes the activity.
 */
package com.zenderia.infinity.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.R;

/**
 * Shows a product information page (the intent's data URL) in a WebView under a toolbar with back.
 */
public class BrowserForProductInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitybrowserforproductinfo);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.browserForProductInfoWebView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // With no intent data, nothing is loaded and the page stays blank.
        if (getIntent().getDataString() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }
}
