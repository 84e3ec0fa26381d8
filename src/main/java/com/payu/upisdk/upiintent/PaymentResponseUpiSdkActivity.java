package com.payu.upisdk.upiintent;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics2.AnalyticsProvider;
import app.analytics2.PayUAnalytics;
import app.analytics.SinkRegistry;

import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.socketverification.interfaces.PayUSocketEventListener;
import com.payu.socketverification.socket.SocketHandler;
import com.payu.socketverification.socket.SocketPaymentResponse;
import com.payu.socketverification.widgets.PayUProgressDialog;
import com.payu.upisdk.PackageListDialog;
import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.Upi;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.util.UpiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.zenderia.infinity.R;
import core.UpiSession;

import helper.CancelClickListener;
import helper.PaymentHelper;

import upi.payment.PaymentResultHandler;

import listeners.PaymentFlowListener;

import logging.Logger;

/**
 * Runs UPI intent and UPI collect payments and reports the result through the UPI callback.
 */
@SuppressWarnings("all")
public class PaymentResponseUpiSdkActivity extends FragmentActivity implements PayUSocketEventListener, PaymentFlowListener {


    /**
     * The wvCollect view from the layout; it is set only after setContentView in onCreate, so
     * every use checks it for null.
     */
    public WebView webView;
    public String paymentType;
    /**
     * Static, so the value outlives this instance; both the intent flow (from the server response)
     * and the generic collect flow (from the "returnUrl" extra) write it.
     */
    public static String returnUrl;
    public String postData;
    public PaymentHelper paymentHelper;
    /**
     * Built in handlePaymentResponse: installed apps the server listed come first, in server
     * order, then the remaining installed apps.
     */
    public ArrayList<UpiApp> selectedApps;
    public ArrayList<UpiApp> installedApps;

    public UpiConfig upiConfig;
    public PaymentResponse paymentResponse;
    public PayUAnalytics analytics;
    public PaymentOption paymentOption;
    /**
     * Set once the app chooser has been shown and kept in the saved state, so a recreated activity
     * neither repeats the initiate request nor shows the chooser twice.
     */
    public Boolean upiAppAlreadyOpened = false;
    /**
     * Created lazily by showProgressDialog and cleared to null when a page finishes loading or the
     * activity is destroyed, so the next call builds a fresh dialog.
     */
    public PayUProgressDialog progressDialog;
    public SocketPaymentResponse socketPaymentResponse;
    /**
     * Set to "response_from_psp" when a payment app returns a non-success status; the
     * HTTP-verification branch of onActivityResult passes it to finish as the detail.
     */
    public String lastResponseStatus = "";
    public AlertDialog backPressDialog;


    /**
     * Enables JavaScript and registers PaymentResultHandler under the name "PayU" so page script
     * can report the result; it must run before postToWebView, because the interface has to exist
     * before the page loads, and the view stays GONE until postToWebView shows it.
     */
    public final void setupWebView() {
        if (webView != null) {

            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new PaymentResultHandler(PaymentResponseUpiSdkActivity.this, analytics, upiConfig), "PayU");
            webView.setVisibility(View.GONE);

            // Only page completion matters here: the spinner is dismissed once a page finishes
            // loading, unless the activity is already finishing or destroyed.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        if (!isFinishing() && !isDestroyed()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
        }

    }


    /**
     * Expands the window to full size, shows the WebView and POSTs the body as bytes in the
     * platform default charset; postData must not be null because its bytes are taken directly.
     */
    public final void postToWebView(String url, String postData) {
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "URL web " + url);
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Postdata web " + postData);
        if (webView != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setVisibility(View.VISIBLE);
            webView.postUrl(url, postData.getBytes());
        }
    }


    /**
     * The dialog is built even when a custom progress view is set in the session, but it is shown
     * only when there is none; it is made non-cancelable so the back key cannot hide it during
     * loading.
     */
    public final void showProgressDialog() {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog == null) {
                progressDialog = new PayUProgressDialog(PaymentResponseUpiSdkActivity.this, UpiSession.SINGLETON.customView);
            }
            progressDialog.setCancelable(false);
            if (UpiSession.SINGLETON.customView == null && !isFinishing() && !isDestroyed()) {
                progressDialog.setPayUDialogSettings(PaymentResponseUpiSdkActivity.this);
                progressDialog.show();
            }
        }
    }


    /**
     * Reports error 1002 with "MERCHANT_INFO_NOT_PRESENT" to the session callback, if one is set,
     * and then closes the activity.
     */
    public final void finishWithMerchantInfoError() {

        Logger.log("Class Name: " + this.getClass().getCanonicalName() + " Err 1002");
        PayUUPICallback upiCallback = UpiSession.SINGLETON.callback;
        if (upiCallback != null) {
            upiCallback.onUpiErrorReceived(1002, "MERCHANT_INFO_NOT_PRESENT");
        }
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    /**
     * With showWarning true, a user cancel is logged as back_button_cancel and finished as
     * "cancel" with the given data; with false, the payment is finished as "failure" with the
     * fixed message about no UPI apps and collect being disabled.
     */
    @Override
    public void onCancelled(boolean showWarning, String data) {
        if (showWarning) {
            if (upiConfig != null && paymentOption != null && paymentOption.getAnalyticsKey() != null && analytics != null) {
                analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), paymentOption.getAnalyticsKey().toLowerCase(), "back_button_cancel", upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
            }
            paymentHelper.finish("cancel", data);
        } else {
            if (upiConfig != null && paymentOption != null && paymentOption.getAnalyticsKey() != null && analytics != null) {
                analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), paymentOption.getAnalyticsKey().toLowerCase(), "No Upi apps present and collect disabled.", upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
            }
            paymentHelper.finish("failure", "No Upi apps present and collect disabled.");
        }
    }

    /**
     * Logs the event "<analyticsKey>_payment_app" with the value "package_version", for example
     * "com.example.app_1.2" for package com.example.app at version 1.2, then hands the launch to
     * paymentHelper.selectPaymentApp.
     */
    @Override
    public void onPaymentAppSelected(String packageName, String appVersion) {
        if (upiConfig != null && paymentOption != null && paymentOption.getAnalyticsKey() != null && analytics != null) {
            analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), paymentOption.getAnalyticsKey().toLowerCase() + "_payment_app", packageName + "_" + appVersion, upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
        }
        paymentHelper.selectPaymentApp(packageName);
    }

    /**
     * Type 1003 is ended through the helper as a "cancel" with "Technical Error"; every other type
     * is passed unchanged to the session callback, and the activity stays open.
     */
    @Override
    public void errorReceived(int type, String error) {
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Error Received " + error);
        if (type == 1003) {
            if (paymentHelper != null) {
                paymentHelper.finish("cancel", "Technical Error");
            }
        } else {
            PayUUPICallback upiCallback = UpiSession.SINGLETON.callback;
            if (upiCallback != null) {
                upiCallback.onUpiErrorReceived(type, error);

            } else {
                Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Upi callback class should not be null onPaymentSuccess");
            }
        }
    }


    /**
     * Only the exact string "success" in sourceData counts as success; any other value reports
     * failure. In both cases referenceId is the first callback argument, and the activity finishes
     * whether or not a callback exists.
     */
    @Override
    public void getSocketResult(String paymentId, String referenceId, String sourceData, boolean is_bulk_pull) {
        if (sourceData.equals("success")) {
            PayUUPICallback upiCallback = UpiSession.SINGLETON.callback;
            if (upiCallback != null) {
                analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), "trxn_status_upi_sdk", "success_transaction", upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
                upiCallback.onPaymentSuccess(referenceId, null);
            } else {
                Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Upi callback class should not be null onPaymentSuccess");
            }
        } else {
            PayUUPICallback upiCallback = UpiSession.SINGLETON.callback;
            if (upiCallback != null) {
                analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), "trxn_status_upi_sdk", "failure_transaction", upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
                upiCallback.onPaymentFailure(referenceId, null);
            } else {
                Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Upi callback class should not be null onPaymentFailure");
            }
        }
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    /**
     * The response is stored in the field before any checks so that onSaveInstanceState and
     * onActivityResult can read it. A complete response then goes on to app selection.
     */
    @Override
    public void handlePaymentResponse(PaymentResponse payuPaymentResponse) {
        paymentResponse = payuPaymentResponse;
        // A response missing required fields ends with a merchant info error or a decoded failure result.
        if (payuPaymentResponse == null) {
            finishWithMerchantInfoError();
        } else if (
                TextUtils.isEmpty(payuPaymentResponse.returnUrl)
                        || TextUtils.isEmpty(paymentResponse.merchantVpa)
                        || TextUtils.isEmpty(paymentResponse.referenceId)
        ) {
            // Only statusCode 0 together with a non-empty encodedResult goes on to decoding; a
            // non-zero code or a missing result ends at once with the merchant info error.
            if (payuPaymentResponse.statusCode != 0 || TextUtils.isEmpty(payuPaymentResponse.encodedResult)) {
                finishWithMerchantInfoError();
            } else {
                String v = payuPaymentResponse.encodedResult;
                String decodedData = null;
                try {
                    // Decodes with Base64.DEFAULT and builds text in the platform default charset;
                    // malformed input throws IllegalArgumentException, which leaves decodedData
                    // null and so leads to the merchant info error.
                    decodedData = new String(Base64.decode(v, Base64.DEFAULT));
                } catch (IllegalArgumentException e) {
                    // invalid Base64, handled below as a missing result
                }
                if (decodedData == null) {
                    finishWithMerchantInfoError();
                } else {
                    PayUUPICallback upiCallback = UpiSession.SINGLETON.callback;
                    if (upiCallback != null) {
                        // The decoded text is passed as the first argument of onPaymentFailure.
                        upiCallback.onPaymentFailure(decodedData, null);
                    }
                }
            }
        } else {


            final PaymentOption paymentOption = this.paymentOption;
            // The TEZ option goes straight to its fixed package name without showing a chooser.
            if (paymentOption == PaymentOption.TEZ) {
                paymentHelper.selectPaymentApp("com.google.android.apps.nbu.paisa.user");
            } else if ((paymentOption == PaymentOption.UPI_INTENT || paymentOption == PaymentOption.UPI_INTENT_TPV) && !isFinishing() && !isDestroyed() && !upiAppAlreadyOpened) {

                // A configured specific package skips the chooser. Its versionName is looked up
                // only for analytics; if the package is not installed, NameNotFoundException
                // leaves the version as "" and the selection still goes ahead.
                if (upiConfig.getPackageNameForSpecificApp() != null && upiConfig.getPackageNameForSpecificApp().length() > 0) {
                    String packageName = upiConfig.getPackageNameForSpecificApp();
                    String appVersion = "";

                    String packageNameForSpecificApp = upiConfig.getPackageNameForSpecificApp();

                    try {
                        PackageManager manager = this.getPackageManager();
                        PackageInfo info = manager.getPackageInfo(packageNameForSpecificApp, 0);
                        String version = info.versionName;

                        Logger.log("PackageName: " + packageNameForSpecificApp + " App version: " + version);

                        appVersion = version;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                    onPaymentAppSelected(packageName, appVersion);

                } else {
                    returnUrl = payuPaymentResponse.returnUrl;
                    selectedApps = new ArrayList<>();
                    // For each server app in server order, the installed list is scanned; each
                    // equal entry takes the server's details, moves to selectedApps and is removed
                    // from installedApps, so it is not added twice. Example: server [B, A] with
                    // installed [A, B, C] gives selected [B, A]; addAll below then makes [B, A,
                    // C].
                    if (payuPaymentResponse.upiAppList != null && payuPaymentResponse.upiAppList.size() > 0) {
                        for (UpiApp app : payuPaymentResponse.upiAppList) {
                            Iterator<UpiApp> itr = installedApps.iterator();
                            while (itr.hasNext()) {
                                UpiApp upiApp = itr.next();
                                if (upiApp.equals(app)) {
                                    upiApp.details = app.details;
                                    selectedApps.add(upiApp);
                                    itr.remove();
                                }
                            }
                        }
                    }
                    // Appends the installed apps the server did not list after the server-ordered
                    // ones.
                    if (selectedApps != null && installedApps != null) {
                        selectedApps.addAll(installedApps);
                    }
                    ArrayList<UpiApp> d = selectedApps;
                    UpiConfig upiConfig = this.upiConfig;
                    // The dialog receives the list, the config and the response as arguments;
                    // retaining the instance keeps the fragment across configuration changes, and
                    // it is shown under the tag "packageList".
                    PackageListDialog packageListDialog = new PackageListDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", d);
                    bundle.putParcelable("cb_config", upiConfig);
                    bundle.putParcelable("paymentResponse", payuPaymentResponse);
                    packageListDialog.setArguments(bundle);
                    packageListDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.UpiSdkFullScreenDialogStyle);
                    packageListDialog.setRetainInstance(true);
                    packageListDialog.show(getSupportFragmentManager(), "packageList");
                    // Set after showing the dialog so that a repeated response, or a recreation,
                    // does not open a second chooser.
                    upiAppAlreadyOpened = true;
                }
            }
        }
    }

    /**
     * Handles only request code 101. The status is read from the "Status" extra, or else parsed
     * from the "response" string extra; when neither extra is present it stays null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Result code " + resultCode + " Dataa  " + data);
            Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Is UpiDisabled ... " + (paymentResponse != null && paymentResponse.socketResponse != null ? paymentResponse.socketResponse.getUpiPushDisabled() : null));
            if (resultCode == RESULT_OK && data != null) {

                String response = null;
                if (data.hasExtra("Status")) {
                    response = data.getStringExtra("Status");
                } else if (data.hasExtra("response")) {
                    String responseString = data.getStringExtra("response");
                    response = (String) UpiUtils.parseResponse(responseString).get("Status");
                }
                if (analytics != null && paymentOption != null && paymentOption.getAnalyticsKey() != null) {
                    analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), paymentOption.getAnalyticsKey().toLowerCase() + "_payment_app_response", response, upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
                }
                // A null status is handled like "SUCCESS": both go on to verification instead of
                // finishing with the app's own status.
                if (response == null || response.equalsIgnoreCase("SUCCESS")) {
                    String key = lastResponseStatus;
                    analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), "upi_socket", "push_enabled", upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
                    // Socket verification runs only when upiPushDisabled is exactly "0". It copies
                    // the reference id, transaction id and the socket timing and URL fields into a
                    // SocketPaymentResponse, and opens the socket only when a transaction id was
                    // set. Otherwise the payment is finished as "FAILURE" with lastResponseStatus
                    // as the detail.
                    if (paymentResponse != null && paymentResponse.socketResponse != null && paymentResponse.socketResponse.getUpiPushDisabled() != null && paymentResponse.socketResponse.getUpiPushDisabled().equals("0")) {
                        analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), "verify_type", "socket", upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
                        socketPaymentResponse = new SocketPaymentResponse();
                        if (paymentResponse != null) {
                            socketPaymentResponse.setReferenceId(paymentResponse.referenceId);
                            if (upiConfig != null && upiConfig.getTransactionID() != null) {
                                socketPaymentResponse.setTxnId(upiConfig.getTransactionID());
                            }
                            socketPaymentResponse.setUpiPushDisabled(paymentResponse.socketResponse.getUpiPushDisabled());
                            socketPaymentResponse.setUpiServicePollInterval(paymentResponse.socketResponse.getUpiServicePollInterval());
                            socketPaymentResponse.setSdkUpiPushExpiry(paymentResponse.socketResponse.getSdkUpiPushExpiry());
                            socketPaymentResponse.setSdkUpiVerificationInterval(paymentResponse.socketResponse.getSdkUpiVerificationInterval());
                            socketPaymentResponse.setPushServiceUrl(paymentResponse.socketResponse.getPushServiceUrl());
                        }
                        if (socketPaymentResponse != null && socketPaymentResponse.getTxnId() != null) {
                            SocketHandler.getInstance().createSocket(socketPaymentResponse, this, this);
                        }
                    } else {
                        analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), "long_polling_from", "verify_using_http", upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
                        paymentHelper.finish("FAILURE", key);
                    }
                    Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Return FAILURE");
                } else {
                    Logger.log("Payment App response " + response);
                    lastResponseStatus = "response_from_psp";
                    paymentHelper.finish(response, "response_from_psp");
                }
            } else {
                Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Cancel return");
                paymentHelper.finish("cancel", "Customer cancelled on PSP App");
            }
        }
    }

    /**
     * Builds a confirmation dialog whose Ok and Cancel buttons both go to CancelClickListener, and
     * lets the session callback adjust the builder before it is created. The dialog is shown only
     * when a callback exists, and super is not called, so without a callback the back press does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        CancelClickListener clickListener = new CancelClickListener(PaymentResponseUpiSdkActivity.this);
        if (!isFinishing() && !isDestroyed()) {
            String message = getString(R.string.do_you_really_want_to_cancel_the_transaction);
            AlertDialog.Builder builder = new AlertDialog.Builder(PaymentResponseUpiSdkActivity.this, R.style.upi_sdk_dialog);
            if (message != null)
                builder.setMessage(message);
            builder.setPositiveButton("Ok", clickListener);
            builder.setNegativeButton("Cancel", clickListener);
            PayUUPICallback upiCallback = UpiSession.SINGLETON.callback;
            if (upiCallback != null) {
                upiCallback.onBackButton(builder);
                backPressDialog = builder.create();
                backPressDialog.show();
            }
        }
    }

    /**
     * Reads the config from intent extras; values in the saved state under the same keys then
     * replace it. SocketHandler is told about creation before any flow starts. Nothing happens at
     * all when the intent has no extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().getExtras() != null) {
            upiConfig = getIntent().getExtras().getParcelable("upiConfig");
            SocketHandler.getInstance().onActivityCreated(this, this);
            if (savedInstanceState != null) {
                if (savedInstanceState.get("is_upi_app_already_opened") != null)
                    upiAppAlreadyOpened = savedInstanceState.getBoolean("is_upi_app_already_opened");
                if (savedInstanceState.get("upiConfig") != null)
                    upiConfig = savedInstanceState.getParcelable("upiConfig");
                if (savedInstanceState.get("payment_response") != null)
                    paymentResponse = savedInstanceState.getParcelable("payment_response");
            }

            if (upiConfig != null) {
                postData = upiConfig.getPayuPostData();
                paymentType = upiConfig.getPaymentType();
                upiConfig.setProgressDialogCustomView(UpiSession.SINGLETON.customView);

                // setTheme has to come before setContentView for the opaque theme to apply to the
                // "upi" and "upi_generic" screens.
                if ("upi".equalsIgnoreCase(paymentType) || "upi_generic".equalsIgnoreCase(paymentType)) {
                    setTheme(R.style.upi_sdk_opaque_screen);
                }
                setContentView(R.layout.activity_payment_response);
                analytics = (PayUAnalytics) (new SinkRegistry(getApplicationContext())).getSink(AnalyticsProvider.PAYU_ANALYTICS);
                webView = findViewById(R.id.wvCollect);

                // paymentType must not be null here, since toLowerCase is called on it; it is
                // lowercased again with Locale.ROOT for the switch so that case folding does not
                // depend on the device locale.
                analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), "payment_option", paymentType.toLowerCase(), upiConfig.getMerchantKey(), upiConfig.getTransactionID()));
                switch (paymentType.toLowerCase(Locale.ROOT)) {
                    // "upi", "upitpv" and "teztpv" share the WebView collect flow; only the chosen
                    // PaymentOption differs. The spinner is shown before the form is posted to the
                    // config's post URL.
                    case "upi": // collect
                    case "upitpv": // collect tpv
                    case "teztpv": // tez tpv
                        setupWebView();
                        if (paymentType.equalsIgnoreCase("upitpv")) {
                            paymentOption = PaymentOption.UPI_COLLECT_TPV;
                        } else if (paymentType.equalsIgnoreCase("teztpv")) {
                            paymentOption = PaymentOption.TEZ_TPV;
                        } else {
                            paymentOption = PaymentOption.UPI_COLLECT;
                        }
                        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Payment Started for UpiCollect >>> " + paymentOption.getPackageName());
                        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "PostDataUpiSdk " + postData);
                        showProgressDialog();
                        postToWebView(upiConfig.getPostUrl(), postData);
                        break;
                    case "inttpv":
                    case "intent": // intent and intent tpv
                        if (paymentType.equalsIgnoreCase("inttpv")) {
                            paymentOption = PaymentOption.UPI_INTENT_TPV;
                        } else {
                            paymentOption = PaymentOption.UPI_INTENT;
                        }
                        // A helper built from a restored intentUrl is kept only when the chooser
                        // was already opened; otherwise the block below replaces it with a fresh
                        // helper.
                        if (!isFinishing() && !isDestroyed()) {
                            if (paymentResponse != null && paymentResponse.intentUrl != null) {
                                paymentHelper = new PaymentHelper(this, postData, paymentResponse.intentUrl);
                            }
                            if (!upiAppAlreadyOpened) {
                                paymentHelper = new PaymentHelper(this, postData);
                                installedApps = new ArrayList<>();
                                Intent n = new Intent();
                                n.setData(Uri.parse("upi://pay?"));
                                @SuppressLint("QueryPermissionsNeeded")
                                List<ResolveInfo> appsList = getPackageManager().queryIntentActivities(n, PackageManager.MATCH_DEFAULT_ONLY);
                                for (ResolveInfo app : appsList) {
                                    try {
                                        Logger.log("UPI Installed App....... " + app.activityInfo.packageName);
                                        PackageManager packageManager = getPackageManager();
                                        PackageInfo packageInfo = packageManager.getPackageInfo(app.activityInfo.packageName, 0);
                                        String displayName = (String) packageManager.getApplicationLabel(packageInfo.applicationInfo);
                                        installedApps.add(new UpiApp(displayName, packageInfo.packageName));

                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The helper is started before the initiate request. The request
                                // body is the helper's postData with "&txn_s2s_flow=2" appended,
                                // and the URL comes from the session config, not the intent
                                // config. It runs on THREAD_POOL_EXECUTOR, and its result goes to
                                // paymentHelper under the tag "initiate"; without a session
                                // config, error 1022 is reported instead.
                                paymentHelper.start();
                                // initiate the server-to-server intent flow
                                PayUNetworkAsyncTaskData taskData = new PayUNetworkAsyncTaskData();
                                taskData.setHttpMethod("POST");
                                taskData.setPostData(paymentHelper.postData.concat("&txn_s2s_flow=2"));
                                UpiConfig sessionConfig = UpiSession.SINGLETON.upiConfig;
                                if (sessionConfig != null) {
                                    taskData.setUrl(sessionConfig.getPostUrl());
                                    new PayUNetworkAsyncTask(paymentHelper, "initiate")
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskData);
                                } else {
                                    PayUUPICallback upiCallback = UpiSession.SINGLETON.callback;
                                    if (upiCallback != null) {
                                        upiCallback.onUpiErrorReceived(1022, "UpiConfig must not be null! " + PaymentHelper.class.getSimpleName());
                                    }
                                }
                            }
                        }
                        break;
                    // Setting Upi.isRecreating makes the next onDestroy skip onPaymentTerminate
                    // once. The "postdata_collect" extra is the POST body and the "returnUrl"
                    // extra is the target; both must be present for anything to load.
                    case "upi_generic": // generic collect in the webview
                        Upi.isRecreating = true;
                        setupWebView();
                        showProgressDialog();
                        paymentOption = PaymentOption.UPI_COLLECT_GENERIC;
                        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Payment Started for UpiCollect >>> " + paymentOption.getPackageName());
                        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getStringExtra("postdata_collect") != null && getIntent().getStringExtra("returnUrl") != null) {
                            String postUrl = getIntent().getExtras().getString("postdata_collect");
                            String returnurl = getIntent().getStringExtra("returnUrl");
                            returnUrl = returnurl;
                            postToWebView(returnurl, postUrl);
                        }
                        break;
                }
            }
            // Sends "<key>_launched" for whichever option the switch chose; an unmatched payment
            // type leaves paymentOption null, and nothing is sent.
            if (paymentOption != null && paymentOption.getAnalyticsKey() != null && analytics != null) {
                analytics.send(UpiUtils.buildAnalyticsEvent(getApplicationContext(), paymentOption.getAnalyticsKey().toLowerCase(), paymentOption.getAnalyticsKey().toLowerCase() + "_launched", upiConfig.getMerchantKey(), upiConfig.getTransactionID()));

            }
        }
    }

    /**
     * Tells SocketHandler about the destroy, dismisses the helper's dialog and clears the helper's
     * reference to this activity, then closes the back-press and progress dialogs.
     * onPaymentTerminate is reported unless Upi.isRecreating is set; in that case the flag is
     * reset, so only one destroy is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "OnDestroy ");

        SocketHandler.getInstance().onActivityDestroyed(this);

        if (paymentHelper != null) {
            if (paymentHelper.dialog != null) {
                if (paymentHelper.dialog.isShowing()) {
                    paymentHelper.dialog.dismiss();
                    paymentHelper.dialog = null;
                }
            }
            paymentHelper.activity = null;
        }
        if (backPressDialog != null)
            backPressDialog.dismiss();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        Logger.log("Class Name: " + this.getClass().getCanonicalName() + "Is recreating " + Upi.isRecreating);
        if (!Upi.isRecreating) {
            PayUUPICallback upiCallback = UpiSession.SINGLETON.callback;
            if (upiCallback != null) {
                upiCallback.onPaymentTerminate();
            }
        } else {
            Upi.isRecreating = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets SocketHandler react to the activity leaving the foreground.
        SocketHandler.getInstance().onActivityPaused(this);
    }

    /**
     * Reads the same three keys as onCreate. It runs after onCreate, so these values win; a
     * missing boolean key yields false.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        upiConfig = savedInstanceState.getParcelable("upiConfig");
        paymentResponse = savedInstanceState.getParcelable("payment_response");
        upiAppAlreadyOpened = savedInstanceState.getBoolean("is_upi_app_already_opened");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys here must match those read in onCreate and onRestoreInstanceState.
        outState.putParcelable("upiConfig", upiConfig);
        outState.putParcelable("payment_response", paymentResponse);
        outState.putBoolean("is_upi_app_already_opened", upiAppAlreadyOpened);
    }

    /**
     * Once the socket exists, starts listening with the merchant key, the transaction id and the
     * custom progress view; upiConfig must be set by then.
     */
    @Override
    public void onSocketCreated() {
        SocketHandler.getInstance().startSocketEvents(upiConfig.getMerchantKey(), upiConfig.getTransactionID(), this, upiConfig.getProgressDialogCustomView());
    }

    /**
     * Reuses onCancelled with showWarning true, so a cancel from the socket gets the same
     * analytics event and "cancel" finish as a user cancel.
     */
    @Override
    public void transactionCancelled() {
        onCancelled(true, "Customer cancelled on PSP App");
    }
}
