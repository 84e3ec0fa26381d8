/*
 * Loads the address passed in the URL extra into a WebView under a toolbar with a back arrow.
 * onCreate sends the address and the stored SMS id through buildUtmLink, then loads the pair's
 * first element with headers from createUidMap over its second element. WebViewPageClient hands
 * payment-app and tel: links to other apps, reloads web links over https, and logs and drops
 * anything else. It also closes the loading dialog once a page finishes, unless the activity is
 * already finishing.
 */
package com.zenderia.infinity.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.InputValidator;
import app.core.LoadingDialog;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class WebViewActivity extends AppCompatActivity {
    private WebView webView;
    private String url = "";
    private boolean withSource;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view_common);
        // String.valueOf turns a missing extra into the text "null", so url is never null, but an
        // absent URL still goes to buildUtmLink as that text.
        this.url = String.valueOf(getIntent().getStringExtra("URL"));
        String smsId = AppPrefs.getSmsId();
        Pair urlToLoadPair = CommonKotlinMethods.Companion.buildUtmLink(smsId, this.url, "");
        withSource = getIntent().getBooleanExtra("isWithSource", false);
        // Shown before the load and dismissed in WebViewPageClient.onPageFinished; it cannot be
        // cancelled, so the user cannot dismiss it while the first page loads.
        progressDialog = new LoadingDialog(this);
        progressDialog.setTitle("Please Wait!!!");
        progressDialog.setMessage("This might take a while depending on your Internet speed.");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The toolbar must be set up before menu callbacks arrive, because the home arrow is
        // routed through onOptionsItemSelected.
        setupToolbar();
        webView = findViewById(R.id.browserForProductInfoWebView);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewPageClient());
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

        // Blocks http subresources on https pages, which matches the https rewrite of navigations
        // below.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        Application.applyWebSettings(settings,((String) urlToLoadPair.getFirst()));
        // The first page load carries the uid headers; later navigations reloaded by
        // WebViewPageClient call loadUrl without them.
        this.webView.loadUrl(((String) urlToLoadPair.getFirst()), InputValidator.Companion.createUidMap(((String) urlToLoadPair.getSecond())));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as back. Returning true for every item marks any menu
        // selection as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Shows the home arrow and hides the title and logo, leaving room for a custom view.
     */
    private final void setupToolbar() {
        setSupportActionBar(findViewById(R.id.my_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    public final class WebViewPageClient extends WebViewClient {
        /**
         * The startsWith checks are case-sensitive, so TEL:123 matches neither tel: nor http and
         * ends in the logging branch. Every branch returns true, which means the WebView never
         * loads a URL on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Payment app schemes are handed over to the installed apps
            if (StringsKt.startsWith(url, "tez:", false) || StringsKt.startsWith(url, "phonepe:", false) || StringsKt.startsWith(url, "upi:", false) || StringsKt.startsWith(url, "gpay:", false) || StringsKt.startsWith(url, "paytm:", false) || StringsKt.startsWith(url, "paytmmp:", false) || StringsKt.startsWith(url, "bhim:", false) || StringsKt.startsWith(url, "credpay:", false)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    WebViewActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebViewActivity.this.getApplicationContext(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (StringsKt.startsWith(url, "tel:", false)) {
                Intent webIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    WebViewActivity.this.startActivity(webIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebViewActivity.this.getApplicationContext(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (StringsKt.startsWith(url, "http", false)) {
                Application.applyWebSettings(view.getSettings(), url);
                view.loadUrl(StringsKt.replace(url, "http://", "https://", false));
                return true;
            } else {
                Application.getInstance().logUnknownWebViewUrl(url);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The isFinishing check skips dismissal once the activity is closing.
            if (progressDialog.isShowing() && !WebViewActivity.this.isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }
}
