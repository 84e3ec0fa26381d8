package com.amazon.android.apay.commonlibrary.browsinglib.browsing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;

import com.amazon.android.apay.commonlibrary.browsinglib.model.BrowsingRequest;
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError;

import java.util.Collections;

/**
 * Utility class which encapsulates generation and prioritization of different strategies
 */
public abstract class BrowsingLauncher {
    /**
     * Utility function to generate headers bundle for usage in linking to external browser
     * @param request contains details for mapping to headers
     * @return Bundle containing the transformed headers with details pulled from request
     */
    public static Bundle buildHeaders(BrowsingRequest request) {
        // The same headers are sent on both the custom tab and the external browser paths.
        Bundle bundle = new Bundle();
        bundle.putString("x-amz-sdk-version", "L.1.3.5");
        bundle.putString("x-amz-sdk-stitching-id", request.getStitchingId());
        // The stitching id is sent as the request id too, so both headers carry the same value.
        bundle.putString("x-amz-sdk-request-id", request.getStitchingId());
        bundle.putString("x-amz-sdk-client-id", request.getMerchantId());
        return bundle;
    }

    /**
     * Function to resolve and execute the browser launch strategy
     * @param request contains details for browsing launch
     * @param context aids in resolving both the browser launch strategy and execution of that same
     */
    public static void launchBrowser(BrowsingRequest request, Context context) {
        BrowsingStrategy strategy;
        // Custom tabs are chosen only when Chrome is installed and supports them; otherwise the
        // plain browser intent is used.
        if (CustomTabsClient.getPackageName(context, Collections.singletonList("com.android.chrome")) != null) {
            strategy = new CustomTabsBrowser(context);
        } else {
            strategy = new ExternalBrowser(context);
        }
        try {
            strategy.launch(request);
        } catch (AmazonPayError e) {
            // Only a failed custom tab launch falls back to the external browser
            if (!(strategy instanceof CustomTabsBrowser)) {
                // An external browser failure already comes wrapped as AmazonPayError, so it is
                // thrown again unchanged.
                throw e;
            }
            InstrumentUtil.addMetricEvent("ExternalBrowserFallback", "BrowsingExperience", request.getStitchingId());
            InstrumentUtil.addMetricEvent("ExternalBrowserInvoked", "BrowsingManager", request.getStitchingId());
            // Does the same work as ExternalBrowser.launch but logs the fallback metric first.
            try {
                Uri uri = Uri.parse(request.getPayUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The application id gets a suffix so this flow reuses one browser tab of its own
                // instead of sharing the host app's.
                intent.putExtra("com.android.browser.application_id", context.getPackageName() + ".amazon.apay");
                intent.putExtra("com.android.browser.headers", buildHeaders(request));
                context.startActivity(intent);
            } catch (Exception error) {
                InstrumentUtil.addMetricEvent("ExternalBrowserInvokedError", "BrowsingManager", request.getStitchingId());
                throw new AmazonPayError("BROWSING_EXPERIENCE_ERROR", "Unable to launch url on external browser", error);
            }
        }
    }
}
