/*
 * Hosts the web checkout: a WebView loads the payment pages, JavaScript bridges expose this
 * activity to those pages, and the activity shows native panels such as the OTP bottom sheet and
 * the customer-id panel. onCreate configures the web view, themes the toolbar from stored colours
 * and fetches the SDK utility script in the background, passing the result to SdkUtilLoadSuccess
 * or SdkUtilLoadError. The flags bottomSheetVisible and custIdUiVisible record which panel is up,
 * so hideActionUI tears down only those. Back presses go through a cancel confirmation when the
 * page is outside the checkout host.
 */
package com.cashfree.pg.ui.web_checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.network.HttpFetchTask;

import com.cashfree.pg.data.local.data_source.SDKPreferenceStore;
import com.cashfree.pg.data.remote.CFExecutorService;
import com.cashfree.pg.ui.CFBasePaymentActivity;
import com.cashfree.pg.ui.CFResponseHandler;

import jsbridge.ActionUiCallbacks;
import jsbridge.CustomerIdCallbacks;
import jsbridge.NativeJsInterface;
import jsbridge.NetBankingJsInterface;
import jsbridge.PaymentJsInterface;
import jsbridge.PaymentWebCallbacks;
import jsbridge.SmsJsInterface;

import webclient.CancelConfirmListener;
import webclient.PaymentChromeClient;
import webclient.PaymentWebViewClient;
import webclient.SdkUtilLoadError;
import webclient.SdkUtilLoadSuccess;
import webclient.ToolbarCloseListener;

import toolbarview.ToolbarViewHolder;

import analytics.AnalyticsEvent;

import java.util.concurrent.ExecutorService;

import resources.DrawableRes;
import resources.IdRes;
import resources.LayoutRes;

public class CFPaymentActivity extends CFBasePaymentActivity
        implements
        PaymentWebCallbacks,
        ActionUiCallbacks,
        OtpBottomSheetFragment.OtpHost,
        CustomerIdCallbacks,
        CustomerIDFragment.CustomerIdHost,
        NativeJsInterface.NativeCallbacks {

    public CFWebView webView;
    public ProgressBar progressBar;

    public boolean bottomSheetVisible;
    public boolean custIdUiVisible;

    public OtpBottomSheetFragment bottomSheet;
    public CustomerIDFragment customerIdFragment;

    public ToolbarViewHolder toolbarViews;

    public static final int NO_REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_cashfree_payment);

        Toolbar toolbar = findViewById(IdRes.cf_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View closeButton = toolbar.findViewById(IdRes.cancel_button);

        webView = findViewById(IdRes.web_view_main);
        progressBar = findViewById(IdRes.progress_web_view);
        closeButton.setOnClickListener(new ToolbarCloseListener(this));
        progressBar.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Remote debugging of web content is turned on only for debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Each bridge object is exposed to page scripts under the given global name, such as
        // window.Android for the native bridge, and each one receives this activity.
        PaymentJsInterface paymentJsInterface = new PaymentJsInterface(this);
        webView.addJavascriptInterface(paymentJsInterface, "PaymentJSInterface");

        SmsJsInterface smsJsInterface = new SmsJsInterface(this);
        webView.addJavascriptInterface(smsJsInterface, "SMSBridge");

        NetBankingJsInterface netBankingJsInterface = new NetBankingJsInterface(this);
        webView.addJavascriptInterface(netBankingJsInterface, "NBBridge");

        NativeJsInterface nativeJsInterface = new NativeJsInterface(this);
        webView.addJavascriptInterface(nativeJsInterface, "Android");

        webView.setWebChromeClient(new PaymentChromeClient(this));

        toolbarViews = new ToolbarViewHolder(toolbar);

        String bgColor = ((SDKPreferenceStore) preferencesRepository.store).values.get("color1");
        if (bgColor == null) {
            bgColor = "";
        }
        String color = ((SDKPreferenceStore) preferencesRepository.store).values.get("color2");
        if (color == null) {
            color = "";
        }
        String hideOrderIDValue = ((SDKPreferenceStore) preferencesRepository.store).values.get("hideOrderId");
        // A missing hideOrderId counts as true. A stored value hides the order id only if it reads
        // "true" in any letter case; any other text shows it.
        boolean hideOrderID = Boolean.parseBoolean(
                hideOrderIDValue != null ? hideOrderIDValue : Boolean.TRUE.toString());

        // Colours must be strings Color.parseColor accepts, such as #RRGGBB; an empty or missing
        // value keeps the default theme.
        if (!bgColor.isEmpty()) {
            toolbarViews.toolbar.setBackgroundColor(Color.parseColor(bgColor));
        }
        // The text colour also tints the up arrow and the close icon; each drawable is wrapped and
        // mutated first so the tint does not change other users of the same drawable.
        if (!color.isEmpty()) {
            int colorValue = Color.parseColor(color);
            toolbarViews.amountText.setTextColor(colorValue);
            toolbarViews.orderIdText.setTextColor(colorValue);

            Drawable upArrow = toolbarViews.toolbar.getNavigationIcon();
            if (upArrow != null) {
                upArrow = DrawableCompat.wrap(upArrow);
                DrawableCompat.setTint(upArrow.mutate(), colorValue);
                toolbarViews.toolbar.setNavigationIcon(upArrow);
            }
            Context toolbarContext = toolbarViews.toolbar.getContext();
            Drawable closeDrawable = toolbarContext.getResources().getDrawable(DrawableRes.ic_close);
            if (closeDrawable != null) {
                closeDrawable = DrawableCompat.wrap(closeDrawable);
                DrawableCompat.setTint(closeDrawable.mutate(), colorValue);
                ImageView closeButtonInner =
                        toolbarViews.toolbar.findViewById(IdRes.cancel_button);
                closeButtonInner.setImageDrawable(closeDrawable);
            }
        }
        toolbarViews.orderIdText.setVisibility(hideOrderID ? View.GONE : View.VISIBLE);
        // The label reads "Order  #" plus the id, with two spaces, and is set only when orderId is
        // present and non-empty.
        if (paymentParams.containsKey("orderId") && !paymentParams.get("orderId").isEmpty()) {
            toolbarViews.orderIdText.setText(String.format("Order  #%s", paymentParams.get("orderId")));
        }
        if (paymentParams.containsKey("orderAmount") && !paymentParams.get("orderAmount").isEmpty()
                && paymentParams.containsKey("orderCurrency") && !paymentParams.get("orderCurrency").isEmpty()) {
            // INR gets a rupee sign in front, any other currency its code after: 100.00 in INR
            // shows "₹ 100.00", in USD "100.00 USD". Amount and currency must both be non-empty.
            boolean isInr = paymentParams.get("orderCurrency").equalsIgnoreCase("INR");
            toolbarViews.amountText.setText(isInr
                    ? String.format("\u20b9 %s", paymentParams.get("orderAmount"))
                    : String.format("%s %s", paymentParams.get("orderAmount"), paymentParams.get("orderCurrency")));
        }
        eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.WEBVIEW_CHECKOUT_OPENED, toString(), null);

        responseHandler = new CFResponseHandler();

        // setPaymentEventLog is called before the fetch below, which logs through
        // webView.paymentEventLog.
        CFWebView webView = this.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(webView, this));
        webView.setPaymentEventLog(eventLogger);

        if (findViewById(IdRes.loader).getVisibility() != View.VISIBLE) {
            findViewById(IdRes.loader).setVisibility(View.VISIBLE);
        }

        // Fetch the SDK utility script for the configured stage
        webView.paymentEventLog.logEvent(AnalyticsEvent.AnalyticsEventType.ACTION_TEMP_REQUEST, webView.toString(), null);
        String stage = paymentParams.get("stage");
        String appId = paymentParams.get("appId");
        SdkUtilLoadSuccess onSuccess = new SdkUtilLoadSuccess(webView, paymentParams);
        SdkUtilLoadError onError = new SdkUtilLoadError(webView, paymentParams);
        // The stage picks the host: TEST selects the test host plus a billpay/ path segment, and
        // any other stage selects the production host with no segment. The version and appId go in
        // the query.
        String sdkUtilUrl = String.format("%s%ssdk-util-js?version=%s&appId=%s",
                "TEST".equals(stage) ? "https://test.payments.example/" : "https://www.payments.example/",
                stage.equals("TEST") ? "billpay/" : "", "1.7.8", appId);
        CFExecutorService executorService = CFExecutorService.getInstance();
        ExecutorService executor = executorService.executor;
        // The fetch is queued only when the shared executor and its REST client both exist;
        // otherwise no script request is made and neither callback runs.
        if (executor != null && executorService.restClient != null) {
            executor.execute(new HttpFetchTask(executorService, sdkUtilUrl, onSuccess, onError));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach the OTP sheet first, and the sheet is then marked hidden for every request
        // code.
        if (bottomSheet != null) bottomSheet.onActivityResult(requestCode, resultCode, data);

        bottomSheetVisible = false;
        // Request code 9901 makes the page show its verification UI; the script's return value is
        // ignored.
        if (requestCode == 9901) {
            eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.WEB_UPI_VERIFY_TRIGGERED, toString(), null);
            webView.evaluateJavascript("window.showVerifyUI()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Only web payments, where paymentOption is present and empty, with a loaded URL get
        // special handling; every other case uses the default back behaviour.
        if (paymentParams != null && paymentParams.containsKey("paymentOption")) {
            boolean isWebPayment = paymentParams.get("paymentOption").isEmpty();
            if (isWebPayment && webView != null && webView.getUrl() != null) {
                // Off the checkout host, back asks the user to confirm cancelling:
                // CancelConfirmListener handles Yes, and No just closes the dialog.
                if (!webView.getUrl().contains("payments.example")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialogBuilder.setTitle("Cancel payment");
                    alertDialogBuilder.setMessage("Are you sure you want to cancel payment?");
                    alertDialogBuilder.setPositiveButton("Yes", new CancelConfirmListener(this));
                    alertDialogBuilder.setNegativeButton("No", null);
                    alertDialogBuilder.show();
                    eventLogger.logEvent(AnalyticsEvent.AnalyticsEventType.NAV_BACK_PRESS, toString(), null);
                } else if (webView.canGoBackOrForward(-2)) {
                    webView.goBack();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void hideActionUI() {
        // Each panel is torn down only when its flag is set, and the flag is cleared first. The
        // customer-id panel also removes its fragment and hides bottom_layout.
        if (bottomSheetVisible) {
            bottomSheetVisible = false;
            if (bottomSheet != null) {
                bottomSheet.dismiss();
            }
        }
        if (custIdUiVisible) {
            custIdUiVisible = false;
            if (customerIdFragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(customerIdFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                ft.commit();
            }
            View view = findViewById(IdRes.bottom_layout);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginTriggered() {
        // Assumes customerIdFragment exists; CustIdUiShowRunnable assigns it when the panel is
        // shown.
        customerIdFragment.updateSavedCustomerId();
    }

    @Override
    public void onCustIDValueChange(String customerId) {
        customerIdFragment.customerId = customerId;
    }

    @Override
    public void showCustIdUI(String displayName) {
        // The flag is set even when no action template is available, so hideActionUI will still
        // hide bottom_layout later. Showing is posted through a Handler on the calling thread's
        // looper, and CustIdUiRunnable then moves it to the UI thread.
        custIdUiVisible = true;
        if (webView.isActionTemplateAvailable()) {
            new Handler().post(new CustIdUiRunnable(this, displayName));
        }
    }

    @Override
    public AssetManager getAssets() {
        return super.getAssets();
    }
}
