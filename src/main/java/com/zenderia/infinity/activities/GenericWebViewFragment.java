/*
 * Hosts a WebView that loads a URL taken from the fragment arguments, after building a tracking
 * link and extra request headers from the stored SMS id. A loading dialog stays up until a page
 * finishes loading. Downloads go to DownloadManager in one of two ways: by default under a guessed
 * file name with a completion toast, or, for LCN links, under a fixed name through startDownload.
 * Image uploads from the page use a file chooser started with request code 100, and pages can
 * close the host activity through the "Android" JavaScript bridge. GenericWebViewClient sends
 * payment-app and tel: links to external apps, reloads http links as https in the WebView, and
 * logs every other scheme.
 */
package com.zenderia.infinity.activities;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.InputValidator;

import app.core.LoadingDialog;
import kotlin.Pair;

public class GenericWebViewFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; callbacks check it for null before using it.
     */
    Activity activity;
    WebView webView;
    LoadingDialog loadingDialog;
    String linkType, url;
    /**
     * First element is the URL to load, second is the data turned into a header map for that load.
     */
    Pair urlRequest;



    private String utmKeyword = "";
    /**
     * Holds the id of the most recent enqueue and stays 0 until the first default-listener
     * download.
     */
    long downloadId = 0;
    /**
     * Non-null only while the completion receiver is registered, which prevents double
     * registration and double unregistration.
     */
    private BroadcastReceiver registeredDownloadReceiver;
    /**
     * Filled by the LCN download listener just before startDownload reads it.
     */
    private String downloadUrl = "";
    private String linkCode = "";
    /**
     * The WebView's pending file-chooser callback; each one must be answered, with a result or
     * null, exactly once.
     */
    public ValueCallback fileChooserCallback;

    /**
     * Does nothing when the fragment is detached or no URL has been set. DownloadManager.Request
     * rejects non-HTTP(S) URIs with IllegalArgumentException, and that case is silently dropped
     * without a toast.
     */
    private void startDownload() {
        if (activity != null) {
            if (!downloadUrl.isEmpty()) {
                try {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "d2hLCN");
                    DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);
                    Toast.makeText(activity, "Downloading File", Toast.LENGTH_LONG).show();
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code of the web page's file chooser
        if(requestCode == 100) {
            if(fileChooserCallback == null) return;
            // parseResult yields the picked Uris, or null on cancel, and the field is cleared so
            // the next chooser starts fresh.
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generic_webview, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A non-empty fromWhereLinkType selects the "web_url" argument; otherwise the URL
            // comes from "LinkType". Without arguments, url stays null.
            linkType = getArguments().getString("fromWhereLinkType","");
            utmKeyword = getArguments().getString("UTMKeyword", "");
            linkCode = getArguments().getString("LCN", "");
            if (linkType != null && !linkType.equalsIgnoreCase("")) {
                url = getArguments().getString("web_url");
            } else {
                url = getArguments().getString("LinkType");
            }

        }

        webView = (WebView) view.findViewById(R.id.browserForProductInfoWebView);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings settings = webView.getSettings();

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // LOAD_NO_CACHE makes every page load fetch from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Default download handler; the LCN branch below replaces it after the page load starts.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Toast.makeText(activity, "Downloading...",Toast.LENGTH_SHORT).show();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The guessed name, based on the URL, Content-Disposition and MIME type, is used
                // for both the notification title and the saved file.
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.setDescription("Downloading file...");
                request.setAllowedOverMetered(true);
                request.setAllowedOverRoaming(true);
                request.setMimeType(mimetype);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url,contentDisposition,mimetype));
                if(activity != null) {
                    DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadId =  downloadManager.enqueue(request);

                    // The receiver is registered once and unregistered in onDestroyView. It
                    // checks the shared downloadId, so only the latest download shows the toast.
                    if (registeredDownloadReceiver == null) {
                        activity.registerReceiver(
                                downloadCompleteReceiver,
                                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                                Context.RECEIVER_EXPORTED);
                        registeredDownloadReceiver = downloadCompleteReceiver;
                    }
                }
            }


            // Kept as a field of the listener so the same instance can be registered once and
            // later unregistered. A missing extra reads as -1, which never equals a real download
            // id.
            final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctxt, Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadId == id && activity != null && activity.getBaseContext() != null) {
                        Toast.makeText(activity.getBaseContext(), "Download Completed", Toast.LENGTH_SHORT).show();
                    }
                }
            };
        });
        webView.setWebViewClient(new GenericWebViewClient());

        // Non-cancelable, so the user waits until onPageFinished dismisses it.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setTitle("Please Wait!!!");
        loadingDialog.setMessage("This might take a while depending on your Internet speed.");
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier pending request is answered with null first; otherwise that chooser
                // would never complete.
                if(fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }

                fileChooserCallback = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    // Overrides the type from createIntent so that only images are offered.
                    intent.setType("image/*");
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    fileChooserCallback = null;
                    Toast.makeText(activity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    // Returning false tells the WebView that no chooser opened, matching the
                    // callback cleared above.
                    return false;
                }

                return true;
            }
        });

        // Exposed to page scripts as window.Android, so Android.finishActivity() closes the host
        // activity.
        WebAppBridge webAppBridge = new WebAppBridge(activity);
        webView.addJavascriptInterface(webAppBridge, "Android");
        webView.getSettings().setAllowContentAccess(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        // Settings are tuned for the first URL here and again for each http navigation in
        // GenericWebViewClient.
        Application.applyWebSettings(settings, url);
        String mobileNo = AppPrefs.getSmsId();
        urlRequest = CommonKotlinMethods.Companion.buildTrackingLink(mobileNo, url, "");
        String formattedUrl = (String) urlRequest.getFirst();
        String postData = (String) urlRequest.getSecond();
        // The second part of the pair becomes extra request headers for this first load only.
        webView.loadUrl(formattedUrl, InputValidator.Companion.createUidMap(postData));
        // LCN links are saved straight into the app's downloads folder
        if  (linkCode != null && !linkCode.equalsIgnoreCase("")) {
            // Replaces the default listener, so LCN downloads use the fixed-name startDownload
            // path and register no completion receiver.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    downloadUrl = url;
                    startDownload();
                }
            });
        }

        return view;
    }

    public class WebAppBridge {

        Activity activity;

        WebAppBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void finishActivity() {
            activity.finish();
        }

    }

    @Override
    public void onDestroyView() {
        // Resetting the field lets a recreated view register the receiver again.
        if (registeredDownloadReceiver != null && activity != null) {
            activity.unregisterReceiver(registeredDownloadReceiver);
        }
        registeredDownloadReceiver = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Later callbacks see null and skip work that needs the activity.
        activity = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections are consumed here even when only the
        // notification item does anything.
        if (item.getItemId() == R.id.notification) {
            Intent notificationIntent = new Intent(activity, NotificationActivity.class);
            startActivityForResult(notificationIntent, 2001);
        }

        return true;
    }

    public class GenericWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            // When the fragment is detached, activity is null and the resulting exception is
            // caught and printed. The dialog is dismissed after whichever page finishes first.
            try {
                if (!activity.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        }
                }
            } catch (Exception e) {
                    e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Every branch returns true, so the WebView never loads a URL on its own; the http branch
         * reloads it explicitly.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            /** Handle Intent based payment options for UPI and Wallet payments*/

            if (url.startsWith("tez:") || url.startsWith("phonepe:") || url.startsWith("upi:") || url.startsWith("gpay:")
                    || url.startsWith("paytm:") || url.startsWith("paytmmp:") || url.startsWith("bhim:") || url.startsWith("credpay:")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(requireActivity(), "No application found to handle the request",Toast.LENGTH_SHORT).show();
                }
                // Returns true even when no app handled the intent, so the page does not try to
                // load the scheme itself.
                return true;
            }

            else if (url.startsWith("tel:")) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent dialerIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(dialerIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(requireActivity(), "No application found to handle the request", Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            else if (url.startsWith("http")) {
                WebSettings webSettings = view.getSettings();
                Application.applyWebSettings(webSettings,url);
                // Replace "http" with "https" in the URL
                String secureUrl = url.replace("http://", "https://");

                // Load the URL with the secure scheme
                view.loadUrl(secureUrl);
                return true;
            }
            else {
                // Any other scheme is only logged and then blocked.
                Application.getInstance().logUnknownWebViewUrl(url);
                return true;
            }

        }
    }
}
