/*
 * Shows a web page whose address comes from Firebase Remote Config, and reacts to a token that the
 * page sends back through a JavaScript bridge. onCreate passes that address and the stored SMS id
 * to buildUtmLink. It then loads the pair's first element, with request headers built by
 * createUidMap from the pair's second element. A loading dialog stays up until WobWebViewClient
 * sees a page finish. The client hands payment and dial schemes to other apps, loads web links
 * itself over https, and logs anything else. WobJsBridge opens WOBInfoActivity for a plain token,
 * or shows an info dialog for a token that starts with #.
 */
package com.zenderia.infinity.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.AppPreferences;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.InputValidator;
import app.core.LoadingDialog;
import com.zenderia.infinity.utils.SaveRecords;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class WOBWebViewActivity extends AppCompatActivity {

    /**
     * Set inside onCreate's try block and read right after it, so buildUtmLink must succeed before
     * the page can load; the first element is the URL to load and the second feeds the header map.
     */
    Pair urlPair;
    private WebView webView;
    public ImageView logoView;
    private LoadingDialog progressDialog;
    private String webViewUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wob_web_view_activity);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Starts as an empty map, so loadUrl still receives headers when the try block stops
        // before createUidMap.
        Map headerMap = new HashMap();
        try {
            // Reads whatever value Remote Config currently has active for this key; nothing in
            // this method fetches or activates new values.
            webViewUrl =
                    FirebaseRemoteConfig.getInstance().getString("WOBWebViewURL");
            String smsID = AppPrefs.getSmsId();
            urlPair =
                    CommonKotlinMethods.Companion.buildUtmLink(smsID, webViewUrl, "");
            headerMap = InputValidator.Companion.createUidMap(((String) urlPair.getSecond()));
            Map<String, String> sourceMap = new HashMap<>();
            sourceMap.put("Source", webViewUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebViewClient(new WobWebViewClient());
        // Shown before any load starts and closed only by WobWebViewClient.onPageFinished, so the
        // user waits through the first page.
        progressDialog = new LoadingDialog(this);
        progressDialog.setTitle("Please Wait!!!");
        progressDialog.setMessage("This might take a while depending on your Internet speed.");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowContentAccess(true);
        webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Blocks http subresources inside https pages, which fits the https rewrite done in
        // shouldOverrideUrlLoading.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        Map sourceMap = new HashMap();
        sourceMap.put("source", "MA");

        // Page scripts reach the bridge as the global object Android; only methods marked
        // @JavascriptInterface are callable from there.
        webView.addJavascriptInterface(new WobJsBridge(this), "Android");
        // Settings are applied for the exact URL before loadUrl, so they are in place for the
        // first request.
        Application.applyWebSettings(webSettings,((String) this.urlPair.getFirst()));
        this.webView.loadUrl(((String) this.urlPair.getFirst()), headerMap);

        AppPreferences pref = AppPreferences.getInstanceFor(this);
        logoView = findViewById(R.id.actionBarLogo);
        // isLogoShow is tested for null before its value is unboxed; when the flag is off, the
        // layout's own image stays in place.
        if (pref.isLogoShow() != null && pref.isLogoShow()) {
            if (!pref.getLogoUrl().isEmpty()) {
                // The bundled logo serves both as the placeholder while the download runs and as
                // the fallback if it fails.
                Picasso.with(this).load(pref.getLogoUrl()).placeholder(ContextCompat.getDrawable(this, R.drawable.d2h_logo)).error(ContextCompat.getDrawable(this, R.drawable.d2h_logo)).into(logoView);
            } else logoView.setImageResource(R.drawable.d2h_logo);
        }
    }

    /**
     * Routes in-page navigation and closes the loading dialog when a page finishes.
     */
    public class WobWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Runs after every finished load, including later navigations, so isShowing keeps
                // the dialog from being dismissed twice; any exception is only printed.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Keeps the platform's default handling, which cancels a load that has a certificate
            // error.
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Returning true stops the WebView from loading the original URL itself. A payment link
         * such as upi:pay goes to an external app, tel: opens the dialer, and a web link is
         * reloaded here over https. Any other scheme is logged and not opened.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Payment app schemes are handed over to the installed apps
            if (url.startsWith("tez:") || url.startsWith("phonepe:") || url.startsWith("upi:") || url.startsWith("gpay:") || url.startsWith("paytm:") || url.startsWith("paytmmp:") || url.startsWith("bhim:") || url.startsWith("credpay:")) {
                // ACTION_VIEW with the payment URI lets the system pick whichever installed app
                // claims that scheme.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // A missing handler only shows a toast and the page stays where it is.
                    Toast.makeText(getApplicationContext(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (url.startsWith("http")) {
                // Settings are applied for the original URL before the rewritten one loads.
                Application.applyWebSettings(view.getSettings(), url);
                view.loadUrl(url.replace("http://", "https://"));
                return true;
            } else {
                // Unknown schemes are recorded through the application object and then dropped.
                Application.getInstance().logUnknownWebViewUrl(url);
                return true;
            }
            return true;
        }
    }

    /**
     * Receives calls from page JavaScript; context is the activity, and it is used both for saving
     * the token and for starting the next screen.
     */
    public class WobJsBridge {
        Context context;

        WobJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void wobTokenFromWeb(String tokenID) {
            // A null token does nothing. For example, A12 is saved under tokenID and opens
            // WOBInfoActivity with ticketId A12, while #A12 skips saving and shows the reference
            // dialog instead.
            if (tokenID != null && !tokenID.startsWith("#")) {
                SaveRecords.saveRecord("tokenID", tokenID, context);
                Intent intent = new Intent(context, WOBInfoActivity.class);
                intent.putExtra("ticketId", tokenID);
                startActivity(intent);
            } else if (tokenID != null && tokenID.startsWith("#")) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(WOBWebViewActivity.this);
                dialogBuilder.setTitle("Info");
                dialogBuilder.setCancelable(false);
                dialogBuilder.setMessage("Thank you for choosing StreamBox as your entertainment partner. We have received your request successfully. Requesting you to please contact on Customer Care number for further process and provide reference number "+tokenID)
                        .setCancelable(true)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // CLEAR_TOP finishes any activities above an existing
                                // SignInActivity in the back stack, so the user returns to
                                // sign-in.
                                Intent i = new Intent(getApplicationContext(), SignInActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }
                        });
                final Dialog dialog = dialogBuilder.create();

                // Any exception thrown while showing the dialog is printed and ignored, so the
                // JavaScript call still returns normally.
                try {
                    if (WOBWebViewActivity.this != null && dialog != null) {
                        dialog.show();
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }
}
