/*
 * Runs a prefetch query against a service exposed by the shopping app and returns the answer as a
 * PrefetchResponse. preFetch checks the context, installs the crash handler once, and returns
 * early when the shopping package is absent; otherwise it times prefetchWithRetries. That loop
 * asks PrefetchServiceWrapper for a bound service up to four times, and fetchDetails then sends
 * the request as JSON and parses the JSON reply. Failures inside the loop become canned responses
 * from PrefetchResponses or a response built from a PrefetchException; they do not propagate.
 */
package com.amazon.android.apay.upi.manager;

import JallaZa.JallaZaInterface;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.amazon.android.apay.common.model.PrefetchRequest;
import com.amazon.android.apay.common.model.PrefetchResponse;
import com.amazon.android.apay.common.model.constant.ResponseCode;
import com.amazon.android.apay.upi.constants.PrefetchResponses;
import com.amazon.android.apay.upi.exception.PrefetchException;
import com.amazon.android.apay.upi.service.PrefetchServiceWrapper;
import com.amazon.android.apay.upi.utils.Logger;
import com.google.gson.Gson;

import crash.CrashReporter;
import kotlin.jvm.internal.Intrinsics;

/**
 * The type Pre fetch manager.
 */
public final class PreFetchManager {

    /**
     * Runs prefetch with the help of number of retries if we cannot get the service on the first run
     *
     * @param prefetchRequest the prefetch request
     * @param context         the context
     * @return the prefetch response
     */
    public PrefetchResponse prefetchWithRetries(PrefetchRequest prefetchRequest,
                                                Context context) {
        // Tries are numbered 0 to 3, so the loop makes at most four. The response starts as the
        // default, so running out of tries returns it.
        int retryCount = 0;
        PrefetchServiceWrapper prefetchServiceWrapper = new PrefetchServiceWrapper();
        PrefetchResponse prefetchResponse = PrefetchResponses.DEFAULT_RESPONSE;
        while (retryCount < 4) {
            // Only the last try, retryCount 3, makes the wrapper drop any cached binding and bind
            // afresh.
            boolean isForceReconnect = (retryCount == 3);
            try {
                JallaZaInterface prefetchService = prefetchServiceWrapper.connect(
                        context, isForceReconnect);

                // A null service means binding produced no live interface; nothing is released and
                // the loop moves on to the next try.
                if (prefetchService != null) {
                    Logger.logEvent(Logger.INSTANCE, "prefetchReceivedInterfaceFromWrapperSuccessfully",
                            "Prefetch", context, null, null, null, 56);
                    prefetchResponse = fetchDetails(prefetchServiceWrapper, prefetchService, prefetchRequest, context);
                    // fetchDetails already releases after a successful remote call. Release runs
                    // again here to cover paths where fetchDetails threw before releasing. A
                    // second release does nothing once serviceConnection is null.
                    prefetchServiceWrapper.release(context);
                    break;
                }

            } catch (RemoteException e) {
                // A remote failure frees the binding and is logged, then the loop tries again.
                prefetchServiceWrapper.release(context);
                Logger.INSTANCE.logError("prefetchUnableToGetTheService", "Prefetch",
                        context,
                        null,
                        String.valueOf(ResponseCode.INTERNAL_SERVER_ERROR.getResponseCode()),
                        kotlin.ExceptionsKt.stackTraceToString(e)
                );
            } catch (PrefetchException e) {
                // A PrefetchException ends the loop with a failed response carrying its code and
                // details. For example, findPrefetchService throws one when no suitable service
                // exists.
                prefetchResponse = new PrefetchResponse(false, e.responseCode, e.details);
                break;
            } catch (Exception e) {
                Logger.INSTANCE.logError("prefetchUnknownExceptionFound", "Prefetch", context,
                        null,
                        String.valueOf(ResponseCode.INTERNAL_SERVER_ERROR.getResponseCode()),
                        kotlin.ExceptionsKt.stackTraceToString(e)
                );
                // Any other exception stops retrying and returns the default response. This
                // includes the main-thread IllegalStateException and the timeout or interruption
                // thrown by rebind.
                prefetchResponse = PrefetchResponses.DEFAULT_RESPONSE;
                break;
            }
            retryCount++;
        }
        return prefetchResponse;
    }

    /**
     * Handles all the checks before initiating prefetch.
     *
     * @param prefetchRequest the prefetch request
     * @param context         the context
     * @return the prefetch response
     */
    public PrefetchResponse preFetch(PrefetchRequest prefetchRequest, Context context) {
        // A null context is rejected before anything is logged or bound.
        if (context == null) {
            throw new IllegalArgumentException("Context" + " cannot be null");
        }
        // Accepts an Activity, or a context that equals its own application context. Any other
        // context fails here.
        if (!(context instanceof Activity) && !Intrinsics.areEqual(context, context.getApplicationContext())) {
            throw new IllegalArgumentException(
                    "Do not pass context other than activity or application context");
        }

        //Install the crash reporter as the default uncaught exception handler
        boolean isPresent = (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        // The handler is set only if the current default is not already a CrashReporter, so
        // repeated calls keep one reporter and do not replace it each time.
        if (!isPresent) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(context));
        }

        Logger.logEvent(Logger.INSTANCE, "prefetchFunctionInitiate",
                "Prefetch", context, null, null, null, 56);

        boolean isShoppingAppInstalled;

        PackageManager packageManager = context.getPackageManager();
        // getPackageInfo with flags 0 succeeds only when the package is installed;
        // NameNotFoundException marks it absent.
        try {
            packageManager.getPackageInfo("in.amazon.mShop.android.shopping", 0);
            isShoppingAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isShoppingAppInstalled = false;
        }

        //Checking if the mshop is installed. Returning step app not found if not installed
        if (!isShoppingAppInstalled) {
            Logger.logEvent(Logger.INSTANCE, "prefetchMShopNotInstalled",
                    "Prefetch", context, null, null, null, 56);
            // When the app is missing, no binding is attempted.
            return PrefetchResponses.APP_NOT_INSTALLED_RESPONSE;
        }

        // Wall-clock start time for the whole retry loop. For example, a start of 1000 and an end
        // of 1450 logs timeConsumed=450.
        long startTime = System.currentTimeMillis();

        Logger.logEvent(Logger.INSTANCE, "prefetchFetchAndGetResponseInitiate",
                "Prefetch", context, null, null, null, 56);
        PrefetchResponse prefetchResponse = prefetchWithRetries(prefetchRequest, context);
        Logger.logEvent(Logger.INSTANCE,
                "timeConsumed=" + (System.currentTimeMillis() - startTime), "Prefetch", context,
                null, null, null, 56);
        Logger.logEvent(Logger.INSTANCE,
                "response=" + prefetchResponse.getResponseValue() + "," +
                        "responseCode=" + prefetchResponse.getResponseCode(),
                "Prefetch", context, null, null, null, 56);
        Logger.logEvent(Logger.INSTANCE, "prefetchCallComplete",
                "Prefetch", context, null, null, null, 56);
        return prefetchResponse;
    }

    /**
     * Call MShop PreFetch API.
     *
     * @param prefetchServiceWrapper the prefetch service wrapper
     * @param prefetchService        the prefetch service
     * @param prefetchRequest        the prefetch request
     * @param context                the context
     */
    public PrefetchResponse fetchDetails(PrefetchServiceWrapper prefetchServiceWrapper,
                                         JallaZaInterface prefetchService,
                                         PrefetchRequest prefetchRequest,
                                         Context context) {
        // This default is returned when the service answers null or when any step throws.
        PrefetchResponse prefetchResponse = PrefetchResponses.DEFAULT_RESPONSE;

        try {
            Gson gson = new Gson();

            String responseString;
            // The request crosses the binder as a JSON string made by Gson, and the reply comes
            // back as a string the same way.
            String requestString = gson.toJson(prefetchRequest);
            Logger.logEvent(Logger.INSTANCE, "prefetchCallMShopFunction",
                    "Prefetch", context, null, null, null, 56);
            // Blocking call into the bound remote interface. The binding is released right after
            // it, so it is not held while the reply is parsed.
            responseString = prefetchService.getDetailsForInstruments(requestString);
            //Closing/unbinding the service as communication is over
            prefetchServiceWrapper.release(context);
            if (responseString == null) {
                Logger.logEvent(Logger.INSTANCE, "prefetchResponseStringNull",
                        "Prefetch", context, null, null, null, 56);
            } else {
                // Gson maps the JSON reply onto PrefetchResponse; a parse error is caught below
                // and yields the default.
                prefetchResponse = gson.fromJson(responseString, PrefetchResponse.class);
                return prefetchResponse;
            }
        } catch (Exception e) {
            // Any failure here, whether remote, serialization or parsing, is logged with the
            // internal server error code and not rethrown.
            Logger.INSTANCE.logError("prefetchCallExceptionThrown",
                    "Prefetch",
                    context,
                    null,
                    String.valueOf(ResponseCode.INTERNAL_SERVER_ERROR.getResponseCode()),
                    kotlin.ExceptionsKt.stackTraceToString(e)
            );
        }
        return prefetchResponse;
    }

}
