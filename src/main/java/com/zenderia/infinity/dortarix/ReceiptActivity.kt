/*
 * Shows a payment receipt by reading the order, subscriber, amount, status, gateway and offer
 * details from the launching intent and handing them all to a ReceiptFragment. Back navigation
 * branches on the stored transaction status. A failed transaction goes to a cancellation feedback
 * screen with the order and SMS ids. Any other status goes to a home screen chosen by login state,
 * with the task cleared. orderId, smsId and transactionStatus are kept as fields because
 * onBackPressed still needs them after onCreate.
 */
package com.zenderia.infinity.dortarix

import android.content.Intent
import android.os.Bundle
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.MainActivity
import com.zenderia.infinity.activities.MainActivity2
import com.zenderia.infinity.dortarix.fragment.ReceiptFragment
import com.zenderia.infinity.models.CustomerInfoModel
import com.zenderia.infinity.newActivity.BaseActivity
import com.zenderia.infinity.newActivity.CancellationFeedBackActivity
import com.zenderia.infinity.utils.AppPrefs

class ReceiptActivity : BaseActivity() {
    private var orderId: String? = null
    private var smsId: String? = null
    private var transactionStatus: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        orderId = intent.getStringExtra("EXTRA_ORDER_ID")
        smsId = intent.getStringExtra("EXTRA_SMS_ID")
        transactionStatus = intent.getStringExtra("EXTRA_TRANSACTION_STATUS")
        val vcNumber = intent.getStringExtra("EXTRA_VC_NO")
        // A missing amount extra becomes 0.0 rather than failing.
        val amount = intent.getDoubleExtra("EXTRA_AMOUNT", 0.0)
        val transactionDateTime = intent.getStringExtra("EXTRA_TRANSACTION_TIME")
        val paymentGatewayName = intent.getStringExtra("EXTRA_GATEWAY_NAME")
        val rechargeOfferId = intent.getStringExtra("extraRechargeOfferId")
        val isPackageChange = intent.getBooleanExtra("extraIsPackageChange", false)
        // Customer details are read only when the "guest" extra exists; otherwise the fragment
        // receives null.
        val customerInfoModel = if (intent.hasExtra("guest")) intent.getParcelableExtra<CustomerInfoModel>(
            "guest"
        ) else null

        addFragment(
            this, ReceiptFragment.newInstance(
        orderId,
        vcNumber,
        smsId,
        amount,
        transactionStatus,
        transactionDateTime,
        paymentGatewayName,
        rechargeOfferId,
        isPackageChange,
        customerInfoModel
        ), false, "DORTARIX_FRAGMENT"
        )
    }

    /**
     * Opens MainActivity2 for a logged-in user and MainActivity otherwise, then closes the
     * receipt.
     */
    fun navigateHome() {
        val mainActivityIntent: Intent
        if (AppPrefs.isLoggedIn()) {
            mainActivityIntent = Intent(this, MainActivity2::class.java)
        } else {
            mainActivityIntent = Intent(this, MainActivity::class.java)
        }
        // Clearing the task empties the back stack, so pressing back on the home screen cannot
        // return to the receipt or payment flow.
        mainActivityIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainActivityIntent)
        finish()
    }

    override fun onBackPressed() {
        // The match is exact and case-sensitive. Kotlin's nullable equals returns false for a null
        // status, so a missing status takes the home path.
        if (transactionStatus.equals("TXN_FAILED")) {
            val intent = Intent(this@ReceiptActivity, CancellationFeedBackActivity::class.java)
            intent.putExtra("OrderID", orderId)
            intent.putExtra("SMS_ID", smsId)
            startActivity(intent)
            finish()
        } else {
            navigateHome()
        }
    }

    companion object
}
