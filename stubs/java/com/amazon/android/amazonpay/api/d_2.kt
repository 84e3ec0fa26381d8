// Stand-in for the Amazon Pay SDK's public entry (no registry serves it), under the name the Hyper
// page's APayBridge imports, with the members it calls. It hands each call to the SDK's own parts in
// the tree: the charge to SDKBrowsingRoleImpl (which opens BrowsingActivity), the payment metadata to
// PaymentMetaDataManager, start-up to InstrumentUtil and AppConfigManager. Linking a wallet needs
// Login with Amazon, a sign-in service that is not rebuilt: its intent is refused with an error.
package com.amazon.android.amazonpay.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.amazon.android.apay.commonlibrary.browsinglib.role.SDKBrowsingRoleImpl
import com.amazon.android.apay.commonlibrary.commonlib.manager.AppConfigManager
import com.amazon.android.apay.commonlibrary.commonlib.manager.PaymentMetaDataManager
import com.amazon.android.apay.commonlibrary.commonlib.utils.InstrumentUtil
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayAuthorizationRequest
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayError
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayTransactionMetadataRequest
import com.amazon.android.apay.commonlibrary.interfaces.model.AmazonPayTransactionRequest

object d_2 {
    /** The SDK instance the page probes to see whether the SDK is usable. */
    @JvmField
    val a: d_2 = this

    /** Wallet linking (Login with Amazon): no sign-in service here. */
    @JvmStatic
    fun e(request: AmazonPayAuthorizationRequest, activity: Activity): Intent {
        throw AmazonPayError("AUTH_ERROR", "Login with Amazon is not available")
    }

    /** Payment metadata for the page (installed UPI apps, device details). */
    @JvmStatic
    fun i(request: AmazonPayTransactionMetadataRequest, activity: Activity): String =
        PaymentMetaDataManager().getPaymentMetaData(request, activity)

    /** The charge: the intent (and its options) that opens the payment in BrowsingActivity. */
    @JvmStatic
    fun l(request: AmazonPayTransactionRequest, activity: Activity): Map<String, Any?> =
        SDKBrowsingRoleImpl().getBrowsingIntent(request, activity)

    /** Start-up: telemetry loggers and the remote configuration. */
    @JvmStatic
    fun m(merchantId: String?, context: Context) {
        InstrumentUtil.init(context, merchantId)
        AppConfigManager.syncArcusConfig(AppConfigManager(), context, merchantId)
    }
}
