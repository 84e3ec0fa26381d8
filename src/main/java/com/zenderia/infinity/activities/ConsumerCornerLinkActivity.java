/*
 * Shows a web page in a WebView whose address is the third entry of the "store_det" string list
 * extra on the launching intent. A progress dialog opened in onCreate is closed by the inner
 * client when a page finishes loading. The client also routes each link the page follows: payment
 * app schemes go to an ACTION_VIEW intent, tel links to the dialer, and http(s) links reload in
 * the same view upgraded to https. Anything else is logged and dropped.
 */
package com.zenderia.infinity.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;

import java.util.ArrayList;

public class ConsumerCornerLinkActivity extends AppCompatActivity {
    /**
     * Null when the activity was already finishing in onCreate, so readers check it before use.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_corner_link);

        //Corner Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setCustomView(R.layout.actionbar_view_home);
        getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.deep_purple)));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // The launcher must supply a list of at least three strings; a missing extra or a shorter
        // list makes the get(2) calls below throw.
        ArrayList<String> store_det = getIntent().getStringArrayListExtra("store_det");

        WebView webView = (WebView) findViewById(R.id.browserForProductInfoWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebViewClient(new CornerWebViewClient());
        // Skipping the dialog while finishing avoids showing a window for an activity that is
        // going away.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        new StringBuilder().append("").append(store_det.get(2));
        Application.applyWebSettings(webView.getSettings(),store_det.get(2));
        webView.loadUrl(store_det.get(2));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every menu item is reported as handled, not only the home button.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class CornerWebViewClient extends WebViewClient {

        /**
         * Returns true on every branch, so the WebView never navigates on its own; each URL is
         * handed to another app, reloaded here by hand, or discarded.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // UPI and wallet payment links are handed to the installed app
            if (url.startsWith("tez:") || url.startsWith("phonepe:") || url.startsWith("upi:") || url.startsWith("gpay:") || url.startsWith("paytm:") || url.startsWith("paytmmp:") || url.startsWith("bhim:") || url.startsWith("credpay:")) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    ConsumerCornerLinkActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    ConsumerCornerLinkActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("http")) {
                Application.applyWebSettings(view.getSettings(), url);
                view.loadUrl(url.replace("http://","https://"));
                return true;
            }
            else {
                Application.getInstance().logUnknownWebViewUrl(url);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                if (!isFinishing()) {
                    // onPageFinished runs for each load, so after the first page the dialog is no
                    // longer showing and this is skipped.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Deferring to the base class keeps WebViewClient's default handling, which cancels
            // the load on a certificate error.
            super.onReceivedSslError(view, handler, error);
        }

    }
}
