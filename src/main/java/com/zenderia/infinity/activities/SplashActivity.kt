/*
 * Runs the app's start screen, taking the launch from connectivity and device checks through
 * update prompts and deep links to the first real screen. onCreate checks for a network, then
 * checkIntegrityFlag reads Remote Config, and validateSecurity either calls setupViews or stops at
 * checkDeviceIntegrity. From setupViews the steps pass on through asynchronous callbacks:
 * fetchRemoteConfig and the OS-update dialog, initObservers and the version check, loadSplashData
 * and checkAppVersion, handleDeepLink, checkLoginAndFetch, and then device registration, the
 * migration flags, or openNextActivity. Every path that opens a main screen for a logged-in user
 * goes through launchWithBiometric. The callbacks share state held in fields, such as ticketId,
 * updateMessage, redirectionModels and the interstitial value, and each failure shows an
 * indefinite Snackbar whose Retry starts one of these steps again.
 */
package com.zenderia.infinity.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.zenderia.infinity.Application
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.viewmodels.SplashViewModel
import com.zenderia.infinity.api.DeviceRegistrationApi
import com.zenderia.infinity.api.GetInfinityAppSubsForceMigrationDetailsApi
import com.zenderia.infinity.api.InsertInfinitiveSubsForceMigrationLogsApi
import com.zenderia.infinity.api.ResponseCallback
import com.zenderia.infinity.api.VerifyAppVersionApi
import com.zenderia.infinity.api.models.DeviceRegistrationRequest
import com.zenderia.infinity.api.models.watcho_migration.GetInfinityAppSubsForceMigrationDetailsResponse
import com.zenderia.infinity.api.models.watcho_migration.InfinityAppSubsForceMigrationDetailsResult
import com.zenderia.infinity.api.models.watcho_migration.InsertInfinitiveSubsForceMigrationLogsResponse
import com.zenderia.infinity.databinding.UpdateMessageBinding
import com.zenderia.infinity.db.InfinityDatabase
import com.zenderia.infinity.db.NotificationEntity
import com.zenderia.infinity.events.AppEvents
import com.zenderia.infinity.modals.RedirectionModel
import com.zenderia.infinity.models.VerifyAppVersionResponse
import com.zenderia.infinity.newActivity.network.Resource
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.utils.AppPreferences
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.CheckTrustedDevice
import com.zenderia.infinity.utils.CommonKotlinMethods
import com.zenderia.infinity.utils.CommonUtils
import com.zenderia.infinity.utils.DialogsUtil
import com.zenderia.infinity.utils.PrefKeys
import com.zenderia.infinity.utils.SaveRecords
import com.zenderia.infinity.utils.TamperCheck
import com.zenderia.infinity.utils.TelephonyManagerUtility
import `in`.zaldelio.activity.newActivity.models.OsVersionUpdateModel
import java.io.File
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import zenderia.utilities.LocalDataStore

/**
 * Keeps the state that the chained Firebase, network and dialog callbacks hand to one another,
 * since none of the steps returns a value to the step that started it.
 */
class SplashActivity : AppCompatActivity() {

    // region Properties & Lazy Initializers

    private lateinit var prefs: AppPreferences
    /**
     * Holds "0" until onCreate stores the release string here; it is read only to fill the
     * non-forced OS message in showOsUpdateDialog.
     */
    private var osVersion: String = "0"

    /**
     * Set to true by handleDeepLink when a redirection key matches the link, and then read there
     * to choose between checkLoginAndFetch and the web-view fallback.
     */
    private var redirectHandled = false
    private val redirectionList: List<Any> = arrayListOf()
    /**
     * Filled by loadRedirectionList from the RedirectionList config and scanned in list order by
     * handleDeepLink, where the first match wins.
     */
    private val redirectionModels = java.util.ArrayList<RedirectionModel>()

    /**
     * Once this preference is true, validateSecurity skips the root, emulator, signature and
     * trusted-device checks on later launches. Only a verified device, or a failure reported with
     * continueAnyway, sets it.
     */
    private val trustedDeviceKey = "isCheckedTrustedDevice"

    /**
     * Stays null until setupViews runs, which happens only after the security checks pass.
     */
    private var helper: LocalDataStore? = null

    /**
     * Built on first use. The factory initializer below reads it while the activity object is
     * being constructed.
     */
    private val endpoints by lazy { ApiClient.getApiService(false) }
    /**
     * Property initializers run in the constructor, so ApiClient.getApiService is called when the
     * activity is created, before onCreate.
     */
    private val endpointsHelper = ViewModelFactory(getEndpoints())
    /**
     * Lazy, because ViewModelProvider needs the activity's ViewModelStore, and the activity
     * provides it only after it has been attached. The first access is the observe call in
     * initObservers.
     */
    private val splashViewModel by lazy { ViewModelProvider(this, getHelper())[SplashViewModel::class.java] }

    /**
     * Read from the "tokenID" preference in setupViews, before any routing. hasWatchoTicket treats
     * null, empty and the literal "null" as no ticket, and any other value sends the user to
     * WOBInfoActivity.
     */
    private var ticketId: String? = null
    /**
     * Holds "-1" unless validateWatchoBanner finds an interstitial flag with value "1". It travels
     * to MainActivity2 as the WATCHOINTERSIAL extra.
     */
    private var watchoInterstitialValue = "-1"
    /**
     * Forwarded as the WATCHO_HOME_BANNER_SPLASH extra next to the interstitial value whenever
     * MainActivity2 is launched.
     */
    private var watchoHomeBannerValue = "-1"

    /**
     * Set from the version API response. When it is empty, showUpdateDialog replaces it with the
     * default string resource and keeps that value here.
     */
    private var updateMessage: String = ""

    // Watcho LiveData
    private val watchoResult = MutableLiveData<MutableList<InfinityAppSubsForceMigrationDetailsResult>>()
    /**
     * The two LiveData fields receive the migration response's error code and result list in
     * validateWatchoBanner, and are exposed through getters. setValue must run on the main thread,
     * so the response callback has to be delivered there.
     */
    private val errorCodeResult = MutableLiveData<Int?>()

    // Biometric
    private var biometricPrompt: BiometricPrompt? = null
    /**
     * Both fields are rebuilt on each call to launchWithBiometric. The prompt keeps the activity
     * and its main executor for its callbacks.
     */
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    // UI state
    lateinit var snackbar: Snackbar

    // Watcho migration response holder
    private var migrationResponse =
        GetInfinityAppSubsForceMigrationDetailsResponse()

    /**
     * Captured at construction and returned by getContext, so callers outside the activity can get
     * an activity context.
     */
    private val context: Context = this

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any snackbar is shown, because every snackbar looks up
        // R.id.parentLayout with a non-null assertion.
        setContentView(R.layout.activity_splash)

        // prefs is lateinit, and the Remote Config callbacks started below read it, so it must be
        // assigned before checkIntegrityFlag.
        prefs = AppPreferences.getInstanceFor(this)
        osVersion = Build.VERSION.RELEASE

        // With no network, nothing else starts. The snackbar's Retry checks the network again and,
        // once it is present, begins at checkIntegrityFlag.
        if (!isNetworkAvailable()) {
            showErrorSnackbar(getString(R.string.no_internet), 1)
        } else {
            checkIntegrityFlag()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // endregion

    // region Setup & Observers

    /**
     * Initial setup: register FCM, fetch logo config, hide action bar, init views, fetch remote config.
     */
    private fun setupViews() {
        // The token request completes on its own and only fills the stored token. No later step
        // waits for it.
        registerFcmToken()
        // Runs alongside the rest of the chain, and its results only go into preferences. A
        // failure still shows a snackbar whose Retry restarts the whole chain.
        fetchLogoConfig()
        supportActionBar?.hide()
        helper = LocalDataStore(this)

        // Read ticketId from prefs
        try {
            // This must run before any hasWatchoTicket call. A failure is only logged and leaves
            // ticketId null, which counts as no ticket.
            ticketId = prefs.getStringOrDefault("tokenID", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Show splash logo/animation
        findViewById<ImageView>(R.id.imageView_app_logo)!!.apply {
            // The cast requires the drawable to implement Animatable, such as an animated vector.
            // Any other drawable makes the cast throw a ClassCastException.
            setImageResource(R.drawable.ic_infinity_solid_svgrepo_com)
            visibility = View.VISIBLE
            (drawable as Animatable).start()
        }

        // Continues the chain. The OS-version check either shows its dialog or moves on to
        // initObservers.
        fetchRemoteConfig()
    }

    /**
     * Sets up LiveData observers:
     * 1) SplashViewModel.loadState → on success, proceed to version check.
     * 2) Handle incoming notification extras.
     * 3) Parse APP_VERSION_PROD and trigger force/optional update.
     */
    private fun initObservers() {
        // The try covers registering the observer, handling the notification and starting the
        // fetch. An exception in any of these shows the wrongmsg snackbar instead of the version
        // check.
        try {
            // 1) splashViewModel.loadState
            splashViewModel.loadState.observe(this) { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // A successful app-data load continues to checkAppVersion. An Error state
                        // offers a Retry that asks the view model for the data again, without
                        // restarting the integrity chain.
                        Application.getCleverTapInstance()
                        checkAppVersion()
                    }
                    is Resource.Error -> showRetrySnackbar(getString(R.string.time_out_msg))
                    is Resource.Loading -> { /* no-op */ }
                    null -> { }
                }
            }

            // 2) Notification intent handling
            val notificationBundle: Bundle? = intent?.extras
            // The intent is treated as a push-notification launch only when its bundle has more
            // than three keys. For example, a bundle with exactly three keys skips
            // handleNotification.
            if (notificationBundle != null && notificationBundle.keySet().size > 3) {
                handleNotification()
            }

            // 3) Fetch remote config for version check
            FirebaseRemoteConfig.getInstance().apply {
                // A minimum fetch interval of 0 means cached values never count as fresh, so each
                // fetchAndActivate goes to the server.
                setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
                fetchAndActivate().addOnSuccessListener {
                    // The fetch can finish after the user has left. Returning here stops dialogs
                    // or navigation from starting on a finishing or destroyed activity.
                    if (isFinishing || isDestroyed) return@addOnSuccessListener
                    try {
                        // The value must be JSON that holds both "ismandatory" and "version". A
                        // missing key or bad JSON throws JSONException, which is caught below and
                        // falls back to loadSplashData.
                        val rawVersionJson = FirebaseRemoteConfig.getInstance().getString("APP_VERSION_PROD")
                        val json = JSONObject(rawVersionJson)
                        val isMandatoryStr = json.getString("ismandatory")
                        val versionStr = json.getString("version")
                        // compareVersions returns a negative number when the built-in version is
                        // lower. For example, "4.6.68" against "4.7.0" differs at the second
                        // segment, where 6 < 7, so an update is offered; against "4.6.68" it
                        // returns 0 and the flow continues.
                        if (compareVersions("4.6.68", versionStr) < 0) {
                            if ("yes".equals(isMandatoryStr, ignoreCase = true)) {
                                    // "yes" in any case makes the update mandatory. The dialog
                                    // then shows only the store button and offers no way to
                                    // continue.
                                    showUpdateDialog(false)
                            } else {
                                showUpdateDialog(true)
                            }
                        } else {
                            loadSplashData()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A malformed version entry does not block startup, and the flow carries
                        // on as if no update were needed.
                        loadSplashData()
                    }
                }.addOnFailureListener { e ->
                    e.printStackTrace()
                    // A failed fetch offers a Retry that starts over from checkIntegrityFlag.
                    showErrorSnackbar(getString(R.string.time_out_msg), 1)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showErrorSnackbar(getString(R.string.wrongmsg), 1)
        }

        // 4) Pass the sms id to Crashlytics
        AppPrefs.getSmsId()?.let { smsId ->
            if (smsId.isNotEmpty()) {
                // This runs after the try, so the Crashlytics user id is set even when the config
                // setup above threw. An empty sms id is skipped.
                FirebaseCrashlytics.getInstance().setUserId(smsId)
            }
        }

    }

    /**
     * Fetches the FCM token and stores it if none is saved yet.
     */
    private fun registerFcmToken() {
        // The stored token is written only when none is saved yet, so an existing value is never
        // replaced by a newer one.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) return@OnCompleteListener
            // A successful task is expected to carry a String result. Anything else fails this
            // cast.
            val registrationId = task.result as String
            CommonUtils.trackEvent("jptoken", registrationId)
            if (AppPrefs.getString(PrefKeys.fcmToken(), "").isEmpty()) {
                AppPrefs.putString(PrefKeys.fcmToken(), registrationId)
            }
        })
    }

    /**
     * Fetches logo URL and visibility flag from Remote Config.
     */
    fun fetchLogoConfig() {
        try {
            FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
                fetchAndActivate().addOnSuccessListener {
                    if (isFinishing || isDestroyed) return@addOnSuccessListener
                    try {
                        val logoJson = FirebaseRemoteConfig.getInstance().getString("D2H_LOGO_PROD")
                        val logoInfo = JSONObject(logoJson)
                        // Both fields are optional. An empty logo_url leaves the stored URL as it
                        // was, and a missing isLogoShow leaves the stored flag unchanged.
                        if (logoInfo.has("logo_url")) {
                            val logoUrl = logoInfo.getString("logo_url")
                            if (!logoUrl.isNullOrEmpty()) {
                                prefs.setLogoUrl(logoUrl)
                            }
                        }
                        if (logoInfo.has("isLogoShow")) {
                            // org.json's getBoolean accepts a boolean or the strings "true" and
                            // "false" in any case. Any other value throws, and the wrongmsg
                            // snackbar is shown.
                            val isLogoShow = logoInfo.getBoolean("isLogoShow")
                            prefs.setLogoShow(isLogoShow)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        e.message
                        showErrorSnackbar(getString(R.string.wrongmsg), 1)
                    }
                }.addOnFailureListener { e ->
                    e.printStackTrace()
                    showErrorSnackbar(getString(R.string.time_out_msg), 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorSnackbar(getString(R.string.wrongmsg), 1)
        }
    }

    /**
     * Fetches OS update config and shows dialog if needed; otherwise proceeds.
     */
    private fun fetchRemoteConfig() {
        // Applies the same zero fetch interval, so the OS-update config is always fetched fresh.
        val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
        }

        // The complete listener fires on failure as well, so a failed fetch also reaches
        // initObservers. The failure listener below only logs.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    val osUpdateJson = FirebaseRemoteConfig.getInstance().getString("OS_UPDATE_PROD")
                    if (osUpdateJson.isNotEmpty()) {
                        val osUpdateModel = Gson().fromJson(osUpdateJson, OsVersionUpdateModel::class.java)
                        // This compares the config's supported version with the API level, not the
                        // release string. For example, a supportedOsVersion of 26 shows the dialog
                        // on SDK 24 and passes on SDK 26.
                        if (osUpdateModel.supportedOsVersion > Build.VERSION.SDK_INT) {
                            showOsUpdateDialog(osUpdateModel)
                        } else {
                            initObservers()
                        }
                    } else {
                        // An empty config, a parse exception or a failed task all continue to
                        // initObservers, so only a higher supported version holds the flow at the
                        // dialog.
                        initObservers()
                    }
                } catch (e: Exception) {
                    initObservers()
                }
            } else {
                initObservers()
            }
        }.addOnFailureListener {
            it.printStackTrace()
        }
    }

    private fun handleNotification() {
        val bundle = intent.extras
        // The default "" also stands in for a null bundle, so the type checks below can use
        // isNotEmpty safely.
        val type = bundle?.getString("NotificationType", "") ?: ""
        val utmKeywordValue = bundle?.getString("UTMKeyword", "")

        // An absent keyword is logged as the text "null", because toString is called on a nullable
        // String.
        CommonUtils.trackEvent("jpUTM", utmKeywordValue.toString())
        // UTM tracking
        if (utmKeywordValue?.isNotEmpty() == true) {
            // The same bundle of source, medium and campaign values goes to all three analytics
            // events, and only when a UTM keyword is present.
            val firebaseExtras = Bundle().apply {
                putString("source", "MA_Notification")
                putString("medium", "Push")
                putString("campaign", utmKeywordValue)
            }
            FirebaseAnalytics.getInstance(this).logEvent("campaign_details", firebaseExtras)
            FirebaseAnalytics.getInstance(this).logEvent("app_open", firebaseExtras)
            FirebaseAnalytics.getInstance(this).logEvent("NOTIFICATION_OPEN_PCLICK_EVENT", firebaseExtras)
        }

        // Save notifications to Room
        if (type.isNotEmpty() && (type.equals("2", true) || type.equals("3", true))) {
            val entity = NotificationEntity().apply {
                setButtonTitle(bundle?.getString("ButtonTitle", ""))
                setClickAction(bundle?.getString("click_action", ""))
                setCreatedOn(System.currentTimeMillis())
                // A missing key gives "0", but a non-numeric value throws NumberFormatException.
                // That exception reaches the catch in initObservers, which shows the wrongmsg
                // snackbar.
                setExpireUnixTime(bundle?.getString("Expireunixtime", "0")?.toLong())
                setImageUrl(bundle?.getString("ImageUrl", ""))
                setMessage(bundle?.getString("Message", ""))
                setMessageRowId(bundle?.getString("MessageRowID", "0")?.toInt())
                setNotificationType(bundle?.getString("NotificationType", ""))
                setRedirectionName(bundle?.getString("RedirectionName", ""))
                setRedirectionType(bundle?.getString("RedirectionType", ""))
                setType(bundle?.getString("Type", ""))
                setTitle(bundle?.getString("Title", ""))
                setUtmKeyword(bundle?.getString("UTMKeyword", ""))
            }
            // The insert runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
            // the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                // A database without a migration path to the current schema is rebuilt empty,
                // because fallbackToDestructiveMigration drops its tables. Only the step from
                // version 1 to 2 is migrated.
                val db = Room.databaseBuilder(this@SplashActivity, InfinityDatabase::class.java, "d2hInfinityDB")
                    .allowMainThreadQueries()
                    .addMigrations(InfinityDatabase.migration1To2)
                    .fallbackToDestructiveMigration()
                    .build()
                // The database is opened for this one insert, and finally closes it even when the
                // insert throws.
                try {
                    db.notificationDao().insert(entity)
                } finally {
                    db.close()
                }
            }
        }

        // Type "6" builds the same entity from the same keys as types "2" and "3".
        if (type.isNotEmpty() && type.equals("6", true)) {
            val entity = NotificationEntity().apply {
                setButtonTitle(bundle?.getString("ButtonTitle", ""))
                setClickAction(bundle?.getString("click_action", ""))
                setCreatedOn(System.currentTimeMillis())
                setExpireUnixTime(bundle?.getString("Expireunixtime", "0")?.toLong())
                setImageUrl(bundle?.getString("ImageUrl", ""))
                setMessage(bundle?.getString("Message", ""))
                setMessageRowId(bundle?.getString("MessageRowID", "0")?.toInt())
                setNotificationType(bundle?.getString("NotificationType", ""))
                setRedirectionName(bundle?.getString("RedirectionName", ""))
                setRedirectionType(bundle?.getString("RedirectionType", ""))
                setType(bundle?.getString("Type", ""))
                setTitle(bundle?.getString("Title", ""))
                setUtmKeyword(bundle?.getString("UTMKeyword", ""))
            }
            lifecycleScope.launch(Dispatchers.IO) {
                val db = Room.databaseBuilder(this@SplashActivity, InfinityDatabase::class.java, "d2hInfinityDB")
                    .allowMainThreadQueries()
                    .addMigrations(InfinityDatabase.migration1To2)
                    .fallbackToDestructiveMigration()
                    .build()
                try {
                    db.notificationDao().insert(entity)
                } finally {
                    db.close()
                }
            }
        }
    }

    /**
     * Checks device integrity flag and performs security validation if needed.
     */
    private fun checkIntegrityFlag() {
        // This is both the start of the chain and the target of every Retry in showErrorSnackbar.
        val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build())
        }

        remoteConfig.fetchAndActivate().addOnSuccessListener {
            if (isFinishing || isDestroyed) return@addOnSuccessListener
            try {
                // Remote Config returns false for an absent boolean key, and in that case every
                // device check in validateSecurity is skipped.
                val integrityFlag = FirebaseRemoteConfig.getInstance().getBoolean("INTEGRITY_CHECK_PROD")
                prefs.setTemperCheckStatus(integrityFlag)
                validateSecurity(integrityFlag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.addOnFailureListener { e ->
            e.printStackTrace()
            showErrorSnackbar(getString(R.string.time_out_msg), 1)
        }
    }

    /**
     * Performs root / emulator / signature verification and trusted device check.
     */
    private fun validateSecurity(integrityFlag: Boolean) {
        // With the flag off, or once the device has been marked trusted, setupViews runs at once.
        // The == true comparison means only an explicit true counts as trusted.
        if (!integrityFlag || prefs.getBoolean(trustedDeviceKey) == true) {
            setupViews()
            return
        }

        // Check for common root apps / frameworks
        val rootingPackages = listOf(
            "com.thirdparty.superuser",
            "eu.chainfire.supersu",
            "com.noshufou.android.su",
            "com.koushikdutta.superuser",
            "com.zachspong.temprootremovejb",
            "com.ramdroid.appquarantine",
            "com.topjohnwu.magisk"
        )
        // any stops at the first installed package. If a package is found or emulator signs are
        // seen, the app stops at checkDeviceIntegrity and setupViews never runs.
        if (rootingPackages.any { isPackageInstalled(it) } || isEmulator()) {
            CommonKotlinMethods.checkDeviceIntegrity(this,
                "304",
                "Due to security reason, Application is not supported in rooted devices/emulators.",
                "Super Apps/ Emulator Detected")
            return
        }

        // Verify app signature
        val tamperCheck = TamperCheck()
        // A NameNotFoundException counts as a valid signature, so only an explicit false from
        // isSignatureValid blocks the app.
        val isValidSignature = try {
            tamperCheck.isSignatureValid(this)
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
        // A failed signature check ends the flow at checkDeviceIntegrity, in the same way as the
        // root check.
        if (!isValidSignature) {
            CommonKotlinMethods.checkDeviceIntegrity(this,
                "305",
                "Due to security reason,You are not allow to use this application in this device.",
                "Temper Check failed")
            return
        }

        // Verify trusted device
        CheckTrustedDevice().verifyDevice(this, object : CheckTrustedDevice.VerificationCallback {
            // A verified device is stored as trusted, so later launches skip the checks in this
            // method.
            override fun onVerified(continueAnyway: Boolean) {
                prefs.putBoolean(trustedDeviceKey, true)
                setupViews()
            }

            // A failure reported with continueAnyway true is handled exactly like a verified
            // device. Without it, the app is blocked.
            override fun onFailure(errorMessage: String?, continueAnyway: Boolean) {
                if (continueAnyway) {
                    prefs.putBoolean(trustedDeviceKey, true)
                    setupViews()
                } else {
                    CommonKotlinMethods.checkDeviceIntegrity(this@SplashActivity,
                        "301",
                        "Due to security reason, Application is not supported in rooted devices.",
                        errorMessage.orEmpty())
                }
            }

            // The first integer in the message, with an optional minus sign, selects the outcome.
            // "-3" gives the connectivity snackbar, other listed codes such as "-8" give the
            // generic snackbar, and both use code 2, so Retry waits 5 seconds. An unlisted code
            // such as "-7" blocks the app.
            override fun onError(errorMessage: String?) {
                val unshippedCodes = arrayOf("-3", "-8", "-12", "-18", "-100", "-102")
                var digitsFound = false
                // Only the first match counts. For example, a message containing "12" without the
                // minus sign yields "12", which is not in the list, so the app is blocked.
                Pattern.compile("-?\\d+").matcher(errorMessage).apply {
                    if (find()) {
                        digitsFound = true
                        val foundCode = group()
                        if (!unshippedCodes.contains(foundCode)) {
                            CommonKotlinMethods.checkDeviceIntegrity(this@SplashActivity,
                                "303",
                                "Due to security reason, Application is not supported in rooted devices.",
                                errorMessage.orEmpty())
                        } else if (foundCode == "-3") {
                            showErrorSnackbar(getString(R.string.error_connectivity), 2)
                        } else {
                            showErrorSnackbar(getString(R.string.error_something_went_wrong), 2)
                        }
                    }
                }
                // With no number in the message, only the exact text "PLAY_UNRECOGNIZED" gets the
                // install-source message. Any other text gets the rooted-device message.
                if (!digitsFound) {
                    if (errorMessage == "PLAY_UNRECOGNIZED") {
                        CommonKotlinMethods.checkDeviceIntegrity(this@SplashActivity,
                            "302",
                            "Due to security reason, you can't use the application from unknown source. Please install the application from Google play store.",
                            errorMessage.orEmpty())
                    } else {
                        CommonKotlinMethods.checkDeviceIntegrity(this@SplashActivity,
                            "303",
                            "Due to security reason, Application is not supported in rooted devices.",
                            errorMessage.orEmpty())
                    }
                }
            }
        })
    }

    // endregion

    // region Version Check & Update

    /**
     * Logged-in users load splash data through the view model; others go straight to the version check.
     */
    private fun loadSplashData() {
        // Both branches reach checkAppVersion. The logged-in branch gets there through the
        // loadState observer once the view model reports success.
        if (AppPrefs.getBooleanObject(PrefKeys.loggedIn(), false)) {
            getSplashViewModel().requestAppData(getEndpoints())
        } else {
            checkAppVersion()
        }
    }

    /**
     * Calls Verify App Version API. If current version < min required,
     * shows update dialog; otherwise proceeds to deep link handling.
     */
    private fun checkAppVersion() {
        // Runs after the Remote Config version check has passed, and compares the app version
        // against the server's version as a second check.
        VerifyAppVersionApi.verifyAppVersion(object : ResponseCallback<VerifyAppVersionResponse> {
            override fun onRestResponse(response: VerifyAppVersionResponse?) {
                // When CurrentVersion is null, no update check is done and the flow goes straight
                // to handleDeepLink.
                val minVersionRequired = response?.Data?.CurrentVersion
                setUpdateMessage(response?.Data?.Message ?: "")
                // The comparison follows compareVersions. For example, a server value of "4.7" is
                // above the built-in version, so status 0 shows the forced dialog and status 1
                // shows the optional one. Only these two status codes show a dialog.
                if (minVersionRequired != null && compareVersions("4.6.68", minVersionRequired) < 0) {
                    if (response?.Data?.StatusCode == 0) {
                        showUpdateDialog(false) // forced
                    } else if (response?.Data?.StatusCode == 1) {
                        showUpdateDialog(true) // optional
                    }
                } else {
                    handleDeepLink()
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                // The Retry calls checkAppVersion again directly and does not restart the
                // integrity chain.
                snackbar = Snackbar.make(findViewById<ConstraintLayout>(R.id.parentLayout)!!, getString(R.string.time_out_msg), Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry") { checkAppVersion() }
                snackbar.show()
            }
        })
    }

    fun setUpdateMessage(msg: String) {
        updateMessage = msg
    }

    /**
     * Shows update dialog. An optional update shows the layout with update and cancel buttons;
     * otherwise only updateBtn2 is visible.
     */
    private fun showUpdateDialog(isOptionalUpdate: Boolean) {
        // Any exception while building or showing the dialog is swallowed, and no other step is
        // started from this method.
        try {
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val dialogLayout =
                inflater.inflate(R.layout.custom_update_app_dailog, null)
            builder.setView(dialogLayout)

            // Each view lookup asserts non-null. A layout missing one of these ids throws, and the
            // catch below handles it.
            val okBtnLayout = dialogLayout.findViewById<LinearLayout>(R.id.ly_update_btn)!!
            val btnUpdate = dialogLayout.findViewById<AppCompatButton>(R.id.updateBtn)!!
            val btnCancel = dialogLayout.findViewById<AppCompatButton>(R.id.cancel_button)!!
            val okBtnLayout2 = dialogLayout.findViewById<AppCompatButton>(R.id.updateBtn2)!!
            val txtUpdateMsg = dialogLayout.findViewById<AppCompatTextView>(R.id.updateMsg)!!

            // The fallback text is stored in the field, so later dialogs show it as well.
            if (updateMessage.isEmpty()) {
                updateMessage = getString(R.string.upadte_dialog_msg)
            }
            txtUpdateMsg.text = updateMessage

            val dialog = builder.create()
            dialog.window!!.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }

            // An optional update shows the row with update and cancel. A forced update shows only
            // updateBtn2, so the store is the only way on.
            if (isOptionalUpdate) okBtnLayout.visibility = View.VISIBLE else okBtnLayout2.visibility = View.VISIBLE
            // Back presses and touches outside the dialog cannot dismiss it, so only the buttons
            // close it.
            dialog.setCancelable(false)
            dialog.show()

            btnUpdate.setOnClickListener {
                dialog.dismiss()
                // The store is opened from a background coroutine. If no app handles the market
                // scheme, ActivityNotFoundException switches to the web page for the store
                // listing.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                    }
                }
            }

            okBtnLayout2.setOnClickListener {
                dialog.dismiss()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                    }
                }
            }

            // Only the optional layout has this button. It carries on exactly as when no update is
            // needed.
            btnCancel.setOnClickListener {
                dialog.dismiss()
                handleDeepLink()
            }

        } catch (e: Exception) {
            // suppress
        }
    }

    /**
     * Shows an OS update dialog (Forced or Non-forced) with options to see details or update.
     */
    private fun showOsUpdateDialog(model: OsVersionUpdateModel) {
        try {
            val binding = UpdateMessageBinding.inflate(LayoutInflater.from(this))
            val builder = android.app.AlertDialog.Builder(this).apply { setView(binding.root) }
            // Java's format fills the template's first %s with the release string, so a template
            // "Version %s" with "8.1" becomes "Version 8.1". A template without a placeholder is
            // returned unchanged.
            var messageTemplate = String.format(model.nonForcedOsVersionMsg, osVersion)

            // A forced prompt replaces the message and hides the continue button, so only the
            // details button is left.
            if (model.isForced) {
                messageTemplate = model.forcedOsVersionMsg
                binding.primaryButton.visibility = View.GONE
                val params = hashMapOf<String, Any?>().apply { put("Source", "OS UPGRADE FORCED") }
                AppEvents.pushEvent(params, "OS UPDATE PROMPT")
            } else {
                val params = hashMapOf<String, Any?>().apply { put("Source", "OS UPGRADE PROMPT SHOWN") }
                AppEvents.pushEvent(params, "OS UPDATE PROMPT")
            }

            binding.messageText.text = messageTemplate
            val dialog = builder.create()
            dialog.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
            dialog.setCancelable(false)
            dialog.show()

            // The details button opens the content screen. If starting it throws, the model's url
            // is opened in a browser instead.
            binding.secondaryButton.setOnClickListener {
                try {
                    startActivity(Intent(this, WebViewTextContentActivity::class.java).apply {
                        putExtra("title", model.title)
                        // Kotlin's toBoolean gives true only for the text "true" in any case. Any
                        // other value, or null, gives false.
                        putExtra("isUrlEnabled", model.isUrlEnabled.toBoolean())
                        putExtra("url", model.url)
                        putExtra("webContent", model.webContent)
                    })
                } catch (e: Exception) {
                    val urlToOpen = model.url
                    val finalUrl = when {
                        urlToOpen.startsWith("http://") || urlToOpen.startsWith("https://") -> urlToOpen
                        else -> "https://$urlToOpen"
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
                }

                // On a forced prompt, viewing the details also closes every activity in the task.
                if (model.isForced) {
                    dialog.cancel()
                    finishAffinity()
                }
            }

            // The continue button is available only on a non-forced prompt, and it resumes the
            // flow that fetchRemoteConfig paused.
            binding.primaryButton.setOnClickListener {
                dialog.cancel()
                initObservers()
            }

        } catch (e: Exception) {
            // A failure while building the dialog does not block startup, and the flow continues.
            e.printStackTrace()
            initObservers()
        }
    }

    // endregion

    // region Redirection Handling & Deep Link

    /**
     * Loads redirection list from RemoteConfig.
     */
    private fun loadRedirectionList() {
        // The config must be an object with a "redirection" array whose entries hold "name" and
        // "activity". New entries are added to the existing list.
        try {
            val redirectionJson = FirebaseRemoteConfig.getInstance().getString("RedirectionList")
            val jsonObject = JSONObject(redirectionJson)
            // Only JSONException is caught. Entries parsed before the bad one stay in the list,
            // and the wrongmsg snackbar is shown.
            val entries = jsonObject.getJSONArray("redirection")

            for (i in 0 until entries.length()) {
                val entry = entries.getJSONObject(i)
                val model = RedirectionModel().apply {
                    setUrlKey(entry.getString("name"))
                    setRedirectionValue(entry.getString("activity"))
                }
                redirectionModels.add(model)
            }
        }catch (e: JSONException) {
            e.printStackTrace()
            showErrorSnackbar(getString(R.string.wrongmsg), 1)
        }
    }

    /**
     * Parses the incoming deep link. If a matching redirection key is found, saves its value;
     * otherwise opens the WebView fallback.
     */
    private fun handleDeepLink() {
        // Without a stored v2 token, null is saved under the user id key before the link is
        // examined.
        if (AppPrefs.getTokenV2().isNullOrEmpty()) {
            SaveRecords.saveRecord(getString(R.string.key_user_id), null, this)
        }
        loadRedirectionList()
        val appLinkIntent = intent
        val appLinkAction = appLinkIntent.action
        val appLinkData = appLinkIntent.data

        if (appLinkAction != null && appLinkData != null) {
            CommonUtils.trackEvent("jeev", "appLinkAction : $appLinkAction, appLinkData : " + appLinkData)
            // The link text is split on "/" and trailing empty pieces are dropped. For example, a
            // link ending in "/offers/42/" gives a last segment "42" and a second-to-last
            // "offers".
            val tokens = Regex("/").split(appLinkData.toString(), 0)
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val lastSegment = tokens[tokens.size-1]
            val secondLastSegment = tokens[tokens.size - 2]

            // For each model, the second-to-last segment is checked before the last one. Matching
            // uses contains, so a key "pay" also matches "payment".
            for (i in redirectionModels.indices) {
                if (secondLastSegment.contains(redirectionModels[i].getUrlKey().toString())) {
                    redirectHandled = true
                    AppPrefs.putString(PrefKeys.redirectionValue(), redirectionModels[i].getRedirectionValue())
                    break
                } else if (lastSegment.contains(redirectionModels[i].getUrlKey().toString())) {
                    redirectHandled = true
                    AppPrefs.putString(PrefKeys.redirectionValue(), redirectionModels[i].getRedirectionValue())
                    AppPrefs.putString(PrefKeys.deepLinkUrl(), appLinkData.toString())
                    break
                }
            }
            // An unmatched link goes to the web view and finishes this screen. A matched link,
            // like a launch without a link, continues with the login checks.
            if (!redirectHandled) {
                webViewFallback(appLinkData.toString())
            } else {
                checkLoginAndFetch()
            }
        } else {
            checkLoginAndFetch()
        }
    }

    /**
     * If deep link doesn't match, opens a WebView activity for the given URL.
     */
    private fun webViewFallback(url: String) {
        // Finishing after the start keeps the splash screen out of the back stack.
        val webIntent = Intent(this, WebViewActivity::class.java).apply {
            putExtra("URL", url)
        }
        startActivity(webIntent)
        finish()
    }

    // endregion

    // region Login Flow

    /**
     * If the device is already registered, opens the Watcho ticket screen or continues;
     * otherwise registers the device for the user or as guest.
     */
    private fun checkLoginAndFetch() {
        // A logged-in user whose device is registered sees the ticket screen when a ticket exists,
        // and otherwise goes to the migration check. A logged-in user without a registered device
        // registers with the sms id.
        if (AppPrefs.getBooleanObject(PrefKeys.loggedIn(), false)) {
            if (AppPrefs.getBooleanObject(PrefKeys.userDeviceRegistered(), false)) {
                if (hasWatchoTicket()) {
                    val watchoIntent = Intent(this, WOBInfoActivity::class.java).apply {
                        putExtra("ticketId", ticketId)
                    }
                    startActivity(watchoIntent)
                } else {
                    validateWatchoBanner()
                }
            } else {
                // Registration is done once per login state. registerDevice sets the matching flag
                // only on its error path.
                registerDevice(AppPrefs.getSmsId())
            }
        } else if (AppPrefs.getBooleanObject(PrefKeys.guestDeviceRegistered(), false)) {
            if (hasWatchoTicket()) {
                val watchoIntent = Intent(this, WOBInfoActivity::class.java).apply {
                    putExtra("ticketId", ticketId)
                }
                startActivity(watchoIntent)
            } else {
                openNextActivity()
            }
        } else {
            // With neither flag set, the device is registered as a guest, with "0" as the user id.
            registerDevice("0")
        }
    }

    // endregion

    // region Device Registration

    /**
     * Registers device with the given user ID ("0" for guests).
     * On success, moves on to WOBInfoActivity or the next screen. On failure, sets the fallback flag first.
     */
    private fun registerDevice(UserID: String) {
        // Builds the request from the device identity, the stored FCM token and the user id. The
        // constant fields are sent as written here.
        val regReq = DeviceRegistrationRequest().apply {
            setAppTypeID("19")
            setCellIMEINo(TelephonyManagerUtility.getDeviceId(this@SplashActivity))
            setCellMFRName(TelephonyManagerUtility.getManufacturer())
            setCellMODELNo(TelephonyManagerUtility.getDeviceName())
            // The token stored by registerFcmToken is sent, or "" if none has been stored yet.
            setDeviceRegisterationID(AppPrefs.getString(PrefKeys.fcmToken(), ""))
            setUserID(UserID)
            setSubUserType("SR")
            setBrandName("D2H")
        }

        // Success and failure move on the same way, to the ticket screen or openNextActivity.
        // Failure first sets the matching registered flag.
        DeviceRegistrationApi.registerDevice(regReq, object : ResponseCallback<String> {
            override fun onRestResponse(response: String?) {
                if (hasWatchoTicket()) {
                    val watchoIntent = Intent(this@SplashActivity, WOBInfoActivity::class.java).apply {
                        putExtra("ticketId", ticketId)
                    }
                    startActivity(watchoIntent)
                } else {
                    openNextActivity()
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                // "0" is the guest id set by checkLoginAndFetch, so it selects the guest flag. Any
                // other id selects the user flag.
                if (UserID.equals("0", ignoreCase = true)) {
                    AppPrefs.putBooleanObject(PrefKeys.guestDeviceRegistered(), true)
                } else {
                    AppPrefs.putBooleanObject(PrefKeys.userDeviceRegistered(), true)
                }
                if (hasWatchoTicket()) {
                    val watchoIntent = Intent(this@SplashActivity, WOBInfoActivity::class.java).apply {
                        putExtra("ticketId", ticketId)
                    }
                    startActivity(watchoIntent)
                } else {
                    openNextActivity()
                }
            }
        })
    }

    // endregion

    // region Watcho Migration Handling

    /**
     * Checks local storage and remote Watcho flags; decides whether to show Watcho banners/popups.
     */
    private fun validateWatchoBanner() {
        CommonUtils.trackEvent("jeev", "validateWatchoBanner")
        // Asks for the migration flags for the stored sms id. Every route except the dialogs ends
        // in openNextActivity.
        GetInfinityAppSubsForceMigrationDetailsApi.getForceMigrationDetails(AppPrefs.getSmsId(),
            object : ResponseCallback<GetInfinityAppSubsForceMigrationDetailsResponse> {

                override fun onRestResponse(response: GetInfinityAppSubsForceMigrationDetailsResponse?) {
                    CommonUtils.trackEvent("jeev", "Response in line 84 is ; "+Gson().toJson(response))
                    // The response is stored as JSON and read back with getWatchoData, and the
                    // decisions below use that stored copy.
                    AppPrefs.saveWatcho(Gson().toJson(response))

                    val watchoData = AppPrefs.getWatchoData()
                    CommonUtils.trackEvent("jeev", "watcho data "+watchoData.toString())

                    if (response == null) return

                    // Save LiveData
                    errorCodeResult.setValue(response.getErrorCode())
                    // The error code and the result list are both published before any routing
                    // decision is made.
                    watchoResult.setValue(response.getInfinityAppSubsForceMigrationDetailsResult())

                    // If local data indicates interstitial banner
                    if (watchoData.getInfinityAppSubsForceMigrationDetailsResult().size > 0) {
                        // Only the name of the first entry picks the branch. An interstitial first
                        // entry can never also match the customer check below, so it takes that
                        // check's else branch and opens the next screen.
                        if (watchoData
                                .getInfinityAppSubsForceMigrationDetailsResult()[0]
                                .getFlagName().trim().toString() == "IntrestisialBannerFlag") {
                            // An interstitial value is set to "1" only when the flag's value is
                            // "1" and its description is not empty.
                            val flagIntersitial = findInterstitialFlag(watchoData
                                    .getInfinityAppSubsForceMigrationDetailsResult())
                            CommonUtils.trackEvent("jeev", "intersitial flag : "+flagIntersitial.toString())
                            if (flagIntersitial != null && flagIntersitial.getFlagValue().length!= 0
                                && flagIntersitial.getFlagDescription().length != 0
                                && flagIntersitial.getFlagValue() == "1") {
                                watchoInterstitialValue = "1"
                            }
                        }

                        // A customer first entry is routed by its own value, after any
                        // interstitial entry elsewhere in the list has been applied.
                        if (watchoData.getInfinityAppSubsForceMigrationDetailsResult()[0]
                                .getFlagName().trim().toString() == "WatchoCustomerFlag") {
                            // Searches for the interstitial entry anywhere in the list, so an
                            // interstitial entry behind the customer entry can still set the value
                            // to "1".
                            val flagCustomer = findInterstitialFlag(watchoData
                                .getInfinityAppSubsForceMigrationDetailsResult())

                            if (flagCustomer != null && flagCustomer.getFlagValue().length!= 0
                                && flagCustomer.getFlagDescription().length != 0
                                && flagCustomer.getFlagValue() == "1") {
                                watchoInterstitialValue = "1"
                            }

                            // Values "0" and "1" continue at once. "2" shows the dialog with a
                            // Skip option and "3" shows it without one, both only when the
                            // customer entry has a non-empty value and description. The button
                            // text passed in names the event to log.
                            when (watchoData.getInfinityAppSubsForceMigrationDetailsResult()[0].getFlagValue()) {
                                "0" -> openNextActivity()
                                "1" -> openNextActivity()
                                "2" -> {
                                    val raw = findWatchoCustomerFlag(watchoData
                                        .getInfinityAppSubsForceMigrationDetailsResult())
                                    raw?.takeIf {
                                        it.getFlagValue().length!= 0
                                                && it.getFlagDescription().length != 0
                                    }?.let {
                                        showWatchoSoftDialog(watchoData
                                            .getInfinityAppSubsForceMigrationDetailsResult()[0].getFlagDescription(), it, 2, "WatchoSoftButton")
                                    }
                                }
                                "3" -> {
                                    val raw = findWatchoCustomerFlag(watchoData
                                        .getInfinityAppSubsForceMigrationDetailsResult())
                                    raw?.takeIf {
                                        it.getFlagValue().length!= 0
                                                && it.getFlagDescription().length != 0
                                    }?.let {
                                        showWatchoSoftDialog(watchoData
                                            .getInfinityAppSubsForceMigrationDetailsResult()[0].getFlagDescription(), it, 3, "WatchoForcedButton")
                                    }
                                }
                            }
                        } else {
                            openNextActivity()
                        }
                    } else {
                        openNextActivity()
                    }
                }

                // On error the stored copy is cleared, and the next screen opens without migration
                // values.
                override fun onErrorResponse(error: VolleyError) {
                    CommonUtils.trackEvent("Test", error.toString())
                    AppPrefs.saveWatcho("")
                    openNextActivity()
                }
            })
    }

    /**
     * Iterates Watcho result list to find the flag object for flagName = "WatchoCustomerFlag".
     */
    private fun findWatchoCustomerFlag(
        list: List<InfinityAppSubsForceMigrationDetailsResult>
    ): InfinityAppSubsForceMigrationDetailsResult? {
        // Returns the first entry whose name matches exactly, including case. An empty list or no
        // match gives null.
        for (item in list) {
            if (item.getFlagName() == "WatchoCustomerFlag") {
                return item
            }
        }
        return null
    }

    /**
     * Iterates Watcho result list to find the flag object for flagName = "IntrestisialBannerFlag".
     */
    private fun findInterstitialFlag(
        list: List<InfinityAppSubsForceMigrationDetailsResult>
    ): InfinityAppSubsForceMigrationDetailsResult? {
        // Uses the same first-match rule as findWatchoCustomerFlag, for the interstitial flag
        // name.
        for (item in list) {
            if (item.getFlagName() == "IntrestisialBannerFlag") {
                return item
            }
        }
        return null
    }

    /**
     * Shows the Watcho migration dialog (without “Skip” when flagValue is 3).
     * If user taps “OK,” logs migration event & opens Watcho.
     * If user taps “Skip,” logs skip & navigates to MainActivity2 with Watcho extras.
     */
    private fun showWatchoSoftDialog(
        messageText: String,
        flagObj: InfinityAppSubsForceMigrationDetailsResult,
        flagValue: Int,
        buttonText: String
    ) {
        // A dialog shown on a finishing activity fails with a window token error, so it is skipped
        // here.
        if (isFinishing) return

        // For a flagValue of 3, null is passed as the neutral text instead of "Skip".
        val neutralText = if (flagValue == 3) null else "Skip"
        DialogsUtil.Companion
            .showConfirmDialog(this,
            null,
            messageText,
            neutralText,
            "Ok",
            object : DialogsUtil.ConfirmListener {
                // Logs the chosen button, then opens the target package, or its store page if it
                // is not installed. This screen stays open.
                override fun onConfirm() {
                    try {
                        logMigrationEvent(buttonText)
                        openAppOrStore(this@SplashActivity, "com.watcho")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Skipping logs an analytics event, then clears the task for MainActivity2 behind
                // the biometric check.
                override fun onCancel() {
                    try {
                        val params = Bundle().apply {
                            putString("source", "MA")
                            putString("medium", "Infinity")
                        }
                        FirebaseAnalytics.getInstance(this@SplashActivity)
                            .logEvent("SOFT_WATCHO_MIGRATION_SKIPPED", params)

                        CommonUtils.trackEvent("jeev",
                            "Firebae event called : SOFT_WATCHO_MIGRATION_SKIPPED")
                        val intent = Intent(getContext(), MainActivity2::class.java).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("WATCHOINTERSIAL", watchoInterstitialValue)
                            putExtra("WATCHO_HOME_BANNER_SPLASH", watchoHomeBannerValue)
                        }
                        launchWithBiometric(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            .setCancelable(false)
    }

    /**
     * Calls InsertInfinitiveSubsForceMigrationLogsApi to log migration events.
     * On success (errorCode=0), marks it in prefs and logs the response.
     */
    private fun logMigrationEvent(eventName: String) {
        // Sends the event without waiting for it. A response with errorCode 0 stores the marker
        // value, and errors are ignored.
        InsertInfinitiveSubsForceMigrationLogsApi.insertForceMigrationLogs(
            AppPrefs.getSmsId(),
            eventName,
            object : ResponseCallback<InsertInfinitiveSubsForceMigrationLogsResponse> {

                override fun onRestResponse(response: InsertInfinitiveSubsForceMigrationLogsResponse?) {
                    CommonUtils.trackEvent("jeev", "Event name : $eventName response : "+Gson().toJson(response))

                    if (response != null && response.getErrorCode() == 0) {
                        AppPrefs.setInfWatcho("INFINITOWATCHO")
                        CommonUtils.trackEvent("eventResponse", Gson().toJson(response))
                    }
                }

                override fun onErrorResponse(error: VolleyError) {
                    // no-op
                }
            })
    }

    // endregion

    // region Biometric + Intent Launch

    /**
     * Launches the given intent only after verifying biometrics if user is logged in.
     * If user not logged in, directly starts the intent.
     */
    private fun launchWithBiometric(b: Intent) {
        // Only logged-in users are asked for a screen-lock or biometric check. Everyone else gets
        // the screen at once, and the splash screen finishes.
        if (AppPrefs.getBooleanObject(PrefKeys.loggedIn(), false)) {
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setAllowedAuthenticators(
                    BiometricManager.Authenticators.BIOMETRIC_WEAK or
                            BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
                .setTitle("Kindly enter screen lock credentials")
                .build()

            BiometricManager.from(this)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)

            // The main executor delivers the callbacks on the UI thread, where startActivity and
            // finish can run.
            val executor = ContextCompat.getMainExecutor(this)
            biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Error code 10 closes every activity in the task. Any other error still opens
                    // the target screen.
                    if (errorCode == 10) {
                        finishAffinity()
                    } else {
                        startActivity(b)
                        finish()
                    }
                }

                // A biometric attempt that is not recognized leaves the prompt open. Only an error
                // or a success ends it.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    startActivity(b)
                    finish()
                }
            })

            // This second PromptInfo is the one passed to authenticate. Because DEVICE_CREDENTIAL
            // is allowed, no negative button may be set.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Kindly enter screen lock credentials")
                .setAllowedAuthenticators(
                    BiometricManager.Authenticators.BIOMETRIC_WEAK or
                            BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
                .build()

            biometricPrompt?.authenticate(promptInfo!!)
        } else {
            startActivity(b)
            finish()
        }
    }

    // endregion

    // region Utilities & Helpers

    @JvmName("endpointsService")
    private fun getEndpoints(): InfinityApiService = endpoints

    /**
     * Returns the factory created during construction, which the lazy view model uses.
     */
    fun getHelper(): ViewModelFactory = endpointsHelper

    @JvmName("splashViewModelInstance")
    private fun getSplashViewModel(): SplashViewModel = splashViewModel

    fun getErrorCodeResult(): MutableLiveData<Int?> = errorCodeResult

    fun getWatchoResult(): MutableLiveData<MutableList<InfinityAppSubsForceMigrationDetailsResult>> = watchoResult

    /**
     * Returns the activity captured during construction.
     */
    fun getContext(): Context = context

    /**
     * Compares the versions segment by segment as numbers. A missing or non-numeric segment counts
     * as 0, and the sign of the first difference is returned.
     */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.trim().split(".")
        val y = b.trim().split(".")
        for (i in 0 until maxOf(x.size, y.size)) {
            // Comparing as numbers makes "4.6.68" greater than "4.6.7", since 68 > 7. "4.6" equals
            // "4.6.0", and a segment like "68-beta" counts as 0.
            val p = x.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val q = y.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (p != q) return p.compareTo(q)
        }
        return 0
    }

    /**
     * Checks for an active Wi-Fi, cellular or ethernet connection.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, means offline.
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // Only Wi-Fi, cellular and ethernet transports count, so a network without these
        // transports counts as offline. Whether the internet is reachable is not tested.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * Shows an indefinite snackbar whose "Retry" reloads the splash data.
     */
    private fun showRetrySnackbar(message: String) {
        // Retry checks the network first, then asks the view model for the data again, and the
        // loadState observer picks up the result.
        snackbar = Snackbar.make(findViewById<ConstraintLayout>(R.id.parentLayout)!!, message, Snackbar.LENGTH_INDEFINITE)
            .setAction("Retry") {
                if (!isNetworkAvailable()) {
                    showErrorSnackbar(getString(R.string.no_internet), 1)
                } else {
                    getSplashViewModel().requestAppData(getEndpoints())
                }
            }
        snackbar.show()
    }

    /**
     * Shows an indefinite snackbar whose "Retry" restarts the integrity check,
     * after a 5 second wait when the code is 2.
     */
    private fun showErrorSnackbar(message: String, code: Int = 1) {
        // Retry checks the network first, then restarts the whole chain from checkIntegrityFlag.
        // lifecycleScope cancels the pending restart if the activity is destroyed.
        snackbar = Snackbar.make(findViewById<ConstraintLayout>(R.id.parentLayout)!!, message, Snackbar.LENGTH_INDEFINITE)
            .setAction("Retry") {
                if (!isNetworkAvailable()) {
                    showErrorSnackbar(getString(R.string.no_internet), 1)
                } else {
                    lifecycleScope.launch {
                        // Code 2 comes from trusted-device errors and waits 5000 ms before
                        // checking again. Code 1 retries at once.
                        if (code == 2) {
                            delay(5000)
                        }
                        checkIntegrityFlag()
                    }
                }
            }
        snackbar.show()
    }

    /**
     * Opens the app if installed, otherwise its Play Store page.
     */
    fun openAppOrStore(context: Context, appPackageName: String) {
        var launchIntent = context.packageManager.getLaunchIntentForPackage(appPackageName)
        // A package that is not installed, or has no launcher activity, gets a market link
        // instead.
        if (launchIntent == null) {
            launchIntent = Intent(Intent.ACTION_VIEW)
            launchIntent.data = Uri.parse("market://details?id=$appPackageName")
        }
        // NEW_TASK is needed because the context passed in may not be an activity. With no store
        // app installed, startActivity throws to the caller.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
    }

    /**
     * Helper to check if a package is installed (root detection).
     */
    fun isPackageInstalled(pkg: String): Boolean {
        val pm: PackageManager = packageManager
        var isInstalled = false
        try {
            // A package that cannot be seen by this app throws NameNotFoundException. From Android
            // 11, package visibility rules decide which packages can be seen.
            pm.getPackageInfo(pkg, 0)
            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            isInstalled = false
        }
        return isInstalled
    }

    /**
     * Detects if the device is an emulator by checking build fingerprints, device model, etc.
     */
    private fun isEmulator(): Boolean {
        try {
            // The Build fields are joined and lowercased, so a marker like "x86" or "test-keys"
            // matches in any field, or even across the point where two fields meet.
            val fingerprint = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL +
                    Build.BRAND + Build.PRODUCT + Build.MANUFACTURER + Build.HARDWARE).lowercase(Locale.getDefault())
            when {
                fingerprint.contains("generic") ||
                        fingerprint.contains("unknown") ||
                        fingerprint.contains("emulator") ||
                        fingerprint.contains("sdk") ||
                        fingerprint.contains("genymotion") ||
                        fingerprint.contains("x86") ||
                        fingerprint.contains("goldfish") ||
                        fingerprint.contains("test-keys") -> return true
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        try {
            // The three checks each have their own try, so an error in one still lets the next
            // run.
            if ((getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                    .networkOperatorName.lowercase(Locale.getDefault()) == "android") {
                return true
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        try {
            // The presence of this init file is enough to treat the device as an emulator.
            val qemuFile = File("/init.goldfish.rc")
            if (qemuFile.exists()) return true
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        return false
    }

    /**
     * Checks whether Watcho ticket exists (stored in prefs).
     */
    private fun hasWatchoTicket(): Boolean {
        return try {
            // The literal text "null" is also treated as no ticket, for example when the stored
            // value came from text built from a null.
            !ticketId.isNullOrEmpty() && ticketId != "null"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the next screen (MainActivity, MainActivity2, a web view or the Play Store)
     * based on login state and notification extras.
     */
    private fun openNextActivity() {
        // This is the login flag, despite the variable's name. Logged-in users leave the guest
        // topic, and guests join it.
        val isTokenV2Exists = AppPrefs.getBooleanObject(PrefKeys.loggedIn(), false)
        if (isTokenV2Exists) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("UN_LOGGED_TOPIC")

            val notificationRedirectionType = intent.extras?.getString("RedirectionType", "")
            val utmKeywordValue = intent.extras?.getString("UTMKeyword", "")
            val notificationLinkType = intent.extras?.getString("RedirectionName", "")

            // A non-empty redirection type from the notification decides the target. Without one,
            // MainActivity gets whatever raw extras exist.
            if ((notificationRedirectionType ?: "").isNotEmpty()) {
                if ((notificationRedirectionType ?: "").equals("Browser", ignoreCase = true)) {
                    // getString with a non-null default never returns null, so the assertion
                    // holds.
                    if (notificationLinkType!!.contains("play.google.com")) {
                        // The id query parameter is used when present. Otherwise the text after
                        // the first "=" is used, and with no "=" at all, indexOf gives -1 and the
                        // whole string is kept.
                        val packageName = Uri.parse(notificationLinkType).getQueryParameter("id") ?: notificationLinkType.substring(
                            notificationLinkType.indexOf("=", 0) + 1
                        )
                        openAppOrStore(this, packageName)
                    } else {
                        // Other browser links open in the in-app web view with a cleared task, and
                        // the splash screen finishes.
                        startActivity(Intent(this, ActivityWebView::class.java).apply {
                            putExtra("LinkType", notificationLinkType)
                            putExtra("UTMKeyword", utmKeywordValue)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        })
                        finish()
                    }
                } else {
                    // A non-browser type with a link clears the task for MainActivity2 and carries
                    // the migration values. Without a link, MainActivity gets the notification
                    // extras only.
                    if (notificationLinkType != null && notificationLinkType.isNotEmpty()) {
                        val mainIntent = Intent(context, MainActivity2::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("redirectionType", notificationRedirectionType)
                            putExtra("LinkType", notificationLinkType)
                            putExtra("UTMKeyword", utmKeywordValue)
                            putExtra("WATCHOINTERSIAL", watchoInterstitialValue)
                            putExtra("WATCHO_HOME_BANNER_SPLASH", watchoHomeBannerValue)
                        }
                        launchWithBiometric(mainIntent)
                    } else {
                        launchWithBiometric(Intent(this, MainActivity::class.java).apply {
                            putExtra("redirectionType", notificationRedirectionType)
                            putExtra("LinkType", notificationLinkType)
                            putExtra("UTMKeyword", utmKeywordValue)
                        })
                    }
                }
            } else {
                // Each value stays null when the intent has no extras, and a missing key gives "".
                var redirectionExtra: String? = null
                var redirectionNameExtra: String? = null
                var utmKeywordExtra: String? = null

                if (intent != null && intent.extras != null) {
                    redirectionExtra = intent.extras!!.getString("RedirectionType", "")
                }
                if (intent != null && intent.extras != null) {
                    redirectionNameExtra = intent.extras!!.getString("RedirectionName", "")
                }
                if (intent != null && intent.extras != null) {
                    utmKeywordExtra = intent.extras!!.getString("UTMKeyword", "")
                }

                val defaultIntent = Intent(this, MainActivity::class.java).apply {
                    putExtra("redirectionType", redirectionExtra)
                    putExtra("LinkType", redirectionNameExtra)
                    putExtra("UTMKeyword", utmKeywordExtra)
                }
                launchWithBiometric(defaultIntent)
            }
        } else {
            // Guests join the topic and open MainActivity. launchWithBiometric starts it at once,
            // because the user is not logged in.
            FirebaseMessaging.getInstance().subscribeToTopic("UN_LOGGED_TOPIC")

            val defaultIntent = Intent(this, MainActivity::class.java).apply {
                putExtra("redirectionType", intent?.extras?.getString("RedirectionType", ""))
                putExtra("LinkType", intent?.extras?.getString("RedirectionName", ""))
                putExtra("UTMKeyword", intent?.extras?.getString("UTMKeyword", ""))
            }
            launchWithBiometric(defaultIntent)
        }
    }

    // endregion
}
