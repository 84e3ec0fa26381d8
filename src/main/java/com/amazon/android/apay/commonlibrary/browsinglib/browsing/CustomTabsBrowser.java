package com.amazon.android.apay.commonlibrary.browsinglib.browsing;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.amazon.android.apay.commonlibrary.browsinglib.model.BrowsingRequest;
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError;

/**
 * Class handling setup and opening of chrome custom tab by browsing manager.
 */
public class CustomTabsBrowser implements BrowsingStrategy {

    public final Context context;


    public CustomTabsBrowser (Context context) {
        this.context = context;
    }

    /**
     * Opens the pay url in a chrome custom tab.
     *
     * @param request contains extras and args to be used by custom tabs
     */
    @Override
    public void launch(BrowsingRequest request) {
        InstrumentUtil.addMetricEvent("CustomTabInvoked", "BrowsingExperience", request.getStitchingId());
        try {
            CustomTabsIntent customTabsIntent = buildCustomTabsIntent(request);
            customTabsIntent.launchUrl(context, Uri.parse(request.getPayUrl()));
        } catch (NoSuchMethodError incompatibleVersionOfChromeTabError) {
            InstrumentUtil.addMetricEvent("CustomTabInvokedIncompatible", "BrowsingExperience", request.getStitchingId());
            throw new AmazonPayError("BROWSING_EXPERIENCE_ERROR",
                    "The current version of chrome custom tabs being used by your application is not compatible with the sdk. " +
                            "Please use version 25+.");
        } catch (Exception error) {
            InstrumentUtil.addMetricEvent("CustomTabInvokedError", "BrowsingExperience", request.getStitchingId());
            // The cause is not attached, so the fallback path only sees this message.
            throw new AmazonPayError("BROWSING_EXPERIENCE_ERROR", "Unable to launch url on custom tabs");
        }
    }

    /**
     * Constructs the intent used to open the custom tab.
     * @param request contains extra args and params to be used in custom tabs creation
     * @return intent which allows us to use the browser/custom tabs to view the provided url
     */
    public final CustomTabsIntent buildCustomTabsIntent(BrowsingRequest request) {
        CustomTabColorSchemeParams colorSchemeParam;

        // Parse the toolbar color string, falling back to white if it is invalid
        try {
            colorSchemeParam = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(Color.parseColor(request.getCustomTabToolbarColor()))
                    .build();
        } catch (Exception exception) {
            colorSchemeParam = new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(Color.parseColor("#FFFFFF"))
                    .build();
        }
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setShowTitle(true)
                .setDefaultColorSchemeParams(colorSchemeParam)
                .build();
        // Pinned to Chrome, matching the package check in BrowsingLauncher, so no other custom tab
        // provider handles it.
        customTabsIntent.intent.setPackage("com.android.chrome");
        Bundle headers = BrowsingLauncher.buildHeaders(request);

        // Headers travel as a browser extra so the pay page gets the SDK version, ids and merchant
        // id.
        customTabsIntent.intent.putExtra("com.android.browser.headers", headers);
        return customTabsIntent;
    }
}
