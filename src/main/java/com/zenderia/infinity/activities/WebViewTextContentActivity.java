package com.zenderia.infinity.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.databinding.ActivityWebViewWebContentBinding;

import app.core.LoadingDialog;

public final class WebViewTextContentActivity extends AppCompatActivity {
    private String url = "";
    private ActivityWebViewWebContentBinding binding;
    private WebView webView;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivityWebViewWebContentBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        String pageUrl = getIntent().getStringExtra("url");
        if (pageUrl == null) {
            pageUrl = "";
        }
        if (!pageUrl.startsWith("http://") && !pageUrl.startsWith("https://")) {
            pageUrl = "https://" + pageUrl;
        }
        // Falls back to a fixed title when the caller passes none.
        this.binding.titleText.setText(getIntent().getStringExtra("title") == null ? "Infinity App" : getIntent().getStringExtra("title"));
        // A missing webContent extra becomes the text "null", and that text is what gets rendered
        // in HTML mode.
        String webContent = String.valueOf(getIntent().getStringExtra("webContent"));
        boolean isUrlEnabled = getIntent().getBooleanExtra("isUrlEnabled", false);
        progressDialog = new LoadingDialog(this);
        progressDialog.setTitle("Please Wait!!!");
        progressDialog.setMessage("This might take a while depending on your Internet speed.");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        setupToolbar();
        webView = findViewById(R.id.browserForProductInfoWebView);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebTextPageClient());
        progressDialog.show();
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowContentAccess(true);
        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        if (!isUrlEnabled) {
            // With no base URL, relative links and resources in the HTML have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);
        } else{
            // The application-wide settings are applied only in URL mode, and they are applied
            // before the load starts.
            Application.applyWebSettings(settings,pageUrl);
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back; every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    private final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * This client does not override URL loading, so links clicked on the page open inside this
     * WebView.
     */
    public final class WebTextPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Called for every page that finishes loading; the dialog is closed only if it is
            // still showing and the activity is not closing.
            if (progressDialog.isShowing() && !WebViewTextContentActivity.this.isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }
}
