/*
 * Shows a product page, chosen by Firebase Remote Config, in a WebView below a toolbar, with a
 * loading dialog that cannot be cancelled until a page finishes. onCreate reads the config value
 * and turns it into a tracking link pair plus request headers. It logs a "Modify Pack" event, then
 * loads the link's first element. The inner client sends payment-app and tel: links to other apps
 * and keeps http links inside the WebView. It logs any other scheme without loading it. The dialog
 * field is shared by onCreate and the client.
 */
package com.zenderia.infinity.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import kotlin.Pair;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.InputValidator;
import com.zenderia.infinity.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import app.core.LoadingDialog;

import com.zenderia.infinity.events.AppEvents;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class OwnPackActivity  extends AppCompatActivity {

    public LoadingDialog loadingDialog;
    /**
     * The first element is the URL that is loaded and passed to applyWebSettings; the second feeds
     * createUidMap for the headers. It stays null if buildTrackingLink throws.
     */
    public Pair<String, String> productUrl;

    /**
     * Must run after setContentView, since it looks up my_toolbar in the inflated layout; the
     * title and logo are hidden so the custom toolbar view shows instead.
     */
    public final void setupToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitybrowserforproductinfo);
        // If building the link throws, no page is loaded; if a later step throws, the page still
        // loads.
        Map<String, String> headers = new HashMap<>();
        try {
            String source=FirebaseRemoteConfig.getInstance().getString("OWN_PACK_PROD");
            productUrl = CommonKotlinMethods.Companion.buildTrackingLink(PrefsUtils.getSmsId(),source,"");
            InputValidator.Companion inputChecker=InputValidator.Companion;
            // If createUidMap throws, headers keeps the empty map, but productUrl is already set,
            // so the page still loads without extra headers.
            headers=inputChecker.createUidMap(productUrl.getSecond());

            HashMap<String, Object> params=new HashMap<>();
            params.put("Source",source);
            AppEvents.Companion.pushEvent(params, "Modify Pack");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupToolbar();
        WebView webview = (WebView) findViewById(R.id.browserForProductInfoWebView);
        webview.getSettings().setLoadWithOverviewMode(true); 
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebViewClient(new PaymentWebViewClient());

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setTitle("Please Wait!!!");
        loadingDialog.setMessage("This might take a while depending on your Internet speed.");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Returning before show() keeps a dialog that cannot be cancelled from staying up when no
        // page will ever call onPageFinished.
        if (productUrl == null)
            return;
        loadingDialog.show();
        WebSettings webSetting = webview.getSettings();
        // Settings are applied for the same URL before loadUrl so they take effect on the first
        // request.
        Application.applyWebSettings(webSetting, productUrl.getFirst());
        webview.loadUrl(productUrl.getFirst(), headers);
    }

    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // onPageFinished fires for every later navigation too, after the dialog is already
                // gone, so it is only dismissed while showing.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent;

            // These payment-app schemes cannot load in a WebView, so they go to an external app
            // through ACTION_VIEW.
            if (url.startsWith("tez:") || url.startsWith("phonepe:") || url.startsWith("upi:") || url.startsWith("gpay:") ||
                    url.startsWith("paytm:") || url.startsWith("paytmmp:") || url.startsWith("bhim:") || url.startsWith("credpay:")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                }catch(ActivityNotFoundException e ) {
                    Toast.makeText(getApplicationContext(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                // Returning true stops the WebView from loading the scheme itself, even when no
                // app handled it and only the toast was shown.
                return true;
            }else if (url.startsWith("tel:")) {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            }else if (url.startsWith("http")) {
                Application.applyWebSettings(view.getSettings(), url);
                view.loadUrl(url.replace("http://", "https://"));
                return true;
            }
            // Other schemes, such as intent:, are only logged; returning true blocks their
            // loading.
            Application.getInstance().logUnknownWebViewUrl(url);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed(); // Action to perform when Home Menu item is selected.
                return true;
        }
        // Items other than Home also report handled, with no action taken.
        return true;
    }
}
