/*
 * Binds to a remote device-details service and, once connected, fetches device binding details in
 * the background and caches them in private shared preferences. onServiceConnected stores the
 * binder interface in companion state, where MShopUtil.getDeviceDetails reads it. It then submits
 * the lookup to one single-thread executor shared by every instance and exposes the Future as
 * deviceDetailsFuture for callers to wait on. onServiceDisconnected logs a metric and clears both
 * the interface and the bound flag.
 */
package com.amazon.android.apay.commonlibrary.commonlib.service

import DrabeLio.DrabeLioInterface
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil
import com.amazon.android.apay.commonlibrary.commonlib.utils.MShopUtil
import com.amazon.android.apay.commonlibrary.interfaces.model.AppVersionInfo
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class DeviceDetailsConnection(private val context: Context) : ServiceConnection {
    /**
     * Every instance uses the companion's executor, so lookups from successive connections run one
     * at a time, in submission order.
     */
    private val executor: ExecutorService = sharedExecutor

    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        bound = true
        // This must be assigned before the submit below, because the background lookup reads it
        // through the companion. queryLocalInterface returns the object itself when the service
        // runs in this process; otherwise calls go through a binder proxy.
        walletInterface = iBinder?.let {
            val iInterface = it.queryLocalInterface("DrabeLio.DrabeLioInterface")
            if (iInterface != null && iInterface is DrabeLioInterface) {
                iInterface
            } else {
                DrabeLioInterface.Stub.Proxy(it)
            }
        }
        val appVersionInfo = MShopUtil.getAppVersionInfo(context)
        // The lookup runs on the single executor thread, and the result is stored there too.
        val sharedPreferences = context.getSharedPreferences("AMAZON_DEVICE_DETAILS_FILE", Context.MODE_PRIVATE)
        // Each connection replaces the earlier Future; a caller still holding the old one sees
        // only that one's result.
        deviceDetailsFuture = executor.submit(Callable<String> {
            val deviceDetails = resolveDeviceDetails(appVersionInfo, this)
            sharedPreferences.edit().apply {
                putString("AMAZON_DEVICE_DETAILS", deviceDetails)
                apply()
            }
            deviceDetails
        })
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        InstrumentUtil.addMetricEvent("boundOnServiceDisConnected", "BoundService", context)
        walletInterface = null
        bound = false
    }


    companion object {
        var walletInterface: DrabeLioInterface? = null
        var bound = false
        var deviceDetailsFuture: Future<String>? = null

        private val sharedExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        init {
            Runtime.getRuntime().addShutdownHook(Thread {
                sharedExecutor.shutdown()
            })
        }

        private fun resolveDeviceDetails(appVersionInfo: AppVersionInfo, deviceDetailsConnection: DeviceDetailsConnection): String {

            // Requires version 26.22 or later: 26.22 and 27.0 pass, while 26.21 fails, and so does
            // a null major or minor. On failure, a metric is logged through the init-based logger
            // and an empty string is returned and cached.
            if(appVersionInfo.isInstalled == true && appVersionInfo.majorVersion != null && appVersionInfo.majorVersion!! >= 26 && ((appVersionInfo.majorVersion == 26 && appVersionInfo.minorVersion != null && appVersionInfo.minorVersion!! >= 22) || appVersionInfo.majorVersion!! > 26)) {
                return MShopUtil.getDeviceDetails()
            } else {
                InstrumentUtil.addMetricEvent(
                    "getDeviceDetailsMshopNotInstalled",
                    "BoundService"
                )
            }
            return ""
        }
    }

}
