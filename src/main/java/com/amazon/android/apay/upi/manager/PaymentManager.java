package com.amazon.android.apay.upi.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.amazon.android.apay.common.exception.APayException;
import com.amazon.android.apay.common.model.AmazonPaymentRequest;
import com.amazon.android.apay.common.model.constant.ResponseCode;
import com.amazon.android.apay.upi.utils.IntentResolver;
import com.amazon.android.apay.upi.utils.Logger;
import com.amazon.android.apay.upi.utils.Validator;

import crash.CrashReporter;

/**
 * The type Payment manager.
 */
public final class PaymentManager {

    /**
     * This method returns the intent that needs to be invoked.
     *
     * @param amazonPaymentRequest the amazon payment request
     * @param context              the context
     * @return the amazon pay intent
     */
    public Intent getAmazonPayIntent(AmazonPaymentRequest amazonPaymentRequest, Activity context) {
        // Checked first because the application context and package queries below need a non-null
        // activity.
        Validator.INSTANCE.checkNotNull(context, "Activity");

        //Install the crash reporter as the default uncaught exception handler
        boolean isPresent = (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        // Skipped when a CrashReporter is already the default handler, so repeated calls never
        // stack handlers.
        if (!isPresent) {
            // The application context is passed so the handler does not hold the activity alive.
            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(context.getApplicationContext()));
        }

        //Setting flag of intent initiated
        Logger.logEvent(Logger.INSTANCE, "sdkIntentInitiate",
                "GetAmazonPayIntent", context, amazonPaymentRequest, null, null, 48);

        // Validation runs after the initiate event is logged, so a rejected URL still records that
        // an intent was requested.
        Validator.INSTANCE.validatePaymentUrl(amazonPaymentRequest.getPaymentUrl(), context);

        // The same intent object is reused for both schemes; only its data, component and extras
        // change.
        Intent renderingIntent = new Intent("com.amazon.mShop.kuber.rendering.activity.PaymentRenderingService");

        //Checking if user's device is capable of handling the new deep_intent scheme
        IntentResolver intentResolver = IntentResolver.INSTANCE;
        // setData mutates renderingIntent, so the deep-intent URI stays on it when this check
        // succeeds.
        if (intentResolver.canResolve(
                renderingIntent.setData(
                        Uri.parse("apay_deep_intent://pay")
                ), context)) {
            renderingIntent.setComponent(new ComponentName("in.amazon.mShop.android.shopping",
                    "com.amazon.mShop.kuber.rendering.activity.KuberRenderingActivity"));
            // In the new scheme the payment URL travels as an extra, not as the intent data.
            renderingIntent.putExtra("encryptedUri",
                    amazonPaymentRequest.getPaymentUrl());
            Logger.logEvent(Logger.INSTANCE,
                    "sdkRenderingContainerAvailableViaNewScheme",
                    "GetAmazonPayIntent", context, amazonPaymentRequest, null, null, 48);
            Logger.logEvent(Logger.INSTANCE, "sdkRenderingContainerAvailable",
                    "GetAmazonPayIntent", context, amazonPaymentRequest, null, null, 48);
        } else {

            // In the old scheme the payment URL itself becomes the intent data, overwriting the
            // deep-intent URI.
            String updatedUrl = amazonPaymentRequest.getPaymentUrl();

            //Creating intent with the payment URL
            renderingIntent
                    .setComponent(new ComponentName("in.amazon.mShop.android.shopping",
                            "com.amazon.mShop.kuber.rendering.activity.KuberRenderingActivity"))
                    .setData(Uri.parse(updatedUrl));

            //Checking if even the old scheme cannot be handled on the user's device
            if (!intentResolver.canResolve(renderingIntent, context)) {
                // log in crash - No app is installed
                APayException exception = new APayException(
                        APayException.ExceptionType.APP_NOT_FOUND,
                        "Could not find Amazon Shopping app in user's device");
                // The log reports APP_NOT_UPDATED while the thrown exception is typed
                // APP_NOT_FOUND.
                Logger.INSTANCE.logError("sdkRenderingContainerUnavailable",
                        "GetAmazonPayIntent",
                        context,
                        amazonPaymentRequest,
                        String.valueOf(ResponseCode.APP_NOT_UPDATED.getResponseCode()),
                        kotlin.ExceptionsKt.stackTraceToString(exception)
                );
                // The checked APayException escapes without being declared; the return keyword
                // only satisfies the compiler.
                throw sneakyThrow(exception);
            }
            Logger.logEvent(Logger.INSTANCE,
                    "sdkRenderingContainerAvailableViaOldScheme",
                    "GetAmazonPayIntent", context, amazonPaymentRequest, null, null, 48);
            Logger.logEvent(Logger.INSTANCE,
                    "sdkRenderingContainerAvailable",
                    "GetAmazonPayIntent", context, amazonPaymentRequest, null, null, 48);
        }
        Logger.logEvent(Logger.INSTANCE,
                "sdkIntentCreationSuccessful",
                "GetAmazonPayIntent", context, amazonPaymentRequest, null, null, 48);
        return renderingIntent;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original exception is thrown as-is.
        throw (T) thrown;
    }

}
