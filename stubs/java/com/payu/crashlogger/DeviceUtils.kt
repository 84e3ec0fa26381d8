// Stand-in for the PayU crash logger's device helpers (no public registry): a module's build id, the
// charging state and the device id a crash event carries.
package com.payu.crashlogger

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.provider.Settings
import android.util.Log

object DeviceUtils {
    /** The BUILD_UUID of the named BuildConfig class, or "" when there is none. */
    fun readBuildUuid(buildConfigClass: String): String =
        try {
            Class.forName(buildConfigClass).getField("BUILD_UUID").get(null)?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }

    fun log(message: String) {
        Log.d("PAYU", message)
    }

    fun isCharging(context: Context): Boolean {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
        val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
