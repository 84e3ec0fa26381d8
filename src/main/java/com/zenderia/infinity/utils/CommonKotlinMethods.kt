package com.zenderia.infinity.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zenderia.infinity.activities.WebViewTextContentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class CommonKotlinMethods {

    companion object {

        private fun formatDateTime(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date)

        private fun pickRandomChars(sourceChars: List<Char>): String {
            // Pick 16 random characters from the source list
            val indices = (1..16).map { Random.nextInt(0, sourceChars.size) }
            // Each of the 16 picks is independent, so characters can repeat. An empty source list
            // would make nextInt(0, 0) throw.
            return indices.map(sourceChars::get).joinToString("")
        }

        private fun resolveUrlForCode(obj: JSONObject, code: String?): String {
            return when (code) {
                "301", "302", "303" -> obj.getString("urlIntegrity")
                "304" -> obj.getString("urlRooted")
                "305" -> obj.getString("urlTempered")
                "306" -> obj.getString("urlUsbDebugging")
                else -> ""
            }
        }

        fun buildTrackingLink(
            smsID: String,
            url: String,
            source: String = ""
        ): Pair<String, String> {
            // The same id goes into the encoded param and is returned as the second value, so the
            // caller can match later events to this link.
            val randomID = randomId()

            // Build the param value and append it to the URI
            val finalUrl = "smsid=$smsID&dt=${formatDateTime(Date())}&uid=$randomID&source=MA$source"
                .let(CommonUtils::encryptWithDes)
                .let { encryptedParam ->
                    Uri.parse(url).buildUpon()
                        .appendQueryParameter("Link", "Internal")
                        .appendQueryParameter("param", encryptedParam)
                        .build()
                }
                .toString()

            return Pair(finalUrl, randomID)
        }

        /**
         * Builds a tracking link with UTM parameters based on the provided SMS ID, URL, and source.
         *
         * @param smsID The SMS identifier used in the tracking parameters.
         * @param url The base URL to which the tracking parameters will be appended.
         * @param sourceValue A source value to be included in the tracking parameters.
         * @return A pair containing the final URL with tracking parameters and a random ID.
         */
        fun buildUtmLink(smsID: String, url: String, sourceValue: String): Pair<String, String> {
            // The same id is embedded in the param and returned, so the caller can relate the link
            // to later tracking.
            val rndId = randomId()

            // Build the param value and append it to the URI
            val finalUrl = "smsid=$smsID&dt=${formatDateTime(Date())}&uid=$rndId&source=MA$sourceValue"
                .let(CommonUtils::encryptWithDes)
                .let { encryptedParam ->
                    Uri.parse(url).buildUpon()
                        .appendQueryParameter("Link", "Internal")
                        .appendQueryParameter("utm_source", "d2h_infinity_app")
                        .appendQueryParameter("utm_medium", "referral")
                        .appendQueryParameter("utm_campaign", "app_traffic_tracking")
                        .appendQueryParameter("param", encryptedParam)
                        .build()
                }
                .toString()

            return Pair(finalUrl, rndId)
        }

        /**
         * Builds an application link with the provided SMS ID, base URI, and source.
         *
         * @param smsID The SMS identifier to be included in the tracking parameters.
         * @param baseUri The base URI to which the tracking parameters will be appended.
         * @param source A value appended after the SMS ID in the tracking parameters.
         * @return The final URL as a string containing the tracking parameters.
         */
        fun buildAppLink(smsID: String, baseUri: String, source: String): String {

            // Build the param value and append it to the URI
            val finalUrl = "smsid=$smsID$source&source=A"
                .let(CommonUtils::encryptWithDes)
                .let { encryptedParam ->
                    Uri.parse(baseUri).buildUpon()
                        .appendQueryParameter("Link", "Internal")
                        .appendQueryParameter("param", encryptedParam)
                        .build()
                }
                .toString()

            return finalUrl
        }

        /**
         * Builds a deep link with the specified base URI and parameters.
         *
         * @param paramLink The base URI to which the parameters will be appended.
         * @param params The string of parameters to be included in the deep link.
         * @return The final URL as a string containing the specified parameters.
         */
        fun buildDeepLink(paramLink: String, params: String): String {

            // Append the given param value to the URI
            val finalUrl = params.let { encryptedParam ->
                Uri.parse(paramLink).buildUpon()
                    .appendQueryParameter("Link", "Internal")
                    .appendQueryParameter("param", encryptedParam)
                    .build()
            }
                .toString()

            return finalUrl
        }

        /**
         * Generates a random 16-character alphanumeric ID
         */
        @JvmStatic
        fun randomId(): String {
            // 62 symbols in all (26 + 26 + 10), so each of the 16 positions has 62 possible
            // values.
            val charSource = ('a'..'z') + ('A'..'Z') + ('0'..'9')
            return pickRandomChars(charSource)
        }

        /**
         * Launch Watcho app if it's installed, otherwise open a webpage.
         *
         * @param context The context from where this method is called.
         */
        fun openWatchoApp(context: Context) {
            // Any failure on the launch path, such as no activity resolving the launch intent,
            // falls back to the plans web page.
            try {
                val packageName = "com.watcho"
                val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    context.startActivity(intent)
                } else {
                    // No launch intent means the package is not installed or not visible to this
                    // app.
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse("https://plans-offers.watcho.com/plans")
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://plans-offers.watcho.com/plans")
                // This call is outside any try, so an exception here reaches the caller.
                context.startActivity(intent)
            }
        }

        /**
         * Device integrity check
         *
         * @param activity The activity from where this method is called.
         * @param code The error code to identify the type of blocking.
         * @param blockMsg The message to be displayed in the block dialog.
         * @param blockMSgValue The message value to be logged in analytics.
         */
        fun checkDeviceIntegrity(activity: Activity, code: String?, blockMsg: String, blockMSgValue: String) {
            // The config fetch and the dialog work run from this IO coroutine. Nothing cancels it
            // if the activity goes away, so the success listener checks the activity state before
            // touching UI.
            CoroutineScope(Dispatchers.IO).launch {
                val remoteConfig = FirebaseRemoteConfig.getInstance()

                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build()

                remoteConfig.setConfigSettingsAsync(configSettings)

                remoteConfig
                    .fetchAndActivate()
                    .addOnSuccessListener {
                        // Shows a block dialog if the activity is still alive
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // A missing key or malformed JSON throws here, before any dialog is
                            // built.
                            val remoteConfigData = FirebaseRemoteConfig.getInstance().getString("TEMPER_CHECK_ERROR_CASE_JSON_PROD")
                            val obj = JSONObject(remoteConfigData)
                            val builder = AlertDialog.Builder(activity)
                            builder.setCancelable(false)
                            builder.setTitle("Attention: App Restricted due to Security Risk")
                            builder.setMessage(blockMsg)
                            builder.setCancelable(true)
                            builder.setPositiveButton("View more") { _, _ ->
                                // Opens the blocked page in a WebViewTextContentActivity
                                try {
                                    val intent = Intent(activity, WebViewTextContentActivity::class.java)
                                    intent.putExtra("isUrlEnabled", obj.getBoolean("isUrlEnabled"))

                                    // A code outside 301 to 306 adds only isUrlEnabled, so the
                                    // activity opens with no url or webContent extras.
                                    when {
                                        code == "305" -> {
                                            intent.putExtra("url", obj.getString("urlTempered"))
                                            intent.putExtra("webContent", obj.getString("webContentTempered"))
                                        }
                                        code == "304" -> {
                                            intent.putExtra("url", obj.getString("urlRooted"))
                                            intent.putExtra("webContent", obj.getString("webContentRooted"))
                                        }
                                        code == "302" || code == "303" || code == "301" -> {
                                            intent.putExtra("url", obj.getString("urlIntegrity"))
                                            intent.putExtra("webContent", obj.getString("webContentIntegrity"))
                                        }
                                        code == "306" -> {
                                            intent.putExtra("url", obj.getString("urlUsbDebugging"))
                                            intent.putExtra("webContent", obj.getString("webContentUsbDebugging"))
                                        }
                                    }
                                    activity.startActivity(intent)
                                    // Finishes every activity in this task, so the user lands in
                                    // the web content screen with no way back into the app.
                                    activity.finishAffinity()
                                } catch (e: Exception) {
                                    val url = resolveUrlForCode(obj, code)
                                    val finalUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
                                        url
                                    } else {
                                        "https://$url"
                                    }
                                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
                                }
                            }
                            builder.setNegativeButton("Close") { dialog, _ ->
                                // Closes the app
                                dialog.dismiss()
                                activity.finishAffinity()
                            }
                            val dialog = builder.create()
                            // Set on the dialog after create(), so it overrides both builder
                            // setCancelable calls. Back press and outside taps cannot dismiss it.
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            try {
                                // show() can throw if the window is no longer valid. The error is
                                // logged and the analytics event is still sent.
                                dialog.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Logs the block message info to firebase
                            val event = Bundle()
                            // code may be null. Bundle accepts a null string value.
                            event.putString("block_code", code)
                            event.putString("block_msg", blockMSgValue)
                            event.putBoolean("logged_in", AppPrefs.getLoggedInState() == true)
                            FirebaseAnalytics.getInstance(activity).logEvent("integrity_blocked_new", event)
                            CommonUtils.trackEvent("firebase Event", "integrity_blocked -> $event")
                        }
                    }
                    .addOnFailureListener {
                        it.printStackTrace()
                    }
            }
        }
    }

}
