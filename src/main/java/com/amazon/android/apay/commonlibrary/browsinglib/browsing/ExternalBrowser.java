/*
 * Opens the request's pay URL with whatever app handles a plain view intent. BrowsingLauncher uses
 * this strategy when CustomTabsClient finds no package for the custom-tab path. Any launch failure
 * is recorded as a metric and rethrown as a browsing error.
 */
package com.amazon.android.apay.commonlibrary.browsinglib.browsing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.android.apay.commonlibrary.browsinglib.model.BrowsingRequest;
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError;

/**
 * Class handling opening of browser by browsing manager.
 */
public class ExternalBrowser implements BrowsingStrategy {
    public final Context context;

    public ExternalBrowser (Context context) {
        this.context = context;
    }

    @Override
    public void launch(BrowsingRequest request) {
        InstrumentUtil.addMetricEvent("ExternalBrowserInvoked", "BrowsingManager", request.getStitchingId());
        try {
            Uri uri = Uri.parse(request.getPayUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.android.browser.application_id", context.getPackageName() + ".amazon.apay");
            intent.putExtra("com.android.browser.headers", BrowsingLauncher.buildHeaders(request));
            context.startActivity(intent);
        } catch (Exception error) {
            InstrumentUtil.addMetricEvent("ExternalBrowserInvokedError", "BrowsingManager", request.getStitchingId());
            // BrowsingLauncher rethrows this because the strategy is not the custom-tab one, so
            // BrowsingActivity finishes with RESULT_CANCELED and the error extra.
            throw new AmazonPayError("BROWSING_EXPERIENCE_ERROR", "Unable to launch url on external browser", error);
        }
    }
}
