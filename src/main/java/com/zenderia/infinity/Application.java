/*
 * Sets up app-wide services at startup and holds shared static state that other screens read.
 * onCreate stores the instance before building the CleverTap client, which needs it, then
 * registers lifecycle callbacks, the payment SDK, Firebase and two notification channels. The
 * lifecycle callbacks keep a weak reference to the last resumed activity, toggle the secure window
 * flag, and on resume run signature, root and emulator checks when a stored preference enables
 * them. Static helpers pick WebView settings from a host allow-list read from remote config. Two
 * lazily built Volley queues send requests, one of them with a socket factory from
 * SslCertificateManager.
 */
package com.zenderia.infinity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.clevertap.android.pushtemplates.PushTemplateNotificationHandler;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.pushnotification.PushConstants;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.activities.WebViewTextContentActivity;
import com.zenderia.infinity.enc.EncryptedPrefs;
import com.zenderia.infinity.events.CleverTapConfig;
import com.zenderia.infinity.utils.AppPreferences;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonKotlinMethods;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.RootUtil;
import app.core.SslCertificateManager;
import com.zenderia.infinity.utils.TamperCheck;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import javax.net.ssl.SSLContext;

import net.calnero.paytm.nativesdk.BasePaytmSDK;
import net.calnero.paytm.nativesdk.PaytmSDK;
import net.calnero.paytm.nativesdk.Utils.Server;

/**
 * Registers itself as the activity lifecycle listener in onCreate, so the callbacks below run for
 * every activity in the app.
 */
public class Application extends MultiDexApplication implements android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, not in the constructor, so getInstance, addToRequestQueue and
     * getCleverTapInstance see null until onCreate has run.
     */
    private static Application instance;
    /**
     * Built lazily by getCleverTapInstance and then cached; while no client can be built it stays
     * null, so each call tries again.
     */
    private static CleverTapAPI cleverTapInstance;
    /**
     * Created on first use by addToRequestQueue with a default HurlStack, then reused.
     */
    private RequestQueue requestQueue;
    /**
     * Created on first use by addToSslRequestQueue; its socket factory is chosen from the URL of
     * the first request added and kept for all later ones.
     */
    private RequestQueue sslRequestQueue;

    /**
     * Assigned in the constructor, so it is the Application object itself and is set before
     * attachBaseContext and onCreate run.
     */
    private static Context appContext;
    private final String logTag = "Application.class";
    private Tracker analyticsTracker;
    /**
     * Refers to the last resumed activity and is not cleared on pause, so it may refer to an
     * activity that is no longer in front; being weak, it lets a destroyed activity be collected.
     */
    private static WeakReference currentActivityRef;

    public Application() {
        appContext = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files here, before onCreate runs, so classes in them can be used
        // from startup on.
        MultiDex.install(this);
    }

    /**
     * True only when a resumed activity is still referenced and not finishing; no resume yet, a
     * collected reference or a finishing activity all give false.
     */
    public static boolean isCurrentActivityRunning() {
        try {
            if (currentActivityRef == null) return false;

            Activity activity = (Activity) currentActivityRef.get();

            if (activity != null) {
                return !activity.isFinishing();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Static cache of the remote host list; it starts empty and is replaced only when remote
     * config parses to a non-null array.
     */
    private static ArrayList allowedHosts = new ArrayList();

    /**
     * Allowed hosts get JavaScript, DOM storage, zoom and no caching. Any other URL, including a
     * null or malformed one, gets JavaScript, file, content, geolocation, plugins and mixed
     * content turned off.
     */
    public static void applyWebSettings(WebSettings webSettings, String url) {
        // Goes through isAllowedHost, which reads remote config again on every call.
        Boolean isHostAllowed = isAllowedHost(url);

        if (isHostAllowed) {
            webSettings.setJavaScriptEnabled(isHostAllowed);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setJavaScriptEnabled(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setGeolocationEnabled(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webSettings.setPluginState(WebSettings.PluginState.OFF);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    /** Closes every screen of the current task (the network-lost dialog's exit button). */
    public static void closeApp() {
        Context current = getCurrentActivityContext();
        if (current instanceof Activity) {
            ((Activity) current).finishAffinity();
        }
    }

    /**
     * Returns null before the first resume, after onTerminate, or once the referenced activity has
     * been collected.
     */
    public static Context getCurrentActivityContext() {
        Context cuurentContext = null;

        if (currentActivityRef != null) {
            cuurentContext = (Context) currentActivityRef.get();
        }

        return cuurentContext;
    }

    /**
     * Reads the remote value as a JSON array of strings, so a value of ["host1","host2"] gives a
     * two-entry list; if parsing throws or yields null, the earlier list is returned unchanged.
     */
    private static ArrayList loadAllowedHosts() {
        try {
            String rem_config_allowed_hosts = FirebaseRemoteConfig.getInstance().getString("WebViewAllowedHosts");
            String[] hosts = new Gson().fromJson(rem_config_allowed_hosts, String[].class);
            if (hosts != null) {
                allowedHosts = new ArrayList(Arrays.asList(hosts));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return allowedHosts;
    }

    public static Boolean isAllowedHost(String url) {
        // A copy of the shared static list, so the fallback and youtube entries added below do not
        // build up across calls.
        ArrayList allowedHosts = new ArrayList(loadAllowedHosts());

        if (allowedHosts.size() == 0) { // Load these hosts in case fire_base return empty object
            allowedHosts.add("www.satellite-one.example");
            allowedHosts.add("www.tvprovider.example");
            allowedHosts.add("1www.tvprovider.example");
            allowedHosts.add("2www.tvprovider.example");
            allowedHosts.add("3www.tvprovider.example");
            allowedHosts.add("1lms.tvprovider.example");
            allowedHosts.add("www.streamapp.example");
        }

        // Added whatever the remote list holds, so this host is always accepted.
        allowedHosts.add("www.youtube.com");

        if (url == null) {
            return false;
        }
        Boolean isAllowed = false;

        try {
            // A malformed URL throws here and is caught, so the result stays false.
            String host = new URL(url).getHost();
            isAllowed = allowedHosts.contains(host) ? true : false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isAllowed;
    }

    /**
     * Builds the client lazily from the CleverTap config JSON kept in EncryptedPrefs. It returns
     * null when no config is stored, when the config parses to null, or when building fails, for
     * example when a missing account id or token makes requireNonNull throw.
     */
    public static CleverTapAPI getCleverTapInstance() {
        if (cleverTapInstance == null) {
            String remoteConfig = null;
            try {
                remoteConfig = EncryptedPrefs.INSTANCE.readValue("CLEVERTAP_CONFIG");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (remoteConfig == null || TextUtils.isEmpty(remoteConfig)) {
                CommonUtils.trackEvent("CleverTapConfig", " > Didn't get the object from source! ");
                return null;
            } else {
                try {
                    CleverTapConfig cleverTapConfig = new Gson().fromJson(remoteConfig, CleverTapConfig.class);
                    if (cleverTapConfig == null) {
                        return null;
                    }
                    // Uses the static instance, so this must not run before onCreate has set it.
                    CleverTapInstanceConfig instanceConfig = CleverTapInstanceConfig.createInstance(instance, Objects.requireNonNull(cleverTapConfig.getAccountId()),
                            Objects.requireNonNull(cleverTapConfig.getAccountToken()), cleverTapConfig.getRegion());
                    instanceConfig.useGoogleAdId(true);
                    cleverTapInstance = CleverTapAPI.instanceWithConfig(instance, instanceConfig);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Logged whenever a stored config was found, whether or not the client was built.
                CommonUtils.trackEvent("CleverTapConfig", " > from store ");
            }
            // Network reporting and the token listener are attached only on the call that builds
            // the client, because later calls find it cached and skip this whole block.
            if (cleverTapInstance != null) {
                try {
                    cleverTapInstance.enableDeviceNetworkInfoReporting(true);
                    cleverTapInstance.setDevicePushTokenRefreshListener((token, pushType) -> onDevicePushTokenRefresh(token, pushType));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
        return cleverTapInstance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Spaces become underscores before logging, so "Play Video" is sent as Play_Video, and the
     * same name also goes into the event parameter. A null name throws, and the exception is only
     * printed.
     */
    public static void logFirebaseEvent(String eventName) {
        try {
            eventName = eventName.replace(" ", "_");
            Bundle param = new Bundle();
            param.putString("event", eventName);
            FirebaseAnalytics.getInstance(appContext).logEvent(eventName, param);
            CommonUtils.trackEvent("analytics", "Event name in application is : " + eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public synchronized static Application getInstance() {
        return instance;
    }

    /**
     * Notification channels exist only from API 26, so older devices skip this; creating a channel
     * whose id already exists does not add a second one.
     */
    private void createGeneralChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // String id, CharSequence name,
            // int importance
            CharSequence name = getString(R.string.my_channel_title);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel("general", name, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Same steps as createGeneralChannel, with the id generalwatcho and its own title.
     */
    private void createWatchoChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // String id, CharSequence name,
            // int importance
            CharSequence name = getString(R.string.my_channel_watcho_title);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel("generalwatcho", name, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Only logs the new token; nothing is stored.
     */
    private static void onDevicePushTokenRefresh(String deviceToken, PushConstants.PushType service) {
        CommonUtils.trackEvent("Clevertap Notification", "setDevicePushTokenRefreshListener -> " + deviceToken);
    }

    /**
     * The queue is built once, so its socket factory depends on the first request. A URL
     * containing https gets an SSLContext from SslCertificateManager, and if that throws or is
     * null a plain HurlStack is used. Later requests reuse the same queue whatever their host.
     */
    public void addToSslRequestQueue(Request<?> req) {
        SSLContext sslContext = null;
        String url = req.getUrl();
        if (sslRequestQueue == null) {
            if (url.contains("https")) {
                try {
                    sslContext = SslCertificateManager.getInstance().createSslContext(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            HurlStack hurlStack;
            if (sslContext != null) {
                // The HurlStack built here is handed to newRequestQueue, so the queue uses the
                // pinned socket factory.
                hurlStack = new HurlStack(null, sslContext.getSocketFactory());
            } else {
                hurlStack = new HurlStack(null);
            }
            sslRequestQueue = Volley.newRequestQueue(getApplicationContext(), hurlStack);
        }

        sslRequestQueue.add(req);
    }

    /**
     * Calls getInstance(), so this needs onCreate to have run first.
     */
    public void addToRequestQueue(Request req) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getInstance().getApplicationContext(), new HurlStack(null));
        }

        requestQueue.add(req);
    }

    /**
     * Order matters: instance is set first because getCleverTapInstance passes it to CleverTap.
     * The second getCleverTapInstance call further down only reads the cached client.
     */
    @Override
    public void onCreate() {
        instance = this;
        try {
            getCleverTapInstance();
        } catch (Exception e) {

        }

        try {
            CleverTapAPI.setNotificationHandler(new PushTemplateNotificationHandler());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // If the client could not be built, requireNonNull throws and the user property is
            // skipped.
            firebaseAnalytics.setUserProperty("ct_objectId", Objects.requireNonNull(getCleverTapInstance()).getCleverTapID());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AppPrefs.init(this);
        // Registers CleverTap's own lifecycle tracking; the next line registers this class's
        // callbacks.
        ActivityLifecycleCallback.register(this);
        registerActivityLifecycleCallbacks(this);

        PaytmSDK.init(this);
        BasePaytmSDK.setServer(Server.PRODUCTION);

        super.onCreate();
        FirebaseApp.initializeApp(appContext);
        createGeneralChannel();
        createWatchoChannel();

        // From API 28, two processes may not share a WebView data directory, so each non-main
        // process gets a suffix named after itself. This must happen before that process creates
        // any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName =
                    getCurrentProcessName(this);
            if (processName != null && !getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        try {
            // Turns off remote debugging of WebView content for this process.
            WebView.setWebContentsDebuggingEnabled(false);
        } catch (Exception ex) {

        }

        final FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        // The topic subscription is made again on every start.
        firebaseMessaging.subscribeToTopic("INFINITY_ALL");
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which gives false.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            this.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs three checks in order, each in its own try, so a failure in one moves on to the next.
     * First, the build fields are joined, lowercased and searched for marker words; a model of
     * "Android SDK built for x86" matches on sdk and x86. Then it checks for a network operator
     * name of android, and last for /init.goldfish.rc.
     */
    public boolean isEmulator() {
        try {
            String stringBuilder = "" + Build.FINGERPRINT +
                    Build.DEVICE +
                    Build.MODEL +
                    Build.BRAND +
                    Build.PRODUCT +
                    Build.MANUFACTURER +
                    Build.HARDWARE;

            stringBuilder = stringBuilder.toLowerCase(Locale.getDefault());

            if ((stringBuilder.contains("generic")) ||
                    (stringBuilder.contains("unknown")) ||
                    (stringBuilder.contains("emulator")) ||
                    (stringBuilder.contains("sdk")) ||
                    (stringBuilder.contains("genymotion")) ||
                    (stringBuilder.contains("x86")) ||
                    (stringBuilder.contains("goldfish")) ||
                    (stringBuilder.contains("test-keys"))) {
                // check inside the emulator
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Operator Name of emulator is Android
        try {
            // A null TelephonyManager or operator name throws here; the exception is caught and
            // the method moves on to the file check.
            String email = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getNetworkOperatorName();
            if (email.toLowerCase(Locale.getDefault()).equals("android")) {
                // check inside the emulator
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Check rc-file
        try {
            File rcFile = new File("/init.goldfish.rc");
            if (rcFile.exists()) {
                // check inside the emulator
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Gets the Tracker, it creates one if it's not created.
     *
     * @return Tracker.
     */
    public synchronized Tracker getAnalyticsTracker() {
        // The method is synchronized, so two first calls cannot each build a tracker.
        if (analyticsTracker == null) {
            GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
            analyticsTracker = googleAnalytics.newTracker(R.xml.app_tracker);
        }
        return analyticsTracker;
    }

    /**
     * Finds this process's name by matching its pid among the running app processes; returns null
     * for a null context, an unavailable list or no match.
     */
    public String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }

        return null;
    }

    private String[][] hostPairs;

    public String[][] getHostPairs() {
        return hostPairs;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The window is unsecured while this activity is in front and gets FLAG_SECURE again in
        // onActivityPaused; this also applies to activities that set the flag in their own
        // onCreate.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        currentActivityRef = new WeakReference<Activity>(activity);
        // The checks run on every resume, but only when the stored preference enables them, and
        // never for the splash or text-content screens.
        if (AppPreferences.getInstanceFor(activity).isTemperCheckStatus()) {
            if (!(activity instanceof SplashActivity) && !(activity instanceof WebViewTextContentActivity)) {
                boolean isTamper = true;
                TamperCheck tamperCheck = new TamperCheck();
                try {
                    // A NameNotFoundException leaves isTamper true, so the signature step passes
                    // in that case.
                    isTamper = tamperCheck.isSignatureValid(this);
                } catch (PackageManager.NameNotFoundException e) {

                }
                if (!isTamper) {
                    CommonKotlinMethods.Companion.checkDeviceIntegrity(activity, "305",
                            "Due to security reason,You are not allow to use this application in this device.", "Temper Check failed : ");
                    // After the signature failure is reported, this return skips the root and
                    // emulator checks.
                    return;
                }
                // RootUtil is tried first; the superuser package list and isEmulator are checked
                // only when it reports no root, and both paths report with the same code and
                // message.
                if (RootUtil.isRooted()) {
                    CommonKotlinMethods.Companion.checkDeviceIntegrity(activity, "304",
                            "Due to security reason, Application is not supported in rooted devices/emulators.", "Root Detection failed");

                } else if (isPackageInstalled("com.thirdparty.superuser") || isPackageInstalled("eu.chainfire.supersu")
                        || isPackageInstalled("com.noshufou.android.su") || isPackageInstalled("com.koushikdutta.superuser")
                        || isPackageInstalled("com.zachspong.temprootremovejb") || isPackageInstalled("com.ramdroid.appquarantine")
                        || isPackageInstalled("com.topjohnwu.magisk") || isEmulator()) {
                    CommonKotlinMethods.Companion.checkDeviceIntegrity(activity, "304",
                            "Due to security reason, Application is not supported in rooted devices/emulators.", "Super app/Emulator Detected");
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // With the flag set while paused, the window content stays out of screenshots and the
        // recent-apps preview until the next resume clears it.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }


    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Drops the activity reference so getCurrentActivityContext returns null afterwards.
        currentActivityRef = null;
    }

    /**
     * The url parameter is added only when the URL is non-null and non-empty; the event is logged
     * either way.
     */
    public void logUnknownWebViewUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("event", "WEBVIEW_UNKNOWN_URL");
        if (url != null && !url.isEmpty()) {
            bundle.putString("url", url);
        }
        FirebaseAnalytics.getInstance(this).logEvent("WEBVIEW_UNKNOWN_URL",bundle);
    }
}
