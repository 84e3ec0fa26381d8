/*
 * Shows one web page in a WebView under a toolbar, choosing the start address and how it is built
 * from the intent extras and stored preferences. onCreate reads the extras into the fields and
 * sets up the logo, a blocking progress dialog, the web settings and a download handler. It then
 * picks one of several link builders for the first load. PageClient closes the dialog when a page
 * finishes and routes each later navigation: payment and phone schemes go to outside apps, and web
 * pages reload in the same view over https.
 */
package com.zenderia.infinity.activities;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import android.app.ProgressDialog;
import app.core.AppPreferences;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import kotlin.Pair;

public class ActivityWebView extends AppCompatActivity {

    /**
     * Starts empty but becomes null after onCreate when the chosen extra is absent, which is why
     * the loading block tests for null.
     */
    String webUrl = "";
    ProgressDialog progressDialog;
    /**
     * When non-empty, the address comes from the "web_url" extra; when null or empty it comes from
     * "LinkType".
     */
    String fromWhereLinkType;

    private String keyDkDParams;
    private String utmKeyword = "";
    private String autoLoginType;
    /**
     * Holds only the latest enqueued download, so the completion toast appears only for the most
     * recent download started in this screen.
     */
    long downloadId = 0L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_trai);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ImageView imageView = findViewById(R.id.button_close);
        ImageView img = findViewById(R.id.actionBarLogo);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon takes the same path as the system back action.
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        // requireNonNull throws straight away if no support action bar was installed; otherwise
        // only the text title is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromWhereLinkType = bundle.getString("fromWhereLinkType");
            utmKeyword = bundle.getString("UTMKeyword", "");
            autoLoginType = bundle.getString("autoLoginType", null);
            // Example: fromWhereLinkType "push" reads "web_url"; a missing or "" value reads
            // "LinkType" instead.
            if (fromWhereLinkType != null && !fromWhereLinkType.equalsIgnoreCase("")) {
                webUrl = bundle.getString("web_url");
            } else {
                webUrl = bundle.getString("LinkType");
            }
            if (getIntent().hasExtra("keyDkDParams"))
                keyDkDParams = getIntent().getStringExtra("keyDkDParams");
        }
        AppPreferences sessionManager = AppPreferences.obtain(this);
        ImageView imgLogo = findViewById(R.id.actionBarLogo);
        // getLogoShow yields a Boolean, so both null and false leave the layout's own image
        // untouched; an empty logo URL falls back to the bundled drawable, which also serves as
        // Picasso's placeholder and error image.
        if (sessionManager.getLogoShow() != null) {
            if (sessionManager.getLogoShow()) {
                String imgUrl = sessionManager.getLogoUrl();
                if (!imgUrl.isEmpty())
                    Picasso.with(this)
                            .load(imgUrl)
                            .placeholder(ContextCompat.getDrawable(this,R.drawable.d2h_logo))
                            .error(ContextCompat.getDrawable(this,R.drawable.d2h_logo))
                            .into(imgLogo);
                else
                    imgLogo.setImageResource(R.drawable.d2h_logo);
            }
        }
        WebView myWebView = findViewById(R.id.browserForProductInfoWebView);

        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.setWebViewClient(new PageClient());
        // The dialog cannot be cancelled by the user, so it stays up until
        // PageClient.onPageFinished dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait!!!");
        progressDialog.setMessage("This might take a while depending on your Internet speed.");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        myWebView.setWebChromeClient(new WebChromeClient());
        myWebView.getSettings().setAllowContentAccess(true);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Runs after the settings above, so any of those settings it also sets for this URL end up
        // with its value.
        Application.applyWebSettings(webSettings, webUrl);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Mixed content is blocked, which fits PageClient rewriting http links to https before
        // loading them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show();
// Build the DownloadManager request
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The same guessed file name serves as the notification title and as the saved
                // file name.
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.setDescription("Downloading file...");
                request.setAllowedOverMetered(true);
                request.setAllowedOverRoaming(true);
                request.setMimeType(mimetype);
                request.allowScanningByMediaScanner();
                // Copies the WebView's cookies for this URL, so the download request carries the
                // same session as the page.
                request.addRequestHeader("Cookie", cookieManager.getCookie(url));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalFilesDir(getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns the id that the completion receiver compares against; the
                // receiver is registered on each download start.
                downloadId = downloadManager.enqueue(request);
                ActivityWebView.this.registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            }
            final BroadcastReceiver downloadReceiver =new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // -1 is the fallback when the broadcast carries no id extra.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                    // Check if the received download ID matches the one you enqueued earlier
                    if (downloadId == id) {
                        Toast.makeText(getApplicationContext(), "Downloading Complete", Toast.LENGTH_SHORT).show();
                    }
                }
            };
        });
        // A bit.ly address loads unchanged only when a short-link preference is stored; with that
        // preference empty it goes through the link builders below like any other address.
        if (webUrl != null && webUrl.contains("bit.ly") && !AppPrefs.getString(PrefKeys.getShortLinkKey(), "").isEmpty()) {
            myWebView.loadUrl(webUrl);
        } else if (webUrl != null) {
            String smsId = AppPrefs.getSmsId();
            // With keyDkDParams present, an autoLoginType of "UID" in any case uses the tracking
            // link plus headers, and every other type uses buildAppLink. Without it, "NO-UID" uses
            // buildDeepLink, while any other value, including null, uses the tracking link with
            // empty params.
            if (keyDkDParams != null && !keyDkDParams.trim().isEmpty()) {
                if (autoLoginType != null && autoLoginType.equalsIgnoreCase("UID")) {
                    // The Pair's first value is the address, and its second goes through
                    // createUidMap into extra HTTP headers. loadUrl sends those headers only with
                    // this first request, not with later navigations.
                    Pair webParamData = CommonKotlinMethods.Companion.buildTrackingLink(smsId, webUrl, keyDkDParams);
                    myWebView.loadUrl((String) webParamData.getFirst(), InputValidator.Companion.createUidMap((String) webParamData.getSecond()));
                } else {
                    myWebView.loadUrl(CommonKotlinMethods.Companion.buildAppLink(smsId, webUrl, keyDkDParams));
                }
            } else {
                if (autoLoginType != null && autoLoginType.equalsIgnoreCase("NO-UID")) {
                    myWebView.loadUrl(CommonKotlinMethods.Companion.buildDeepLink(webUrl, ""));
                } else {
                    Pair webParamData = CommonKotlinMethods.Companion.buildTrackingLink(smsId, webUrl, "");
                    myWebView.loadUrl((String) webParamData.getFirst(), InputValidator.Companion.createUidMap((String) webParamData.getSecond()));
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification) {
            Intent ntfIntent = new Intent(this, NotificationActivity.class);
            // The notification item opens NotificationActivity with request code 2001.
            startActivityForResult(ntfIntent, 2001);
        } else {
            item.getItemId();
        }

        // Returns true for every item, so each menu selection counts as handled here.
        return true;
    }

    /**
     * Installed in onCreate, it shares the activity's progressDialog and decides the fate of each
     * navigation the page starts.
     */
    public class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Runs for every finished page; after the first dismissal the isShowing check
                // turns later calls into no-ops.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The listed payment-app schemes open through ACTION_VIEW in whatever app claims them,
            // and a toast appears when none does. Returning true keeps the WebView itself from
            // loading them.
            if (url.startsWith("tez:") || url.startsWith("phonepe:") || url.startsWith("upi:")
                    || url.startsWith("gpay:") || url.startsWith("paytm:") || url.startsWith("paytmmp:")
                    || url.startsWith("bhim:") || url.startsWith("credpay:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }

                return true;
            } else if (url.startsWith("tel:")) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (url.startsWith("http")) {
                Application.applyWebSettings(view.getSettings(), url);
                view.loadUrl(url.replace("http://", "https://"));
                return true;
            }
            else {
                // Any other scheme is only logged; the final true stops the WebView from opening
                // it.
                Application.getInstance().logUnknownWebViewUrl(url);
            }
            return true;
        }
    }
}
