/*
 * Chooses how a payment page is opened and builds the matching launch intent. Each instance draws
 * one random stitchingId, which is appended to the CCT URL, passed in the rendering intent and
 * tagged on every metric, so all steps of one payment share it. resolveBrowsingView picks CCT when
 * the request's VIEW_TYPE is WEB_BROWSER or the URL asks for a browser redirect. Otherwise it
 * picks MSHOP when the rendering intent resolves to an app with a valid signature and the config
 * allows it, and falls back to CCT in every other case. It returns the view type and intent as a
 * Pair, and createActivityOptions turns that view type into launch options.
 */
package com.amazon.android.apay.commonlibrary.browsinglib.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.amazon.android.apay.commonlibrary.browsinglib.activity.BrowsingActivity;
import com.amazon.android.apay.commonlibrary.browsinglib.model.BrowsingRequest;
import com.amazon.android.apay.commonlibrary.commonlib.manager.AppConfigManager;
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;
import com.amazon.android.apay.commonlibrary.commonlib.utils.MShopUtil;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayTransactionRequest;

import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Builds the intents and launch options used for the browsing capability.
 */
public class BrowsingManager {

    private static final String TITLE = "BrowsingManager";
    /**
     * Set once per instance and public so callers can tag their own metrics with the same id that
     * goes into the intents.
     */
    public final String stitchingId;

    public BrowsingManager() {
        stitchingId = UUID.randomUUID().toString();
    }

    /**
     *  Creates the Intent for browsing - Chrome Custom Tabs (CCT)
     * @param activity Calling activity
     * @param amazonPayTransactionRequest Amazon Pay request
     * @return Intent
     */
    public final Intent createBrowsingIntent(Context activity, AmazonPayTransactionRequest amazonPayTransactionRequest){
        // The stitchingId is added only when the URL already has a query, so "&" is always a valid
        // separator; a URL whose query is "a=1" ends in "?a=1&stitchingId=<id>", while a URL with
        // no query is passed on unchanged and carries no stitchingId.
        String paymentUrl =  amazonPayTransactionRequest.getPaymentUrl();
        String stitchingId = this.stitchingId;
        try {
            Uri uri = Uri.parse(paymentUrl);
            if(!uri.getQueryParameterNames().isEmpty()) {
                String updatedUrlString =  paymentUrl + "&stitchingId=" + stitchingId ;
                paymentUrl = Uri.parse(updatedUrlString).toString();
            }
            else
                paymentUrl = uri.toString();
        } catch (Exception exception) { /* Do Nothing */}

        // Falls back from MERCHANT_ID in the request data to the caller's package name, then to
        // "UNKNOWN", so the BrowsingRequest never gets a null id from the last two branches.
        String applicationId = (amazonPayTransactionRequest.getData() != null && amazonPayTransactionRequest.getData().containsKey("MERCHANT_ID") ? (String) amazonPayTransactionRequest.getData().get("MERCHANT_ID") : (activity.getPackageName() == null ? "UNKNOWN" : activity.getPackageName()));
        // Toolbar color defaults to white when the request does not supply one.
        String customTabToolbarColor = (amazonPayTransactionRequest.getData() != null && amazonPayTransactionRequest.getData().containsKey("CUSTOM_TAB_TOOLBAR_COLOR") ? (String) amazonPayTransactionRequest.getData().get("CUSTOM_TAB_TOOLBAR_COLOR") : "#FFFFFF");
        Intent intent = new Intent(activity, BrowsingActivity.class);
        BrowsingRequest browsingRequest = new BrowsingRequest(paymentUrl,
                stitchingId, applicationId, customTabToolbarColor);
        // BrowsingActivity has to read the request back under this same extra key.
        intent.putExtra("BrowsingActivityRequest", browsingRequest);
        return intent;
    }

    /**
     *  Creates the Intent for browsing using Kuber (SuperSDK)
     * @param amazonPayTransactionRequest Amazon Pay request
     * @return Intent
     */
    public final Intent createRenderingIntent(AmazonPayTransactionRequest amazonPayTransactionRequest) {

        // Implicit action intent with no component, so it can be resolved against any installed
        // app; resolveBrowsingView pins the component before the intent is launched.
        final Intent mShopIntent = new Intent("com.amazon.mShop.kuber.rendering.activity.PaymentRenderingService");
        mShopIntent.putExtra("url", amazonPayTransactionRequest.getPaymentUrl());
        mShopIntent.putExtra("stitchingId", stitchingId);
        // CLIENT_ID is only set when the request carries a MERCHANT_ID; otherwise the extra is
        // absent.
        if (amazonPayTransactionRequest.getData() != null && amazonPayTransactionRequest.getData().containsKey("MERCHANT_ID")) {
            mShopIntent.putExtra("CLIENT_ID", (String) amazonPayTransactionRequest.getData().get("MERCHANT_ID"));
        }
        // The data URI is part of the intent, so it takes part in deciding which activity can
        // handle it.
        mShopIntent.setData(Uri.parse("apay_wallet_intent://pay"));
        return mShopIntent;
    }


    /**
     *  Creates ActivityOption, as Splash screen is needed to be shown while loading web view
     * for mShop kuber
     */
    public final Bundle createActivityOptions(String viewType){
        // Only the MSHOP view gets options; every other view type yields null, which
        // startActivityForResult accepts as "no options".
        if ("MSHOP".equals(viewType)) {
            Bundle bundle = new Bundle();

            bundle.putInt("android.activity.splashScreenStyle", 1);

            return bundle;
        }

        return null;
    }

    /**
     *  Resolves the Browsing view, whether app, CCT, etc.
     */
    public final Pair resolveBrowsingView(AmazonPayTransactionRequest amazonPayTransactionRequest,
                                     Context activity, String applicationId){

        // Stays "CCT" on every return path except the app-view branch, which sets it to "MSHOP".
        String viewType = "CCT";
        Intent browsingIntent;

        /* Checking VIEW_TYPE from request */
        if((amazonPayTransactionRequest.getData() != null) &&  amazonPayTransactionRequest.getData().containsKey("VIEW_TYPE") &&
                "WEB_BROWSER".equals(amazonPayTransactionRequest.getData().get("VIEW_TYPE"))) {
                InstrumentUtil.addMetricEvent("ViewTypeCCT", TITLE, stitchingId);
                browsingIntent = createBrowsingIntent(activity, amazonPayTransactionRequest);
                return new Pair(viewType, browsingIntent);
        }
        else if(isForceCloseWebView(amazonPayTransactionRequest)){
            InstrumentUtil.addMetricEvent("ViewTypeCCT", TITLE, stitchingId);
            browsingIntent = createBrowsingIntent(activity, amazonPayTransactionRequest);
            return new Pair(viewType, browsingIntent);
        }
        else {
            // App view is used only when mShop is present and the super SDK is enabled in the config
            Boolean appViewAllowed = false;
            Boolean isMshopPresent = false;
            try
            {
                // This copy of the rendering intent is used only to find which installed app
                // handles it; the launched intent is built again below.
                Intent intent = createRenderingIntent(amazonPayTransactionRequest);
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    // Null when no activity handles the intent, which leaves isMshopPresent false
                    // and skips the signature check.
                    ActivityInfo info = intent.resolveActivityInfo(packageManager, 0);
                    if (info != null) {
                        // Signing certificates are requested on API 28 and above, and the older
                        // signatures flag below that, before the package info is handed to the
                        // signature check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        {
                            isMshopPresent = MShopUtil.isValidSignature(packageManager.getPackageInfo(info.packageName, PackageManager.GET_SIGNING_CERTIFICATES));
                        }
                        else
                        {
                            isMshopPresent =  MShopUtil.isValidSignature(packageManager.getPackageInfo(info.packageName, PackageManager.GET_SIGNATURES));
                        }
                    }
                }
                catch(PackageManager.NameNotFoundException ignored){
                    isMshopPresent =  false;
                }


                // The config is fetched only for a present, validly signed app, so appViewAllowed
                // stays false when the app is missing.
                if(isMshopPresent) {
                    try {
                        AppConfigManager configManager = new AppConfigManager();
                        JSONObject configJson = configManager.getConfigData(activity,applicationId);
                        Objects.toString(configJson);
                        // getBoolean throws when the key is missing or not a boolean; the catch
                        // below then sets the flag to true, so any failure reading the config
                        // turns the app view on.
                        appViewAllowed = configJson.getBoolean("isSuperSDKEnabled");
                    }
                    catch (Exception ignore){
                        appViewAllowed = true;
                    }
                }

                if(appViewAllowed) {
                    InstrumentUtil.addMetricEvent("ArcusConfigTrue", TITLE, stitchingId);
                } else {
                    InstrumentUtil.addMetricEvent("ArcusConfigFalse", TITLE, stitchingId);
                }

                if(isMshopPresent) {
                    InstrumentUtil.addMetricEvent("MshopWalletContainerPresent", TITLE, stitchingId);
                } else {
                    InstrumentUtil.addMetricEvent("MshopWalletContainerNotPresent", TITLE, stitchingId);
                }
            }
            catch (Exception exception) {
                InstrumentUtil.addMetricEvent("ViewTypeCCTFallbackMshopCheckError", TITLE, stitchingId);
                appViewAllowed = false;
            }

            if (appViewAllowed) {
                // Open the payment inside the mShop app
                InstrumentUtil.addMetricEvent("ViewTypeAPP", TITLE, stitchingId);

                Intent mShopIntent = createRenderingIntent(amazonPayTransactionRequest);
                // Pinning the component makes the launch explicit, targeting this package and
                // activity instead of whatever resolved the action above.
                mShopIntent.setComponent(new ComponentName("in.amazon"+".mShop.android.shopping", "com.amazon.mShop.kuber.rendering.activity.KuberRenderingActivity"));
                viewType = "MSHOP";

                return new Pair(viewType, mShopIntent);
            }
        }

        // Fall back to CCT
        InstrumentUtil.addMetricEvent("ViewTypeCCTFallback", TITLE, stitchingId);
        browsingIntent = createBrowsingIntent(activity, amazonPayTransactionRequest);
        return new Pair(viewType, browsingIntent);
    }

    /**
     * True only when the path is exactly "/auth_sp" and browserRedirect parses as true, ignoring
     * case: "TRUE" gives true, while "yes" or a missing parameter gives false; any parse exception
     * also gives false.
     */
    private boolean isForceCloseWebView(AmazonPayTransactionRequest amazonPayTransactionRequest){

        try {
            Uri uri = Uri.parse(amazonPayTransactionRequest.getPaymentUrl());
            if("/auth_sp".equals(uri.getPath())) {
                String browserRedirectionPath = uri.getQueryParameter("browserRedirect");
                return browserRedirectionPath != null && Boolean.parseBoolean(browserRedirectionPath);
            }
        }
        catch (Exception exception) {
            // Do nothing, should not throw error
        }
        return false;
    }

    /**
     * Unlike createBrowsingIntent, this returns null when MERCHANT_ID is absent; callers pass that
     * value straight on as the config lookup id.
     */
    public final String getApplicationId(AmazonPayTransactionRequest amazonPayTransactionRequest) {
        String applicationId = null;
        if (amazonPayTransactionRequest.getData() != null && amazonPayTransactionRequest.getData()
                .containsKey("MERCHANT_ID")) {
            applicationId = (String) amazonPayTransactionRequest.getData()
                    .get("MERCHANT_ID");
        }
        return applicationId;
    }
}
