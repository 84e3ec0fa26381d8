/*
 * Implements the browsing role by handing view choice to a new BrowsingManager on each call, so
 * each call gets its own stitchingId. startBrowsing launches the chosen intent for a result and,
 * if an MSHOP launch throws, retries once with a CCT intent. getBrowsingIntent only returns the
 * intent and its options for the caller to launch. Both log an Error metric with the stack trace
 * on failure and rethrow AmazonPayError as is, wrapping any other exception in one.
 */
package com.amazon.android.apay.commonlibrary.browsinglib.role;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.amazon.android.apay.commonlibrary.browsinglib.manager.BrowsingManager;
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil;
import com.amazon.android.apay.commonlibrary.interfaces.internal.SDKBrowsingRole;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError;
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayTransactionRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SDKBrowsingRoleImpl implements SDKBrowsingRole {

    /**
     * Entrypoint for launching browsing activity.
     *
     * @param amazonPayTransactionRequest - The transaction request
     * @param activity                    - Source activity
     * @param requestCode                 - The request code for browsing activity
     */
    @Override
    public void startBrowsing(AmazonPayTransactionRequest amazonPayTransactionRequest, Activity activity, int requestCode) {
        // Created before the try so its stitchingId is available to the error metric in the catch.
        BrowsingManager browsingManager = new BrowsingManager();
        try {
            InstrumentUtil.addMetricEvent("Initiate", "BrowsingManager", browsingManager.stitchingId);
            Pair viewTypeAndIntent = browsingManager.resolveBrowsingView(amazonPayTransactionRequest, activity, browsingManager.getApplicationId(amazonPayTransactionRequest));

            try {

                // For CCT the options bundle is null; for MSHOP it carries the splash screen
                // option.
                activity.startActivityForResult((Intent) viewTypeAndIntent.second, requestCode, browsingManager.createActivityOptions((String) viewTypeAndIntent.first));
            }
            catch (Exception exception){
                // Only a failed mShop launch retries with the custom tab; a failed CCT launch is
                // rethrown and reported as an error.
                if ("MSHOP".equals(viewTypeAndIntent.first)) {
                    // Fallback to CCT
                    InstrumentUtil.addMetricEvent("ViewTypeCCTFallbackMshopOpenError", "BrowsingManager", browsingManager.stitchingId);
                    Intent browsingIntent = browsingManager.createBrowsingIntent(activity, amazonPayTransactionRequest);
                    // The CCT retry is launched without options, and an exception here goes
                    // straight to the outer catch with no further fallback.
                    activity.startActivityForResult(browsingIntent, requestCode);
                } else {
                    // Rethrown to the outer catch, which logs it and wraps it as a PAYMENT_ERROR
                    // unless it is already an AmazonPayError.
                    throw exception;
                }
            }

            // Logged only when the first launch or the CCT retry returned without throwing.
            InstrumentUtil.addMetricEvent("Completed", "BrowsingManager", browsingManager.stitchingId);

        } catch (Exception paymentErrors)  {
            // Logs the full stack trace as text along with the stitchingId, so a failure can be
            // matched to its Initiate metric.
            InstrumentUtil.addMetricEvent("Error", "BrowsingManager", "BrowsingError",
                    Arrays.toString(paymentErrors.getStackTrace()), browsingManager.stitchingId);
            if (paymentErrors instanceof AmazonPayError) {
                throw paymentErrors;
            } else {
                throw new AmazonPayError("PAYMENT_ERROR", "Something went wrong!!",
                        paymentErrors);
            }
        }
    }

    /**
     * Returns the browsing intent and its launch options.
     *
     * @param amazonPayTransactionRequest - The transaction request
     * @param activity                    - Source context
     * @return map holding the "Intent" and its "Options"
     */
    @Override
    public Map<String, Object> getBrowsingIntent(AmazonPayTransactionRequest amazonPayTransactionRequest, Context activity){
        BrowsingManager browsingManager = new BrowsingManager();
        Pair viewTypeAndIntent;
        HashMap<String, Object> intentAndOptions = new HashMap<>();
        try {
            viewTypeAndIntent = browsingManager.resolveBrowsingView(amazonPayTransactionRequest, activity, browsingManager.getApplicationId(amazonPayTransactionRequest));
            // On success the map always has both keys; "Options" holds null for the CCT view.
            intentAndOptions.put("Intent", viewTypeAndIntent.second);
            intentAndOptions.put("Options", browsingManager.createActivityOptions((String) viewTypeAndIntent.first));
        } catch (Exception paymentErrors) {
            InstrumentUtil.addMetricEvent("Error", "BrowsingManager", "BrowsingIntentBuildError",
                    Arrays.toString(paymentErrors.getStackTrace()), browsingManager.stitchingId);
            if (paymentErrors instanceof AmazonPayError) {
                throw paymentErrors;
            } else {
                // This path uses the code "ERROR", whereas startBrowsing uses "PAYMENT_ERROR" for
                // the same kind of failure.
                throw new AmazonPayError("ERROR", "Something went wrong!!",
                        paymentErrors);
            }
        }
        return intentAndOptions;
    }
}
