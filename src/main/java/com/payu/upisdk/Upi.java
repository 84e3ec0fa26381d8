/*
 * Starts UPI payments and related server calls for a host app, keeping the active callback,
 * configuration and Samsung wrapper in the shared UpiSession. checkForPaymentAvailability answers
 * generic intent and generic collect at once, and hands GPay, PhonePe and Samsung Pay to a
 * wrapper's availability check when that module is present. makePayment rewrites the post data and
 * picks a path from its bankcode, either driving a wrapper's module by reflection or opening
 * PaymentResponseUpiSdkActivity with the config. getCommandResponse posts a command to the web
 * service URL held in the session's config, which makePayment stores, and returns early while no
 * such config or URL is present.
 */
package com.payu.upisdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;
import com.payu.socketverification.core.PayUNetworkAsyncTask;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkActivity;
import com.payu.upisdk.util.UpiUtils;
import com.payu.upisdk.wrapper.UpiWrapperBase;
import com.payu.upisdk.wrapper.GPayWrapper;
import com.payu.upisdk.wrapper.PhonePeWrapper;
import com.payu.upisdk.wrapper.SamsungPayWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenderia.infinity.R;
import core.UpiSession;

import command.CommandHandler;
import com.payu.upisdk.util.UpiLogger;

import app.analytics.SinkRegistry;
import app.analytics2.AnalyticsProvider;
import app.analytics2.BaseAnalyticsClient;
import app.analytics2.PayUAnalytics;
import app.analytics2.PayUDeviceAnalytics;

/***
 * Entry point of the UPI payment flow.
 * The shared instance is obtained through getInstance().
 */
public class Upi {

    /**
     * Lazily created shared instance; volatile so the double-checked creation in getInstance
     * publishes a fully built object to other threads.
     */
    public static volatile Upi instance;
    /**
     * Read by makePayment when recording version info and device metadata;
     * checkForPaymentAvailability uses its own parameter of the same name instead.
     */
    public static String cbVersion;
    public static boolean isRecreating;
    /**
     * The unsynchronized read keeps the common path lock-free, and the second null check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static Upi getInstance() {
        if (instance == null) {
            synchronized (Upi.class) {
                if (instance == null) {
                    instance = new Upi();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Reports through callback whether paymentOption can be used. TEZ, PHONEPE and SAMSUNGPAY go
     * to their wrapper's checkAvailability when the module is present and are answered false
     * otherwise, while any other option gets no answer; a null merchantKey yields error 1022
     * instead.
     */
    public void checkForPaymentAvailability(Activity activity, @NonNull PaymentOption paymentOption, @NonNull PayUUPICallback callback, String cbVersion, String merchantKey, String siUrl) {
        SinkRegistry sinkRegistry = new SinkRegistry(activity.getApplicationContext());
        PayUAnalytics analytics =
                (PayUAnalytics) sinkRegistry.getSink(AnalyticsProvider.PAYU_ANALYTICS);

        // Set before any branch, so even the 1022 path leaves this activity recorded as current.
        UpiUtils.setCurrentActivity(activity);

        if (merchantKey != null) {
            // Stored in the session before dispatch; the wrapper checks below receive no callback
            // argument, so the session is where this call's callback is kept.
            UpiSession.SINGLETON.callback=callback;
            UpiWrapperBase module = null;
            switch (paymentOption) {
                case UPI_INTENT:
                case UPI_COLLECT_GENERIC:
                    callback.isPaymentOptionAvailable(true,paymentOption);
                    break;
                case TEZ:
                    if (UpiUtils.isModuleAvailable(paymentOption)) {
                        module = new GPayWrapper();
                        ((GPayWrapper) module).checkAvailability(activity, cbVersion, merchantKey, siUrl);
                    } else {
                        // The 1025 error is skipped when the activity is finishing or destroyed,
                        // while the false availability below is reported either way.
                        if(!activity.isFinishing() && !activity.isDestroyed()){
                            callback.onUpiErrorReceived(1025, activity.getString(R.string.payu_gpay_module_is_not_imported));
                        }
                        callback.isPaymentOptionAvailable(false,paymentOption);
                    }
                    break;
                case PHONEPE:
                    if (UpiUtils.isModuleAvailable(paymentOption)) {
                        module = new PhonePeWrapper();
                        ((PhonePeWrapper) module).checkAvailability(activity, cbVersion, merchantKey, siUrl);
                    } else {
                        if(!activity.isFinishing() && !activity.isDestroyed()) {
                            callback.onUpiErrorReceived(1025, activity.getString(R.string.payu_phonepe_module_is_not_imported));
                        }
                        callback.isPaymentOptionAvailable(false,paymentOption);
                    }
                    break;
                case SAMSUNGPAY:
                    if (UpiUtils.isModuleAvailable(paymentOption)) {
                        // Reuses the Samsung wrapper kept in the session, or creates and stores
                        // one, so makePayment's sampay case later acts on the same instance that
                        // ran this check.
                        module = UpiSession.SINGLETON.samsungWrapper != null ? UpiSession.SINGLETON.samsungWrapper : new SamsungPayWrapper();
                        UpiSession.SINGLETON.samsungWrapper = (SamsungPayWrapper) module;
                        ((SamsungPayWrapper) module).checkAvailability(activity, cbVersion, merchantKey, siUrl);
                    } else {
                        if(!activity.isFinishing() && !activity.isDestroyed()) {
                            callback.onUpiErrorReceived(1025, activity.getString(R.string.payu_samsung_module_is_not_imported));
                        }
                        callback.isPaymentOptionAvailable(false,paymentOption);
                    }
                    break;
                // UPI_COLLECT and the TPV options fall here and get neither a result nor an error.
                default:
                    break;

            }
        }else{
            // A null merchant key is reported as 1022 and no availability result follows.
            callback.onUpiErrorReceived(1022, activity.getString(R.string.please_provide_merchant_key_in_manifest));
        }
    }

    /**
     * This method is used for the command call.
     * The postData carries the command and its variables, e.g. "key=...&command=...&var1=...".
     */
    public void getCommandResponse(Activity activity, String postData, @NonNull PayUUPICallback callback){
        // The handler is built from the activity first; a null postData then throws, and a
        // missing, finishing or destroyed activity makes the call return before the session is
        // touched.
        CommandHandler commandHandler = new CommandHandler(activity);
        if (postData == null) throw new IllegalStateException("Postdata must not be null");
        if (commandHandler.activity == null || commandHandler.activity.isFinishing() || commandHandler.activity.isDestroyed())
            return;

        UpiSession.SINGLETON.callback = callback;
        UpiUtils.setCurrentActivity(commandHandler.activity);
        PayUNetworkAsyncTaskData payUNetworkAsyncTaskData = new PayUNetworkAsyncTaskData();
        payUNetworkAsyncTaskData.setHttpMethod("POST");
        payUNetworkAsyncTaskData.setPostData(postData);

        // Example: postData "key=k&command=verify_payment&var1=x" sets the handler's command to
        // "verify_payment"; an empty or absent command leaves the handler's command unchanged.
        HashMap<String, String> postString = UpiUtils.parsePostData(postData);
        if(!TextUtils.isEmpty(postString.get("command")))
            commandHandler.command = postString.get("command");

        // Without a config or URL the method returns silently, after the session callback and
        // current activity have already been replaced.
        if (UpiSession.SINGLETON.upiConfig == null || UpiSession.SINGLETON.upiConfig.getWebServiceUrl() == null)
            return;
        UpiLogger.log("Class Name: " + CommandHandler.class.getCanonicalName() + "Command Url " + UpiSession.SINGLETON.upiConfig.getWebServiceUrl());
        UpiLogger.log("Class Name: " + CommandHandler.class.getCanonicalName() + "Command Postdata " + postData);
        payUNetworkAsyncTaskData.setUrl(UpiSession.SINGLETON.upiConfig.getWebServiceUrl());
        // Running on the shared thread pool keeps the request from queuing behind other AsyncTasks
        // on the serial executor; the handler is passed to the task with the tag
        // "command_request".
        new PayUNetworkAsyncTask(commandHandler, "command_request").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payUNetworkAsyncTaskData);

    }

    /***
     * This Method is used to initiate the payment flow.
     * EX: UPI intent,Tez,PPPay etc.
     */
    public void makePayment(PayUUPICallback callback, Activity activity, UpiConfig upiConfig) {
        SinkRegistry sinkRegistry = new SinkRegistry(activity.getApplicationContext());
        BaseAnalyticsClient analytics =
                (PayUAnalytics) sinkRegistry.getSink(AnalyticsProvider.PAYU_ANALYTICS);
        // Both are checked by throwing, since a null callback leaves nothing to report to and a
        // null config leaves nothing to read.
        if (callback == null) {
            throw new IllegalStateException("PayUUPICallback must not be null");
        }
        if (upiConfig == null) {
            throw new IllegalStateException("Merchant info is null");
        }
        // A null merchant key skips everything below and ends in error 1022.
        if (upiConfig.getMerchantKey() != null) {

                // The post data is parsed into a map so an entry can be appended to its
                // sdk_platform JSON array before the string is rebuilt.
                HashMap<String, String> parsedPostData = UpiUtils.parsePostData(upiConfig.getPayuPostData());
                String sdkPlatformData = "";
                if (parsedPostData.containsKey("sdk_platform")) {
                    sdkPlatformData = parsedPostData.get("sdk_platform");
                }
                // Example: with no sdk_platform key the new value is
                // [{"platform":"android","name":"upisdk","version":"1.5.2"}]; an existing array
                // such as [{"name":"core"}] keeps its entry and gains this one at the end.
                try {

                    JSONArray sdkArray = null;
                    if (!TextUtils.isEmpty(sdkPlatformData))
                        sdkArray = new JSONArray(sdkPlatformData);
                    else
                        sdkArray = new JSONArray();
                    JSONObject upiSdkPackageJson = new JSONObject();
                    upiSdkPackageJson.put("platform", "android");
                    upiSdkPackageJson.put("name", "upisdk");
                    // The fixed version 1.5.2 matches the upi_sdk_version sent in version info and
                    // device metadata further down.
                    upiSdkPackageJson.put("version", "1.5.2");
                    sdkArray.put(upiSdkPackageJson);
                    parsedPostData.put("sdk_platform", sdkArray.toString());
                    StringBuilder sb = new StringBuilder();
                    // The string is rebuilt from the map, so key order follows HashMap iteration
                    // rather than the caller's order, and each value is written back as parsed.
                    for (String key : parsedPostData.keySet()) {
                        sb.append(key).append("=").append(parsedPostData.get(key)).append("&");
                    }
                    // Cuts the trailing separator: "a=1&b=2&" becomes "a=1&b=2".
                    String finalPostData = sb.toString().substring(0, sb.lastIndexOf("&"));
                    upiConfig.setPayuPostData(finalPostData);
                } catch (JSONException e) {
                    StringBuilder sb = new StringBuilder();
                    for (String key : parsedPostData.keySet()) {
                        sb.append(key).append("=").append(parsedPostData.get(key)).append("&");
                    }
                    String finalPostData = sb.toString().substring(0, sb.lastIndexOf("&"));
                    upiConfig.setPayuPostData(finalPostData);
                }


            // Config and callback go into the session here, so a later command call reads this
            // payment's web service URL.
            UpiSession.SINGLETON.upiConfig = upiConfig;
            UpiSession.SINGLETON.callback = callback;
            // The bankcode chooses the path: INTENT, INTTPV, upi, UPITPV and TEZTPV in any letter
            // case take the generic branch that opens PaymentResponseUpiSdkActivity, and every
            // other value goes to the wrapper branch.
            upiConfig.setPaymentType(UpiUtils.parsePostData(upiConfig.getPayuPostData()).get("bankcode"));
            if (!(upiConfig.getPaymentType().equalsIgnoreCase("INTENT")) && !(upiConfig.getPaymentType().equalsIgnoreCase("INTTPV")) && !(upiConfig.getPaymentType().equalsIgnoreCase("upi")) && !(upiConfig.getPaymentType().equalsIgnoreCase("UPITPV")) && !upiConfig.getPaymentType().equalsIgnoreCase("TEZTPV")) {
                // Stays null when the type matches no case below, which also suppresses the launch
                // analytics event.
                PaymentOption paymentOption=null;
                // TEZ is launched without a prior availability check
                if (!upiConfig.getPaymentType().equalsIgnoreCase("TEZ") && !UpiSession.SINGLETON.paymentTypes.contains(upiConfig.getPaymentType())) {
                    // The registration check compares the bankcode exactly, so it must match the
                    // letter case of the string held in paymentTypes, while the switch lowercases
                    // it; a mismatch shows a toast, reports 1021 and stops.
                    Toast.makeText(activity, "Forget to call checkForPaymentAvailability for " + upiConfig.getPaymentType(), Toast.LENGTH_SHORT).show();
                    callback.onUpiErrorReceived(1021, "Forget to call checkForPaymentAvailability for " + upiConfig.getPaymentType());
                    return;
                }
                // A type that passed the check but matches no case, such as COLLECT_GENERIC,
                // launches nothing.
                switch (upiConfig.getPaymentType().toLowerCase(Locale.ROOT)) {
                    case "ppintent":
                        // Declared in the first case but scoped to the whole switch block, so the
                        // tez and sampay cases assign and reuse it.
                        UpiWrapperBase module1;
                        paymentOption=PaymentOption.PHONEPE;
                        UpiLogger.log("Class Name: " + CommandHandler.class.getCanonicalName() + "Payment Started for PhonePe >>> " + paymentOption.getPackageName());
                        module1 = new PhonePeWrapper();
                        if(!activity.isFinishing() && !activity.isDestroyed()) {
                            try {
                                if (UpiSession.SINGLETON.callback != null) {
                                    ((PhonePeWrapper) module1).callback = UpiSession.SINGLETON.callback;
                                }
                                // The module is loaded only when the new wrapper has none yet; the
                                // wrapper is then given a weak reference to the activity, fresh
                                // utilities, the config and an analytics sink before the
                                // reflective call.
                                if (((PhonePeWrapper) module1).module == null)
                                    ((PhonePeWrapper) module1).loadModule();

                                ((PhonePeWrapper) module1).activityRef = new WeakReference<Activity>(activity);
                                ((PhonePeWrapper) module1).utils = new UpiUtils();
                                ((PhonePeWrapper) module1).config = upiConfig;
                                SinkRegistry sinkRegistry1 = new SinkRegistry(activity.getApplicationContext());
                                ((PhonePeWrapper) module1).analytics =
                                        (PayUAnalytics) sinkRegistry1.getSink(AnalyticsProvider.PAYU_ANALYTICS);
                                UpiLogger.log("Class Name: " + PhonePeWrapper.class.getCanonicalName() + " Postdata " + upiConfig.getPayuPostData());
                                UpiUtils upiUtils = ((PhonePeWrapper) module1).utils;
                                // Records the static cbVersion and the fixed SDK version against
                                // the PhonePe class name.
                                upiUtils.setVersionInfo("com.payu.phonepe.PhonePe", cbVersion, "cb_version_name");
                                upiUtils.setVersionInfo("com.payu.phonepe.PhonePe", "1.5.2", "upi_sdk_version");
                                // Looked up with the exact parameter types (Activity, String,
                                // Boolean, View); the primitive cache flag is boxed to Boolean on
                                // invoke, and a module without this signature throws
                                // NoSuchMethodException.
                                Method makeCommandCall = ((PhonePeWrapper) module1).module.getClass().getMethod("makePayment", Activity.class, String.class,Boolean.class, View.class);
                                boolean isPhonePeUserCacheEnabled = upiConfig.isPhonePeUserCacheEnabled();
                                makeCommandCall.invoke(((PhonePeWrapper) module1).module, activity, upiConfig.getPayuPostData(), isPhonePeUserCacheEnabled,upiConfig.getProgressDialogCustomView());
                            } catch (Exception e) {
                                // Any failure, including a missing method or an exception thrown
                                // inside the module's makePayment, is logged and reported as error
                                // 1025.
                                UpiLogger.log("Class name " + PhonePeWrapper.class.getCanonicalName() + " Exception " + e.getMessage());
                                e.printStackTrace();
                                callback.onUpiErrorReceived(1025, "PhonePe payment could not be started: " + e.getMessage());
                            }
                        }
                        break;
                    case "tez":
                        paymentOption=PaymentOption.TEZ;
                        UpiLogger.log("Class Name: " + CommandHandler.class.getCanonicalName() + "Payment Started for TEZ >>> " + paymentOption.getPackageName());
                        // Module presence is checked here because TEZ skips the registration
                        // check; a missing module reports 1025 through the session callback and
                        // leaves the switch.
                        if(!UpiUtils.isModuleAvailable(paymentOption)){
                            if(UpiSession.SINGLETON.callback!=null){
                                UpiSession.SINGLETON.callback.onUpiErrorReceived(1025,activity.getString(R.string.payu_gpay_module_is_not_imported));
                            }
                            break;
                        }
                        module1 = new GPayWrapper();
                        if(!activity.isFinishing() && !activity.isDestroyed()) {
                            try {
                                if (UpiSession.SINGLETON.callback != null) {
                                    ((GPayWrapper) module1).callback = UpiSession.SINGLETON.callback;
                                }
                                if (((GPayWrapper) module1).module == null)
                                    ((GPayWrapper) module1).loadModule();

                                ((GPayWrapper) module1).activityRef = new WeakReference<Activity>(activity);
                                ((GPayWrapper) module1).utils = new UpiUtils();
                                ((GPayWrapper) module1).config = upiConfig;
                                SinkRegistry sinkRegistry1 = new SinkRegistry(activity.getApplicationContext());
                                ((GPayWrapper) module1).analytics =
                                        (PayUAnalytics) sinkRegistry1.getSink(AnalyticsProvider.PAYU_ANALYTICS);
                                UpiLogger.log("Class Name: " + GPayWrapper.class.getCanonicalName() + " Postdata " + upiConfig.getPayuPostData());
                                UpiUtils upiUtils = ((GPayWrapper) module1).utils;
                                upiUtils.setVersionInfo("com.payu.gpay.GPay", cbVersion, "cb_version_name");
                                upiUtils.setVersionInfo("com.payu.gpay.GPay", "1.5.2", "upi_sdk_version");
                                // The GPay module's makePayment takes no cache flag, so the lookup
                                // uses (Activity, String, View).
                                Method makeCommandCall = ((GPayWrapper) module1).module.getClass().getMethod("makePayment", Activity.class, String.class, View.class);
                                makeCommandCall.invoke(((GPayWrapper) module1).module, activity, upiConfig.getPayuPostData(),upiConfig.getProgressDialogCustomView());
                            } catch (Exception e) {
                                UpiLogger.log("Class name " + GPayWrapper.class.getCanonicalName() + " Exception " + e.getMessage());
                                e.printStackTrace();
                                callback.onUpiErrorReceived(1025, "GPay payment could not be started: " + e.getMessage());
                            }
                        }
                        break;
                    case "sampay":
                        paymentOption=PaymentOption.SAMSUNGPAY;
                        if(!activity.isFinishing() && !activity.isDestroyed()) {
                            // Takes the wrapper stored by the Samsung availability check when
                            // there is one; startSamsungPayment receives null as its second
                            // argument.
                            module1 = UpiSession.SINGLETON.samsungWrapper != null ? UpiSession.SINGLETON.samsungWrapper : new SamsungPayWrapper();
                            ((SamsungPayWrapper) module1).startSamsungPayment(activity,null);
                        }
                        break;

                }


                // Example: for PHONEPE the event category is "phonepe" and its name
                // "phonepe_launched", sent with the config's merchant key and transaction ID.
                if(!activity.isDestroyed() && !activity.isFinishing() && paymentOption!=null && paymentOption.getAnalyticsKey()!=null) {
                    // launch analytics for the selected payment option
                    analytics.send(
                            UpiUtils.buildAnalyticsEvent(
                                    activity.getApplicationContext(),
                                    paymentOption.getAnalyticsKey().toLowerCase(),
                                    paymentOption.getAnalyticsKey().toLowerCase() + "_launched",
                                    upiConfig.getMerchantKey(),
                                    upiConfig.getTransactionID()));
                }
            } else {
                // For INTENT or INTTPV aimed at one app, that app must be installed and
                // UPI-enabled before anything is launched; other generic types and an empty
                // package name skip this check.
                if ((upiConfig.getPaymentType().equalsIgnoreCase("INTENT") || upiConfig.getPaymentType().equalsIgnoreCase("INTTPV")) && !TextUtils.isEmpty(upiConfig.getPackageNameForSpecificApp())) {
                    PackageManager pm = activity.getPackageManager();
                    boolean appInstalled;
                    try {
                        // getPackageInfo throws NameNotFoundException for an absent package, which
                        // becomes the false flag.
                        pm.getPackageInfo(upiConfig.getPackageNameForSpecificApp(), PackageManager.GET_ACTIVITIES);
                        appInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        appInstalled = false;
                    }
                    // On failure the install state is checked again to pick the error: 1004 when
                    // the app is missing, else 1005 when UPI is not enabled, after which the
                    // method returns without launching.
                    if(!appInstalled || !UpiUtils.isUpiEnabled(upiConfig.getPackageNameForSpecificApp(),activity)){
                        PackageManager pm1 = activity.getPackageManager();
                        boolean appInstalled1;
                        try {
                            pm1.getPackageInfo(upiConfig.getPackageNameForSpecificApp(), PackageManager.GET_ACTIVITIES);
                            appInstalled1 = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            appInstalled1 = false;
                        }
                        if(appInstalled1 == false){
                            callback.onUpiErrorReceived(1004,"Invoking App not Installed: "+upiConfig.getPackageNameForSpecificApp());
                        }else
                        if(UpiUtils.isUpiEnabled(upiConfig.getPackageNameForSpecificApp(),activity)==false)
                            callback.onUpiErrorReceived(1005,"UPI is not enabled on application: "+upiConfig.getPackageNameForSpecificApp());
                        return;
                    }
                }
                // Callback and custom progress view are kept in the session for the activity
                // started below.
                UpiSession.SINGLETON.callback = callback;
                UpiSession.SINGLETON.customView = upiConfig.getProgressDialogCustomView();
                String genericIntentMerchantKey = upiConfig.getMerchantKey();
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    UpiUtils.setCurrentActivity(activity);
                    String genericIntentPJString = upiConfig.getPayuPostData();
                    JSONObject deviceMeta = new JSONObject();
                    // Device metadata goes to the device analytics sink; a JSONException here is
                    // ignored so the payment still launches.
                    try {
                        deviceMeta.put("txnid", UpiUtils.parsePostData(genericIntentPJString).get("txnid"));
                        deviceMeta.put("merchant_key", genericIntentMerchantKey);
                        deviceMeta.put("os_version", Build.VERSION.SDK_INT + "");
                        DisplayMetrics metrics = new DisplayMetrics();
                        WindowManager windowManager = activity.getWindowManager();
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        // Values are sent as strings, e.g. SDK_INT 33 becomes "33" and a
                        // densityDpi of 420 becomes "420".
                        deviceMeta.put("resolution", metrics.densityDpi + "");
                        deviceMeta.put("device_manufacturer", Build.MANUFACTURER);
                        deviceMeta.put("device_model", Build.MODEL);
                        deviceMeta.put("network_info", UpiUtils.getNetworkInfo(activity.getApplicationContext()));
                        deviceMeta.put("upi_sdk_version", "1.5.2");
                        deviceMeta.put("cb_version_name", cbVersion);
                        deviceMeta.put("package_name", activity.getPackageName());
                        deviceMeta.put("network_strength", UpiUtils.getNetworkStrength(activity));
                        PayUDeviceAnalytics payUDeviceAnalytics = (PayUDeviceAnalytics) new SinkRegistry(activity.getApplicationContext()).getSink(AnalyticsProvider.PAYU_DEVICE_ANALYTICS);
                        payUDeviceAnalytics.send(deviceMeta.toString());
                    } catch (JSONException e) {

                    }
                    Intent genericIntentWrapperIntent = new Intent(activity, PaymentResponseUpiSdkActivity.class);
                    // The transaction ID is read from the rewritten post data and set on the
                    // config before the config travels to the new activity as the "upiConfig"
                    // extra.
                    upiConfig.setTransactionID(UpiUtils.parsePostData(upiConfig.getPayuPostData()).get("txnid"));
                    genericIntentWrapperIntent.putExtra("upiConfig", upiConfig);
                    activity.startActivity(genericIntentWrapperIntent);
                }
            }
        }else{
            // Reported through the callback, which was checked non-null at the top of the method.
            callback.onUpiErrorReceived(1022, activity.getString(R.string.please_provide_merchant_key_in_manifest));
        }
    }



}
