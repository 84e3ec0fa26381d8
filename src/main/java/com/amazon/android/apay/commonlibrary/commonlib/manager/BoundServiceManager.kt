/*
 * Finds a service that answers the prefetch action and whose package passes
 * MShopUtil.isValidSignature, binds to it with a new DeviceDetailsConnection, and records in the
 * shared isMshopInstalled flag that such a service was found. createBoundServiceConnection is the
 * entry point: it throws AmazonPayError for a null context or one that is neither an Activity nor
 * the application context. It then runs the lookup and bind, and turns any exception from them
 * into a metric event instead of letting it escape. PaymentMetaDataManager reads isMshopInstalled
 * later to decide whether to wait for device details.
 */
package com.amazon.android.apay.commonlibrary.commonlib.manager

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import com.amazon.android.apay.commonlibrary.commonlib.service.DeviceDetailsConnection
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil
import com.amazon.android.apay.commonlibrary.commonlib.utils.MShopUtil
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError

/**
 * Class to prefetch PaymentMetaData under supported case.
 * This class binds to the mShop prefetch service so that device details can be fetched ahead of time.
 */
class BoundServiceManager {

    /**
     * Binds to the first PREFETCH_SERVICE whose package has a valid signature.
     * In the case no such service is found, the service won't bind.
     */
    private fun bindPrefetchService(context: Context) {
        val actionIntent = Intent("com.amazon.mShop.kuber.service.PREFETCH_SERVICE")

        // Only the intent that gets bound carries this extra; the lookup below uses a separate
        // intent with the same action and no extras.
        actionIntent.putExtra("PREFETCH_SERVICE_USECASE", "WALLET")
        val serviceInfoList = mutableListOf<ResolveInfo>()
        val myIntent = Intent("com.amazon.mShop.kuber.service.PREFETCH_SERVICE")
        var packageManager = context.applicationContext.packageManager
        packageManager.queryIntentServices(myIntent, 0)?.let { serviceInfoList.addAll(it) }

        // Candidates are checked in query order and the first that passes the signature check
        // wins; later candidates are not looked at.
        val serviceInfo = serviceInfoList.firstOrNull { serviceInfo ->
            val packName = serviceInfo.serviceInfo.applicationInfo.packageName
            // Signatures are requested with GET_SIGNING_CERTIFICATES from API 28 and
            // GET_SIGNATURES before it; getPackageInfo throws if the package is gone, which ends
            // the search and reaches the catch in createBoundServiceConnection.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
            val packageInfo = context.packageManager.getPackageInfo(packName, flags)
            MShopUtil.isValidSignature(packageInfo)
        }?.serviceInfo
        if (serviceInfo != null) {
            // Set only here and only to true; nothing in this class sets it back, so it stays true
            // for the process once a valid service has been found.
            isMshopInstalled = true
            actionIntent.component = ComponentName(serviceInfo.applicationInfo.packageName, serviceInfo.name)
            // From API 34 the flags use BIND_ALLOW_ACTIVITY_STARTS in place of BIND_IMPORTANT;
            // both branches keep BIND_AUTO_CREATE so the service is created if it is not running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                context.bindService(actionIntent,
                    DeviceDetailsConnection(context),
                    Context.BIND_AUTO_CREATE or Context.BIND_NOT_FOREGROUND or Context.BIND_ALLOW_ACTIVITY_STARTS)
            } else {
                context.bindService(actionIntent,
                    DeviceDetailsConnection(context),
                    Context.BIND_AUTO_CREATE or Context.BIND_NOT_FOREGROUND or Context.BIND_IMPORTANT)
            }
        }
    }

    /**
     * Verify context is not null and valid.
     * It will bind the service accordingly if possible.
     */
    fun createBoundServiceConnection(
        context: Context?,
    ) {
        if (context == null) {
            throw AmazonPayError("Initialisation Error", "[App Initialization Error] context can not be null")
        }
        // A context that is neither an Activity nor the same object as its applicationContext,
        // such as a Service or a context wrapper, is rejected.
        if (context !is Activity && context != context.applicationContext) {
            throw AmazonPayError("Initialisation Error", "[App Initialization Error]Context object should be either an Activity or the ApplicationContext")
        }
        try {
            bindPrefetchService(context)
        } catch (exception: Exception) {
            exception.message
            InstrumentUtil.addMetricEvent(
                "boundServiceConnectionException",
                "BoundService",
                context,
                "420",
                exception.stackTraceToString()
            )
        }
    }

    /**
     * The flag is shared by all instances, so a bind made through one instance is seen by every
     * reader of the flag.
     */
    companion object {
        @JvmStatic
        var isMshopInstalled: Boolean = false
    }
}
