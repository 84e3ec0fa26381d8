/*
 * Runs the payment step of a recharge and shows its result. onCreate reads order, card and gateway
 * data from the launching intent and calls startCheckout at once. startCheckout picks a gateway by
 * vendorId: it either drives CheckoutViewModel's PayU calls, which finish through PaymentsActivity
 * and onActivityResult, or starts a PaytmSDK transaction whose results come back through the
 * PaytmSDKCallbackListener overrides. Each reported outcome goes to submitPaymentDetails, which
 * maps a one-letter code to a status, posts it to AddPaymentDetailApi and then shows a success
 * receipt or a failure path. Mutable fields such as orderId, amount, transactionDate, gatewayName
 * and offerEligibility carry state between these steps, so their setters must run before the
 * methods that read them. Around this the screen also loads a remote-config banner, contact texts,
 * an offer sheet or rating screen, Whatsapp consent and a PDF receipt download.
 */
package com.zenderia.infinity.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.lifecycle.ViewModelProvider

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.payu.india.Model.PayuConfig
import com.payu.india.Payu.PayuUtils
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.base.BaseActivity
import com.zenderia.infinity.addCard.activity.PaymentsActivity
import com.zenderia.infinity.addCard.helper.model.LoggingTokenizationRequest
import com.zenderia.infinity.addCard.helper.model.logging.CardLogEvent
import com.zenderia.infinity.addCard.helper.model.logging.CardSavingMode
import com.zenderia.infinity.addCard.helper.model.logging.PaymentGateway
import com.zenderia.infinity.addCard.helper.model.savedcards.Card
import com.zenderia.infinity.addCard.viewmodel.CheckoutViewModel
import com.zenderia.infinity.api.AddPaymentDetailApi
import com.zenderia.infinity.api.ResponseCallback
import com.zenderia.infinity.api.SubmitRegionalPackageChangedApi
import com.zenderia.infinity.api.WhatsappConsentApi
import com.zenderia.infinity.api.models.AddPaymentDetailApiResponse
import com.zenderia.infinity.api.models.SubmitRegionalPackageChangedApiResponse
import com.zenderia.infinity.databinding.CheckoutPreLoginBinding
import com.zenderia.infinity.dialog.DishKiDiwaliOfferBottomSheet
import com.zenderia.infinity.events.AppEvents
import com.zenderia.infinity.models.PayUResponseModel
import com.zenderia.infinity.models.dishkidiwali.DishKiDiwaliOfferEligibilityResponse
import com.zenderia.infinity.newActivity.CancellationFeedBackActivity
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.AppUtils
import com.zenderia.infinity.utils.CommonUtils
import com.zenderia.infinity.utils.PrefKeys
import com.zenderia.infinity.utils.TelephonyManagerUtility
import com.zenderia.infinity.watcho.WatchoUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import net.calnero.paytm.nativesdk.BasePaytmSDK
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener
import net.calnero.paytm.nativesdk.dataSource.models.CardRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.NetBankingRequestModel
import net.calnero.paytm.nativesdk.dataSource.models.TokenizedCardRequestModel
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo

import org.json.JSONException
import org.json.JSONObject

class CheckoutPreLoginActivityKotlin : BaseActivity(), View.OnClickListener,
    PaytmSDKCallbackListener {

    companion object {
        /**
         * Capture view into bitmap
         * @param view view to be captured
         * @return bitmap from view
         */
        fun captureView(view: View, width: Int, height: Int): Bitmap {
            // Width and height must both be positive, because createBitmap rejects a zero size, so
            // the view has to be laid out before this is called. The view draws itself at its own
            // coordinates onto the blank ARGB_8888 bitmap.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        }
    }

    /**
     * Request code for the offer web view opened by showDishKiDiwaliOffer. When its result
     * returns, onActivityResult opens the rating screen. It is kept apart from 100, which is used
     * for PaymentsActivity.
     */
    val requestCode = 5675

    /**
     * The API service is built only on first use, and that first use happens when viewModelLazy
     * creates the view model.
     */
    private val apiEndpointsLazy: InfinityApiService by lazy {
        ApiClient.getApiService()
    }

    private val apiEndpointsInstance: InfinityApiService
        get() = apiEndpointsLazy

    /**
     * The view model is created through ViewModelProvider scoped to this activity, so it survives
     * configuration changes. onCreate first touches it when it copies the PayU and net-banking
     * extras into it.
     */
    private val viewModelLazy by lazy {
        val viewModelFactory = ViewModelFactory(apiEndpointsInstance)
        ViewModelProvider(this, viewModelFactory).get(CheckoutViewModel::class.java)
    }

    private val viewModel: CheckoutViewModel
        get() = viewModelLazy

    private var email: String? = null
    private var saltId: String? = null
    private var offerId: String? = null
    private var userPhone: String? = null
    /**
     * Selects the gateway in startCheckout. An empty value, which is the default when the extra is
     * missing, falls to the branch that shows a toast and finishes the activity.
     */
    private var vendorId = ""
    /**
     * Together with a non-empty offerId, this enables the follow-up call in
     * submitRegionalPackageChange.
     */
    private var isPackageChange = false
    private var isLoggedIn = false
    private var rechargeAmount: String? = null
    private var rechargeType: String? = null
    private var rechargeId: String? = null
    private var wscTransactionId: String? = null
    private var bwsTransactionId: String? = null
    private var orderIdAlt: String? = null
    private var appInstallId: String? = null
    private var selRechargeOfferId: String? = null
    private var walletType = ""
    private var userName = ""
    private var userMobileNo = ""
    private var userEmail = ""
    private var accountLabel = ""
    private var bankLabel = ""
    private var receiptFileName = ""
    /**
     * Written from a background thread by recordPaymentStatusAsync.
     */
    private var paymentStatus: String? = ""
    /**
     * Set from the payment code in submitPaymentDetails just before showSuccessReceipt, which
     * writes it into the gateway row.
     */
    var gatewayName: String? = ""
    /**
     * Holds the raw server date until showSuccessReceipt reformats it in place. A value that
     * cannot be parsed is left unchanged.
     */
    var transactionDate: String? = ""
    lateinit var helpLineText: TextView
    lateinit var missCallText: TextView
    private var offerSheet: DishKiDiwaliOfferBottomSheet? = null
    /**
     * Filled by showDishKiDiwaliOffer and read later by the banner click handler in
     * fetchRemoteConfig. If the offer check has not run, the banner click takes the redirect
     * branch.
     */
    private var offerEligibility: DishKiDiwaliOfferEligibilityResponse? = null
    private lateinit var bannerImage: AppCompatImageView
    private lateinit var binding: CheckoutPreLoginBinding

    private var containerLayout: LinearLayout? = null

    /**
     * Set by the download click just before saveReceiptPdf, which requires it to be non-null.
     */
    private var receiptBitmap: Bitmap? = null
    private var documentsDir: File? = null
    private var receiptDir: File? = null
    /**
     * Used by the PaytmSDK card builders, which dereference it with !!. The same extra key also
     * fills viewModel.card for the PayU path.
     */
    private var savedCard: Card? = null
    private var isSavedCardPayment = false
    private var vcNo: String? = null
    private var smsId: String? = null
    private var rechargerSmsId: String? = null
    private var amount: String? = null
    private var orderId: String? = null
    private var paymentMode: String? = null
    private var deepLink: String? = null
    private var mobileNo: String? = null
    private var merchantId: String? = null
    /**
     * Used by the PaytmSDK path only. startPaytmTransaction is reached only when this value is
     * non-empty.
     */
    private var pgToken: String? = null

    /**
     * Keeps the last two digits of a four-digit year, so month "05" and year "2027" become
     * "05/27". A null year gives "05/". A year shorter than four characters makes substring throw.
     */
    private fun formatCardExpiry(card: Card): String {
        val expiryYear = card.expiryYear?.substring(2, 4) ?: ""
        return "${card.expiryMonth}/$expiryYear"
    }

    private fun buildNetBankingRequest(): NetBankingRequestModel {
        // A missing net-banking model or bank code is sent as an empty bank code rather than
        // failing.
        val bankCode = viewModel.netBankingModel?.bankCode ?: ""
        return NetBankingRequestModel("NONE", bankCode)
    }

    private fun getReceiptDirectory(directoryType: Int): File? {
        // Creates the d2h_infinity folder under the public Documents directory on every call, so
        // the folder exists before the PDF is written.
        documentsDir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "d2h_infinity")

        if (!documentsDir!!.exists()) {
            documentsDir!!.mkdirs()
        }

        // Only type 6 returns the folder. saveReceiptPdf is the only caller and passes 6; any
        // other value returns null, and File(null, name) would then resolve the receipt name
        // relative to the working directory.
        if (directoryType == 6) {
            receiptDir = File(documentsDir!!.path)
            return receiptDir
        }
        return null
    }

    private fun buildCardRequest(): CardRequestModel {
        // A precondition is that savedCard was supplied in EXTRAS_CARD_INF. The positional
        // arguments follow the CardRequestModel constructor order, with the expiry formatted as
        // MM/YY by formatCardExpiry.
        val card = savedCard!!
        return CardRequestModel(
            card.cardMode,
            "NONE",
            card.cardNo,
            null,
            card.cardCvv,
            formatCardExpiry(card),
            card.issuingBank,
            card.cardType,
            "otp",
            null,
            false,
            false,
            false,
            false
        )
    }

    private fun buildLoggingRequest(
        unusedSmsId: String?,
        transactionId: String?,
        eventType: CardLogEvent,
        remarks: String?,
        unusedText: String?,
        savingMode: CardSavingMode,
        gateway: PaymentGateway
    ): LoggingTokenizationRequest {

        // The record is filled from the activity fields smsId, vcNo and appInstallId and from
        // currentDateTime. The three enum arguments are stored by their names, so
        // PaymentGateway.PAYTM is sent as the text "PAYTM".
        return LoggingTokenizationRequest().apply {
            SMSID = smsId
            VCNo = vcNo
            appInstallID = appInstallId
            eventDateTime = currentDateTime
            this.eventType = eventType.name
            PGPartner = gateway.name
            this.remarks = remarks
            this.transactionId = transactionId
            typeOfTran = savingMode.name
        }
    }

    private fun buildTokenizedCardRequest(): TokenizedCardRequestModel {
        val card = savedCard!!
        // Unlike buildCardRequest, expiry here is month and full year joined with no separator, so
        // "05" and "2027" give "052027". Every X is removed from the card number, so a masked
        // "XXXXXXXXXXXX1234" is sent as "1234".
        return TokenizedCardRequestModel(
            card.cardMode ?: "",
            "NONE",
            card.networkToken ?: "",
            "${card.expiryMonth}${card.expiryYear}",
            card.cryptogram ?: "",
            card.cardNo?.replace("X", "") ?: "",
            card.cardPar ?: "",
            "otp",
            card.cardCvv ?: "",
            "",
            card.issuingBank ?: "",
            card.cardBrand
        )
    }

    private fun resolveTransactionType(): CardSavingMode =
        when {
            isSavedCardPayment -> CardSavingMode.SavedCard
            viewModel.isNetBanking -> CardSavingMode.Net_Banking
            viewModel.card?.saveCard == true -> CardSavingMode.SavingCard
            else -> CardSavingMode.Without_savingCard
        }

    private fun showRatingOrOffer() {
        val preferences = WatchoUtil().preferences
        preferences.getString("temp_fmr_for_recharge_only", "")
        val isRechargeForFriend = preferences.getBoolean("isRechargeForFriend", false)

        // For a friend's recharge the offer sheet is never offered. The rating screen opens only
        // when a V2 token exists, and openRechargeRating checks the same token again.
        if (isRechargeForFriend) {
            if (AppPrefs.getTokenV2().isNotEmpty()) {
                openRechargeRating()
            }
        } else {
            // showDishKiDiwaliOffer returns true when it has shown its sheet. That sheet's close
            // and confirm paths lead to the rating screen themselves, so the rating is opened here
            // only when no sheet was shown.
            if (!showDishKiDiwaliOffer()) {
                openRechargeRating()
            }
        }
    }

    private fun openRechargeRating() {
        if (AppPrefs.getTokenV2().isNotEmpty()) {
            // The banner is made visible whenever a token exists, but the rating activity starts
            // only when the remote flag equals "1", compared case-insensitively.
            val ratingFlag = FirebaseRemoteConfig.getInstance().getString("PROD_RATING_VISIBILITY")
            bannerImage.visibility = View.VISIBLE
            if (ratingFlag.equals("1", true)) {
                val intent = Intent(this@CheckoutPreLoginActivityKotlin, RechargeRatingActivity::class.java).apply {
                    putExtra("OrderID", orderId)
                    putExtra("Amount", amount)
                }
                startActivity(intent)
            }
        }
    }

    private fun hideTransactionDetails() {
        CommonUtils.trackEvent("kavo", "hideTransactionDetails called")
        // Hides the details layout and all six rows. showTransactionDetails brings back only the
        // layout and four of those rows; the gateway and receipt rows are restored separately by
        // the callers.
        binding.transactionDetailsLayout.visibility = View.GONE
        binding.baseAmountRow.visibility = View.GONE
        binding.totalAmountRow.visibility = View.GONE
        binding.transactionDateRow.visibility = View.GONE
        binding.transactionIdRow.visibility = View.GONE
        binding.paymentGatewayRow.visibility = View.GONE
        binding.receiptDetailsRow.visibility = View.GONE

    }

    private fun handleTransactionInfo(info: TransactionInfo?) {
        // The SDK callback may arrive off the main thread. Posting to the UI thread keeps the
        // later view updates in submitPaymentDetails on the main thread.
        runOnUiThread {
            val resultInfo = info?.resultInfo
            val txnInfo = info?.txnInfo as JSONObject
            val resultStatus = resultInfo?.resultStatus ?: ""
            val resultMessage = resultInfo?.resultMsg ?: ""

            // Each field defaults to an empty string when the JSON lacks its key, so a partial
            // response still reaches submitPaymentDetails.
            val transactionDate = if (txnInfo.has("TXNDATE")) txnInfo.getString("TXNDATE") else ""
            val transactionId = if (txnInfo.has("TXNID")) txnInfo.getString("TXNID") else ""
            val gateway = if (txnInfo.has("GATEWAYNAME")) txnInfo.getString("GATEWAYNAME") else ""
            val responseMessage = if (txnInfo.has("RESPMSG")) txnInfo.getString("RESPMSG") else ""

            when {
                // Only a success keeps the server TXNDATE. The other outcomes are stamped with the
                // local time in yyyy-MM-dd HH:mm:ss form, the same form showSuccessReceipt
                // expects.
                resultStatus.equals("TXN_SUCCESS", true) -> {
                    submitPaymentDetails("S", transactionDate, transactionId, "PT", gateway, responseMessage)
                }

                resultStatus.equals("TXN_FAILURE", true) -> {
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
                    submitPaymentDetails("F", date, transactionId, "PT", gateway, responseMessage)
                }

                // An empty status, which includes a missing resultInfo, is reported as "C"
                // (cancelled). Any unrecognised status becomes "E".
                resultStatus.equals("", true) -> {
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
                    submitPaymentDetails("C", date, transactionId, "PT", gateway, responseMessage)
                }

                else -> {
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
                    submitPaymentDetails("E", date, transactionId, "PT", gateway, responseMessage)
                }
            }
        }
    }

    private fun setupDownloadClick() {
        // The container is captured at its current on-screen size. Without permission, a request
        // is made and the user has to tap again, because a grant does not resume the download.
        binding.downloadReceiptButton.setOnClickListener {
            if (hasStoragePermissions()) {
                receiptBitmap = captureView(containerLayout!!, containerLayout!!.width, containerLayout!!.height)
                saveReceiptPdf()
            } else {
                requestStoragePermissions()
            }
        }
    }

    private fun requestStoragePermissions() {
        // The order here matters: onRequestPermissionsResult reads index 0 as write and index 1 as
        // read.
        val perms = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        ActivityCompat.requestPermissions(this, perms, 200)
    }

    private fun recordPaymentStatusAsync(status: String?) {
        // Pushes the analytics event on a new thread and swallows every exception, so an event
        // failure never affects the payment flow. Only the input "Committed" is renamed, to
        // "Success"; any other status is sent unchanged.
        Thread {
            try {
                paymentStatus = if (status.equals("Committed", true)) "Success" else status
                val eventData = HashMap<String, Any?>()
                eventData["Payment Status"] = paymentStatus
                eventData["Payment Amount"] = amount
                // Payment Mode is added only when the intent supplied a non-empty mode, so the
                // event may have two or three keys.
                if (paymentMode != null && !TextUtils.isEmpty(paymentMode)) {
                    eventData["Payment Mode"] = paymentMode
                }
                AppEvents.pushEvent(eventData, "Recharge completed")
            } catch (ex: Exception) {
            }
        }.start()
    }

    private fun showSuccessReceipt() {
        // Passes "Successful", which is not "Committed", so the event carries that text as is.
        recordPaymentStatusAsync("Successful")
        binding.transactionIdRow.visibility = View.VISIBLE
        binding.paymentGatewayRow.visibility = View.VISIBLE
        binding.receiptDetailsRow.visibility = View.VISIBLE
        binding.transactionDateRow.visibility = View.VISIBLE

        // The file name comes from orderId, so a null orderId gives "Receipt_null.pdf".
        // saveReceiptPdf reads this name, and it is set before the download button can be used
        // because that button is shown only on a committed result.
        receiptFileName = "Receipt_$orderId.pdf"
        binding.transactionIdText.text = orderId
        binding.paymentGatewayText.text = gatewayName

        // The pattern uses a 24-hour hour field (HH). If parsing fails, transactionDate keeps its
        // raw server value and is shown as-is.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        try {
            val date: Date? = inputFormat.parse(transactionDate)
            val outputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH)
            // Seconds are dropped and the day moves first, so "yyyy-MM-dd HH:mm:ss" becomes
            // "dd/MM/yyyy HH:mm".
            transactionDate = outputFormat.format(date)
        } catch (pe: ParseException) {
            pe.printStackTrace()
        }
        binding.transactionDateText.text = transactionDate
    }

    private fun populateAmounts(amountText: String?) {

        try {
            // These extras use different key names from the EXTRA_ keys read in onCreate. Any
            // exception while reading them is ignored, so the fields keep whatever values they
            // had.
            rechargeAmount = intent.getStringExtra("amount")
            rechargeType = intent.getStringExtra("type")
            rechargeId = intent.getStringExtra("rechargeId")
            selRechargeOfferId =
                if (intent.hasExtra("selRechargeOfferId")) intent.getStringExtra("selRechargeOfferId") else ""
            // A literal "null" string from the caller is treated as no offer.
            if (selRechargeOfferId.equals("null", true)) {
                selRechargeOfferId = ""
            }

            wscTransactionId = intent.getStringExtra("WSCTransactionID")
            bwsTransactionId = intent.getStringExtra("BWSTransactionID")
        } catch (e: Exception) {
            e.message
        }

        if (amountText != null && !amountText.equals("", true)) {
            try {
                // The total is treated as including 18 percent tax: "118" gives a base of 100.00
                // and a tax of 18.00, while the total row shows the original text "118". "%.2f"
                // uses the default locale for the decimal mark.
                val baseAmount = amountText.toDouble() / 1.18
                val taxAmount = amountText.toDouble() - baseAmount
                binding.baseAmountText.text = resources.getString(R.string.Rs) + " " + "%.2f".format(baseAmount)
                binding.taxAmountText.text = resources.getString(R.string.Rs) + " " + "%.2f".format(taxAmount)
                binding.totalAmountText.text = resources.getString(R.string.Rs) + " " + amountText
            } catch (ex: Exception) {
                ex.printStackTrace()
                binding.baseAmountText.text = ""
                binding.taxAmountText.text = ""
                binding.totalAmountText.text = ""
            }
        }

        var maskedMobile: String? = ""
        try {
            if (mobileNo != null && !mobileNo.equals("", true)) {
                // Positions 2 and length-2 are passed to maskString. If it throws, the unmasked
                // number is shown.
                maskedMobile = CommonUtils.maskString(mobileNo!!, 2, mobileNo!!.length - 2, '*')
            }
        } catch (e: Exception) {
            e.printStackTrace()
            maskedMobile = mobileNo
        }

        // Runs after onCreate has already filled this row from the stored profile number, so the
        // intent's mobile number, or an empty string when it is missing, replaces it.
        binding.mobileNumberText.text = maskedMobile
    }

    private fun showDishKiDiwaliOffer(): Boolean {
        val rawJson = FirebaseRemoteConfig.getInstance().getString("DishKiDiwaliOffer_PROD")
        // The remote value is parsed on every call. A null parse result leaves offerEligibility
        // null, and the method returns false.
        offerEligibility = Gson().fromJson(rawJson, DishKiDiwaliOfferEligibilityResponse::class.java)

        val eligibilityFlag = offerEligibility?.isEligible
        // The sheet is shown only when isEligible is exactly 1. Returning true tells the
        // caller not to open the rating screen.
        if (eligibilityFlag != null && eligibilityFlag == 1) {
            offerSheet = DishKiDiwaliOfferBottomSheet.newInstance(this,
                object : DishKiDiwaliOfferBottomSheet.Listener {
                    override fun onConfirm() {
                        offerSheet?.dismiss()
                        // The sms id and order number are joined as a query-style string and
                        // passed through CommonUtils.encryptWithDes before being sent as the Data
                        // field of the analytics event.
                        val payload = "smsid=${AppPrefs.getSmsId()}&tranno=${orderId}&source=A"
                        val hashedPayload = CommonUtils.encryptWithDes(payload)

                        val analyticsData = HashMap<String, Any?>()
                        analyticsData["Amount"] = "" + amount
                        analyticsData["OrderID"] = "" + orderId
                        analyticsData["Source"] = "MA"
                        analyticsData["Data"] = hashedPayload
                        AppEvents.pushEvent(analyticsData, "Dish ki diwali")

                        val intent = Intent(this@CheckoutPreLoginActivityKotlin, ActivityWebView::class.java).apply {
                            putExtra("web_url", offerEligibility?.offerLink)
                            putExtra("autoLoginType", if (offerEligibility?.uidAuth == true) "UID" else "NO-UID")
                            putExtra("title", offerEligibility?.screenTitle)
                            putExtra("fromWhereLinkType", "URL")
                            // The tranno parameter is passed only when the eligibility response's
                            // orderId flag is true. Otherwise the extra is null.
                            putExtra("keyDkDParams", if (offerEligibility?.orderId == true) "&tranno=$orderId" else null)
                        }
                        // Uses requestCode so that returning from the offer page opens the rating
                        // screen in onActivityResult.
                        startActivityForResult(intent, requestCode)
                    }

                    override fun onClose() {
                        offerSheet?.dismiss()
                        // Closing the sheet still leads to the rating screen, so both sheet paths
                        // end in the same place.
                        openRechargeRating()
                    }
                },
                offerEligibility!!
            )
            offerSheet?.show(supportFragmentManager, "DishKiDiwali")
            return true
        }

        return false
    }


    private fun updatePaymentStatusView(success: Boolean, message: String?) {
        // On success, message is treated as the transaction id, and submitPaymentDetails passes
        // orderId here.
        if (success) {
            binding.failureLayout.visibility = View.GONE
            binding.successLayout.visibility = View.VISIBLE

            // Transaction id rows are shown only when an id is available
            if (!message.isNullOrEmpty()) {
                binding.transactionIdText.text = message
                binding.transactionIdRow.visibility = View.VISIBLE
                binding.paymentGatewayRow.visibility = View.VISIBLE
                binding.receiptDetailsRow.visibility = View.VISIBLE
            } else {
                binding.transactionIdRow.visibility = View.GONE
                binding.paymentGatewayRow.visibility = View.GONE
                binding.receiptDetailsRow.visibility = View.GONE
            }

            binding.statusMessageText.text = "Your transaction is successful."
            binding.statusMessageText.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_light))
            showTransactionDetails()
        } else {
            // The failure path only hides the details and sets red text; it does not switch
            // successLayout or failureLayout.
            hideTransactionDetails()
            binding.statusMessageText.text =
                "Payment unsuccessful. If your money is deducted from your bank account, then please check your infinity account balance after 1 hour for updated status."
            binding.statusMessageText.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_light))
        }
    }

    private fun showTransactionDetails() {
        // Called from several places, so it can run more than once per payment. It leaves the
        // gateway and receipt rows unchanged.
        binding.transactionDetailsLayout.visibility = View.VISIBLE
        binding.baseAmountRow.visibility = View.VISIBLE
        binding.totalAmountRow.visibility = View.VISIBLE
        binding.transactionDateRow.visibility = View.VISIBLE
        binding.transactionIdRow.visibility = View.VISIBLE
    }

    private fun fetchRemoteConfig() {
        val remoteConfigManager = FirebaseRemoteConfig.getInstance()
        // A zero minimum interval means each call asks for fresh values instead of using the
        // cached fetch window.
        remoteConfigManager.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build()
        )
        remoteConfigManager.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val bannerUrl = remoteConfigManager.getString("THANK_YOU_PAGE_BANNER_PROD")
                    val redirectUrl = remoteConfigManager.getString("OBTB_WATCHO_REDIRECT_URL_PROD")

                    // The completion listener can run after the screen has closed or before
                    // onCreate has bound the banner. This check stops Glide from loading into a
                    // dead or unset view.
                    if (!isFinishing && !isDestroyed && this::bannerImage.isInitialized) {
                        Glide.with(this)
                            .load(bannerUrl)
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_not_available)
                            .listener(object : RequestListener<Drawable> {
                                // Returning false lets Glide still apply the error drawable; the
                                // banner is then hidden.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    bannerImage.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {

                                    bannerImage.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .into(bannerImage)
                        // The banner is clickable only when a redirect URL is configured, even if
                        // offer eligibility would choose a different target.
                        if (redirectUrl.isNotEmpty()) {
                            bannerImage.setOnClickListener { v ->

                                val params = HashMap<String, Any?>()
                                params["Banner name"] = "Smart plus guide";
                                params["Banner position"] = "Successful recharge";
                                AppEvents.pushEvent(params, "Smart plus guide")

                                val intent = Intent(
                                    this,
                                    ActivityWebView::class.java
                                )

                                // Reads offerEligibility as set by showDishKiDiwaliOffer at click
                                // time. An eligible offer sends the click to the offer link with
                                // the same extras as the offer sheet; otherwise it opens the
                                // configured redirect URL with UID auto-login.
                                val eligibilityFlag = offerEligibility?.isEligible
                                if (eligibilityFlag != null && eligibilityFlag == 1) {
                                    intent.putExtra("web_url", offerEligibility?.offerLink)
                                    intent.putExtra(
                                        "autoLoginType",
                                        if (offerEligibility?.uidAuth != true) "NO-UID" else "UID"
                                    )
                                    intent.putExtra(
                                        "title",
                                        offerEligibility?.screenTitle
                                    )
                                    intent.putExtra("fromWhereLinkType", "URL")
                                    intent.putExtra(
                                        "keyDkDParams",
                                        if (offerEligibility?.orderId == true) "&tranno=$orderId" else null
                                    )
                                    startActivity(intent)
                                } else {
                                    intent.putExtra("web_url", redirectUrl)
                                    intent.putExtra(
                                        "fromWhereLinkType",
                                        "SMART_PLUS_CLAIM_NOW"
                                    )
                                    intent.putExtra("autoLoginType", "UID")
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }
    }

    private fun startPaytmTransaction(
        payOrderId: String?,
        payMerchantId: String?,
        payToken: String?,
        payAmount: String?,
        isNetBanking: Boolean
    ) {
        // The activity is passed as the callback listener, so results come back through
        // onTransactionResponse, onGenericError, networkError and onBackPressedCancelTransaction.
        // A null or non-numeric amount throws here, before the try block.
        val builder = PaytmSDK.Builder(this,
            payMerchantId,
            payOrderId,
            payToken,
            payAmount!!.toDouble(), this)
        builder.setMerchantCallbackUrl("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=$payOrderId")

        val sdk = builder.build()
        var logging: LoggingTokenizationRequest? = null
        try {
            // Each branch sends a TransRequest log only when smsId is present, then starts the
            // transaction. Net banking uses the bank code, a saved card uses the tokenized
            // request, and any other card uses the plain card request.
            if (isNetBanking) {
                if (smsId != null) {
                    logging = buildLoggingRequest(
                        smsId,
                        orderId,
                        CardLogEvent.TransRequest,
                        "Payment Initiated",
                        "Payment Initiated with amount = $amount",
                        CardSavingMode.Net_Banking,
                        PaymentGateway.PAYTM
                    )
                }
                logging?.let {
                    viewModel.logTokenization(it)
                }
                sdk.startTransaction(this, buildNetBankingRequest())
            } else {
                if (isSavedCardPayment) {
                    if (smsId != null) {
                        logging = buildLoggingRequest(
                            smsId,
                            orderId,
                            CardLogEvent.TransRequest,
                            "Payment Initiated",
                            "Payment Initiated with amount = $amount",
                            CardSavingMode.SavedCard,
                            PaymentGateway.PAYTM
                        )
                    }
                    logging?.let {
                        viewModel.logTokenization(it)
                    }
                    sdk.startTransaction(this, buildTokenizedCardRequest())
                } else {
                    if (smsId != null) {
                        logging = buildLoggingRequest(
                            smsId,
                            orderId,
                            CardLogEvent.TransRequest,
                            "Payment Initiated ",
                            "Payment Initiated with amount = $amount",
                            CardSavingMode.Without_savingCard,
                            PaymentGateway.PAYTM
                        )
                    }
                    logging?.let {
                        viewModel.logTokenization(it)
                    }
                    sdk.startTransaction(this, buildCardRequest())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showOtpPrompt("Something went wrong. Please try again ?")
        }
    }

    private fun observePayuHashes() {
        // Bound to this activity's lifecycle. A result code of 0 means the hash data is ready: it
        // is stored into payuConfig, and PaymentsActivity is opened under request 100, which
        // onActivityResult handles.
        viewModel.postData.observe(this) { postData ->
            if (postData.code == 0) {
                viewModel.payuConfig?.setData(postData.result)
                val intent = Intent(this, PaymentsActivity::class.java)
                intent.putExtra("payuConfig", viewModel.payuConfig)
                intent.putExtra("paymentMode", "PayModePayU")
                startActivityForResult(intent, 100)
            } else {
                // Any other code shows the server's result text both as a prompt and as a toast.
                showOtpPrompt(postData.result)
                AppUtils.showToast(postData.result, this)
            }
        }
    }

    private fun submitPaymentDetails(
        code: String?,
        txnDate: String?,
        txnId: String?,
        paymentCode: String?,
        gateway: String?,
        message: String?
    ) {
        // Codes are compared case-insensitively: S becomes Committed, F Failed, E Error and C
        // Cancelled. Any other code gives a null status that is still posted to the server.
        val isCodeSuccess = "S".equals(code, true)

        val status = when {
            isCodeSuccess -> {
                showTransactionDetails()
                "Committed"
            }

            "F".equals(code, true) -> "Failed"
            "E".equals(code, true) -> "Error"
            "C".equals(code, true) -> "Cancelled"
            else -> null
        }

        // The loader is skipped once the activity is finishing. The API callbacks likewise remove
        // it only when the activity is not finishing.
        if (!isFinishing) {
            showLoader()
        }


        var logging: LoggingTokenizationRequest? = null
        // Only outcomes that are not committed are logged here as TransResponse. The payment type
        // comes from resolveTransactionType, and the gateway from the view model's mapping of the
        // payment code.
        if (status != "Committed") {
            if (smsId != null) {
                logging = buildLoggingRequest(
                    smsId,
                    orderId,
                    CardLogEvent.TransResponse,
                    message ?: "",
                    "Payment Initiated with amount = $amount",
                    resolveTransactionType(),
                    viewModel.getPaymentGateway(paymentCode)
                )
            }
            logging?.let {
                viewModel.logTokenization(it)
            }
        }

        // The amount is sent as a double, so a null amount throws before the request is made. The
        // transaction date and id are passed through exactly as each caller supplied them.
        AddPaymentDetailApi.addPaymentDetail(smsId, vcNo, amount!!.toDouble(), vendorId, txnDate, orderId, status, 0, txnId, paymentCode, gateway, message, object : ResponseCallback<Any> {
            override fun onErrorResponse(error: VolleyError?) {
                // A network error only shows the failure view. Unlike a successful response, it
                // neither opens the feedback screen nor triggers the package-change call.
                error?.printStackTrace()
                if (!isFinishing) {
                    removeLoaderView()
                    binding.downloadReceiptButton.visibility = View.GONE
                    updatePaymentStatusView(false, "")
                }
            }

            override fun onRestResponse(response: Any?) {
                val result = response as AddPaymentDetailApiResponse
                if (!isFinishing) {
                    removeLoaderView()
                }

                val isCommitted = status == "Committed"
                if (isCommitted) {
                    binding.downloadReceiptButton.visibility = View.VISIBLE
                    // transactionDate and gatewayName must be set before showSuccessReceipt, which
                    // formats the first and displays the second. A payment code outside CF, PT and
                    // PY leaves gatewayName as it was.
                    transactionDate = txnDate

                    when (paymentCode) {
                        "CF" -> gatewayName = "CashFree"
                        "PT" -> gatewayName = "Paytm"
                        "PY" -> gatewayName = "PayU"
                    }

                    showSuccessReceipt()
                    showRatingOrOffer()
                    updatePaymentStatusView(true, orderId)
                } else {
                    // openCancellationFeedback finishes this activity, and the lines after it
                    // still update views on the closing screen.
                    recordPaymentStatusAsync("Failed")
                    openCancellationFeedback()
                    binding.downloadReceiptButton.visibility = View.GONE
                    updatePaymentStatusView(false, "")
                }

                // Runs for every response the server answers, committed or not.
                // submitRegionalPackageChange checks its own preconditions.
                submitRegionalPackageChange(status)
            }
        })
    }

    private fun openCancellationFeedback() {
        // Passes the order and sms ids to the feedback screen, then finishes so that going back
        // does not return to this result page.
        val intent = Intent(this, CancellationFeedBackActivity::class.java).apply {
            putExtra("OrderID", orderId)
            putExtra("SMS_ID", smsId)
        }
        startActivity(intent)
        finish()
    }

    private fun submitRegionalPackageChange(status: String?) {
        // Does nothing unless this checkout was a package change that came with an offer id. The
        // loader is shown only when the call is actually made.
        if (!isPackageChange || offerId == null || offerId!!.isEmpty()) {
            return
        }

        showLoader()

        SubmitRegionalPackageChangedApi.submitRegionalPackageChange(
            smsId,
            vcNo,
            offerId,
            object : ResponseCallback<Any> {
                override fun onErrorResponse(error: VolleyError?) {
                    if (!isFinishing) {
                        removeLoaderView()
                    }
                }

                override fun onRestResponse(response: Any?) {
                    // The loader is removed on either outcome. The response content does not
                    // affect what this screen shows.
                    val result = response as SubmitRegionalPackageChangedApiResponse
                    if (!isFinishing) {
                        removeLoaderView()
                    }
                }
            }
        )

    }
    
    private fun startCheckout() {
        binding.statusMessageText.text = ""
        var logging: LoggingTokenizationRequest? = null
        // vendorId selects the gateway. The first id drives the view model's PayU calls, the
        // second starts a PaytmSDK transaction, and any other value ends the screen. Each branch
        // first removes the loader that onCreate showed.
        if (vendorId.equals("10784972", true)) {
            removeLoaderView()

            if (isSavedCardPayment) {
                if (smsId != null) {
                    logging = buildLoggingRequest(
                        smsId,
                        orderId,
                        CardLogEvent.TransRequest,
                        "Payment Initiated ",
                        "Payment Initiated with amount = $amount",
                        CardSavingMode.SavedCard,
                        PaymentGateway.PAYU
                    )
                }
                logging?.let {
                    viewModel.logTokenization(it)
                }
                // When no card was passed in, viewModel.card is null and no payment starts; the
                // PayU result would otherwise arrive through observePayuHashes.
                viewModel.card?.let {
                    viewModel.payWithSavedCard(it)
                }
            } else {
                if (viewModel.isNetBanking) {
                    if (smsId != null) {
                        logging = buildLoggingRequest(
                            smsId,
                            orderId,
                            CardLogEvent.TransRequest,
                            "Payment Initiated",
                            "Payment Initiated with amount = $amount",
                            CardSavingMode.Net_Banking,
                            PaymentGateway.PAYU
                        )
                    }
                    logging?.let {
                        viewModel.logTokenization(it)
                    }
                    viewModel.netBankingModel?.let {
                        viewModel.payWithNetBanking(it)
                    }
                } else {
                    if (smsId != null) {
                        logging = buildLoggingRequest(
                            smsId,
                            orderId,
                            CardLogEvent.TransRequest,
                            "Payment Initiated ",
                            "Payment Initiated with amount = $amount",
                            if (viewModel.card?.saveCard == true) {
                                CardSavingMode.SavedCard
                            } else {
                                CardSavingMode.Without_savingCard
                            },
                            PaymentGateway.PAYU
                        )
                    }
                    logging?.let {
                        viewModel.logTokenization(it)
                    }
                    viewModel.payWithNewCard()
                }
            }
        } else if (vendorId.equals("10792980", true)) {
            removeLoaderView()
            // A missing or empty token stops the Paytm path with a toast. The screen stays open
            // with the loader already removed.
            if (pgToken != null && pgToken!!.length > 0) {
                if (viewModel.isNetBanking) {
                    startPaytmTransaction(orderId, merchantId, pgToken, amount, true)
                } else {
                    startPaytmTransaction(orderId, merchantId, pgToken, amount, false)
                }
            } else {
                Toast.makeText(applicationContext, "Something went wrong", Toast.LENGTH_SHORT).show()
            }

        } else {
            removeLoaderView()
            Toast.makeText(this, "Something Went Wrong. Please Try Again!", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun networkError() {
        // Invoked by the PaytmSDK listener when the network is unavailable.
        showOtpPrompt("Please check your Internet Connection ")
    }

    override fun onActivityResult(resultRequestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(resultRequestCode, resultCode, resultIntent)
        // Requests are told apart by code: requestCode (5675) comes back from the offer web view,
        // and 100 comes back from PaymentsActivity with the PayU result.
        if (resultRequestCode == requestCode) {
            openRechargeRating()
        } else if (resultRequestCode == 100) {
            // A cancelled result or a missing payu_response is posted as "C" with the current time
            // and orderId as the transaction id.
            if (resultCode == RESULT_CANCELED) {
                showOtpPrompt("Transaction Cancelled")
                submitPaymentDetails("C", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()), orderId, "PY", "", "Manually cancelled the transaction.")
            } else {
                hideTransactionDetails()
                val payuResponse = resultIntent?.getStringExtra("payu_response")
                if (payuResponse == null) {
                    showOtpPrompt("Transaction Cancelled")
                    submitPaymentDetails("C", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()), orderId, "PY", "", "Transaction failed due to other reason.")
                } else {
                    var model: PayUResponseModel? = null
                    try {
                        // A response that cannot be parsed leaves model null. In that case, and
                        // for any status other than success or failure, nothing is posted and the
                        // screen is left unchanged.
                        model = Gson().fromJson(payuResponse, PayUResponseModel::class.java)
                    } catch (ex: Exception) {
                    }

                    if (model != null) {
                        when (model.status) {
                            "success" -> {
                                // submitPaymentDetails runs asynchronously, so the views set below
                                // show success straight away. The server response then calls
                                // updatePaymentStatusView again.
                                submitPaymentDetails("S", model.addedon, model.txnid, "PY", model.mode, "Transaction successful.")

                                binding.failureLayout.visibility = View.GONE
                                binding.successLayout.visibility = View.VISIBLE

                                if (!model.txnid.isNullOrEmpty()) {
                                    binding.transactionIdText.text = model.txnid
                                    binding.transactionIdRow.visibility = View.VISIBLE
                                    binding.paymentGatewayRow.visibility = View.VISIBLE
                                    binding.receiptDetailsRow.visibility = View.VISIBLE
                                } else {
                                    binding.transactionIdRow.visibility = View.GONE
                                    binding.paymentGatewayRow.visibility = View.GONE
                                    binding.receiptDetailsRow.visibility = View.GONE
                                }
                                binding.statusMessageText.text = getString(R.string.transaction_successfull)
                                binding.statusMessageText.setTextColor(ContextCompat.getColor(this, android.R.color.holo_green_light))
                                showTransactionDetails()
                            }
                            "failure" -> {
                                CommonUtils.trackEvent("kavo", "payuResponse is : $payuResponse")
                                // A failure is posted only when the response has both a
                                // transaction id and a mode. Without them the server is not told.
                                if (model.txnid != null && model.txnid != null && model.mode != null) {
                                    submitPaymentDetails("F", model.addedon, model.txnid, "PY", model.mode, model.field9)
                                }

                                if (!model.txnid.isNullOrEmpty()) {
                                    binding.transactionIdText.text = model.txnid
                                    binding.transactionIdRow.visibility = View.VISIBLE
                                    binding.paymentGatewayRow.visibility = View.VISIBLE
                                    binding.receiptDetailsRow.visibility = View.VISIBLE
                                } else {
                                    binding.transactionIdRow.visibility = View.GONE
                                    binding.paymentGatewayRow.visibility = View.GONE
                                    binding.receiptDetailsRow.visibility = View.GONE
                                    binding.failureLayout.visibility = View.VISIBLE
                                    binding.successLayout.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // The activity finishes and plays the slide animation as it closes.
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressedCancelTransaction() {
        // Called by the PaytmSDK listener when the user backs out of its flow. It posts a
        // cancellation for orderId under the PT code.
        submitPaymentDetails("C", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()), orderId, "PT", "", "Manually cancelled the transaction.")
    }

    override fun onClick(view: View?) {
        // Checkout runs startCheckout again, so a second tap starts a new payment attempt. Cancel
        // closes the screen without posting a result.
        if (view?.id == R.id.checkout_btn) {
            startCheckout()
        }
        if (view?.id == R.id.checkout_Cancel) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckoutPreLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // All order, card and gateway data comes from these extras. Without extras every field
        // keeps its default, and startCheckout then finishes the screen because vendorId is empty.
        if (intent.extras != null) {
            vcNo = intent.getStringExtra("EXTRA_VC_NO")
            smsId = intent.getStringExtra("EXTRA_SMS_ID")
            rechargerSmsId = intent.getStringExtra("EXTRA_RECHARGER_SMS_ID")
            amount = intent.getStringExtra("EXTRA_AMOUNT")
            orderId = intent.getStringExtra("EXTRA_ORDER_ID")
            paymentMode = intent.getStringExtra("EXTRA_PAYMENT_MODE")
            deepLink = intent.getStringExtra("EXTRA_DEEP_LINK")
            mobileNo = intent.getStringExtra("EXTRA_MOBILE_NO")
            email = intent.getStringExtra("EXTRA_EMAIL")
            vendorId = intent.getStringExtra("EXTRA_VENDOR_ID") ?: ""
            saltId = intent.getStringExtra("EXTRA_SALT_ID")
            offerId = intent.getStringExtra("EXTRA_OFFER_ID")
            isPackageChange = intent.getBooleanExtra("EXTRA_IS_PACKAGE_CHANGE", false)
            isLoggedIn = intent.getBooleanExtra("EXTRA_IS_LOGGED_IN", false)

            merchantId = intent.getStringExtra("EXTRAS_MERCHANT_ID_OR_APP_ID")
            pgToken = intent.getStringExtra("EXTRAS_PG_TOKEN_OR_HASH")
            walletType = intent.getStringExtra("EXTRAS_WALLET_TYPE") ?: ""
            savedCard = intent.getParcelableExtra("EXTRAS_CARD_INF")
            isSavedCardPayment = intent.getBooleanExtra("IS_PAYMENT_FOR_SAVED_CARD", false)

            val bundle = intent.extras
            if (bundle != null) {
                // A missing payuConfig is replaced by a new PayuConfig, so observePayuHashes can
                // call setData on it.
                viewModel.payuConfig = bundle.getParcelable("payuConfig")
                viewModel.payuConfig = viewModel.payuConfig ?: PayuConfig()
                viewModel.payuUtils = PayuUtils()
                viewModel.paymentParams = bundle.getParcelable("payment_params")
                viewModel.payuHashes = bundle.getParcelable("payu_hashes")
                viewModel.card = bundle.getParcelable("EXTRAS_CARD_INF")
            }
            viewModel.isNetBanking = intent.getBooleanExtra("EXTRA_IS_FOR_NB", false)
            viewModel.netBankingModel = intent.getParcelableExtra("EXTRA_BANK_NET_BANKING")
        }

        // The details start hidden and a loader is shown; startCheckout or the later submit
        // callbacks remove the loader.
        hideTransactionDetails()
        showLoader()
        observePayuHashes()

        bannerImage = findViewById<AppCompatImageView>(R.id.ivBannerImage)!!
        containerLayout = findViewById(R.id.container)
        helpLineText = findViewById<TextView>(R.id.tvHelpLine)!!
        missCallText = findViewById<TextView>(R.id.tvMissCallNo)!!

        userName = AppPrefs.getString(PrefKeys.getUserNameKey(), "")
        userMobileNo = AppPrefs.getString(PrefKeys.getMobileNumberKey(), "")
        userEmail = AppPrefs.getString(PrefKeys.getEmailKey(), "")

        // The stored profile number is masked here, but populateAmounts later overwrites the same
        // row with the intent's mobile number.
        val maskedPhone = try {
            if (userMobileNo != null && !userMobileNo!!.equals("", ignoreCase = true)) {
                CommonUtils.maskString(userMobileNo!!, 2, userMobileNo!!.length - 2, '*')
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            userMobileNo
        }

        binding.greetingText.text = "Hi $userName"
        binding.mobileNumberText.text = maskedPhone
        binding.emailText.text = userEmail
        userPhone = AppPrefs.getString(PrefKeys.getUserNameKey(), "")

        // appInstallId stays null without the phone-state permission, and every log record built
        // afterwards carries that null.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            appInstallId = TelephonyManagerUtility.getDeviceId(this);
        }

        if (resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }

        orderIdAlt = intent.getStringExtra("OrderId")

        binding.checkoutButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)

        // A temporary date, in the default locale, that showSuccessReceipt replaces after a
        // committed payment.
        val placeholderDate = SimpleDateFormat("dd-M-yyyy").format(Date())
        binding.transactionDateText.text = placeholderDate

        // Must run after the extras are read, because it uses amount and mobileNo.
        populateAmounts(amount)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Payment starts as soon as the screen opens; the checkout button only starts it again.
        startCheckout()

        binding.closeButton.setOnClickListener { v ->
            if (binding.whatsappConsentCheckBox.visibility == View.VISIBLE) {
                if (binding.whatsappConsentCheckBox.isChecked) {
                    WhatsappConsentApi.updateWhatsappConsentSilently(smsId, vcNo, mobileNo, "1")
                }
            }
            finish()
        }

        // Runs only for a logged-in user paying for their own account. Both ids are compared
        // case-insensitively, and when both are null they count as equal. A false response shows
        // the consent checkbox already ticked.
        if (isLoggedIn && smsId.equals(rechargerSmsId, true)) {
            WhatsappConsentApi.updateWhatsappConsent(smsId, vcNo, mobileNo, object : ResponseCallback<Any> {
                override fun onErrorResponse(error: VolleyError?) {
                    error?.printStackTrace()
                }

                override fun onRestResponse(response: Any?) {
                    val isSuccess = response as Boolean
                    if (!isSuccess) {
                        binding.whatsappConsentCheckBox.visibility = View.VISIBLE
                        binding.whatsappConsentCheckBox.isChecked = true
                    }
                }
            })
        }

        setupDownloadClick()
        // Reads contact details from the remote values that are already active, because
        // fetchRemoteConfig is started only after this call.
        loadContactDetails()
        fetchRemoteConfig()
    }

    override fun onDestroy() {
        removeLoaderView()
        // Clears the PaytmSDK state when the activity is destroyed.
        BasePaytmSDK.clearPaytmSDKData()
        super.onDestroy()
    }

    override fun onGenericError(errorCode: Int, errorMessage: String?) {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
        // Any SDK error is posted as "E" with the current time, using orderId as the transaction
        // id and the error text as the message.
        submitPaymentDetails("E", date, orderId, "PT", "", errorMessage.toString())
    }

    override fun onRequestPermissionsResult(permissionRequestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(permissionRequestCode, permissions, grantResults)
        // Results are read in the order requestStoragePermissions asked for them. Denying either
        // permission closes the screen.
        if (permissionRequestCode == 200 && grantResults.size > 0) {
            val writeGranted = grantResults[0] == PERMISSION_GRANTED
            val readGranted = grantResults[1] == PERMISSION_GRANTED

            if (writeGranted && readGranted) {
                Toast.makeText(this, "Permission Granted..", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Permission Denined.", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onTransactionResponse(transactionInfo: TransactionInfo?) {
        // Every PaytmSDK result goes to handleTransactionInfo, which moves to the UI thread.
        handleTransactionInfo(transactionInfo)
    }

    private fun hasStoragePermissions(): Boolean {
        // Both permissions must be granted for a direct download; otherwise the click handler asks
        // for them.
        val writeResult = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readResult = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE)
        return writeResult == PERMISSION_GRANTED && readResult == PERMISSION_GRANTED
    }

    private fun saveReceiptPdf() {
        val windowService = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        this@CheckoutPreLoginActivityKotlin.windowManager.defaultDisplay.getMetrics(metrics)

        // The page takes the display's pixel size, and the captured receipt is stretched to fill
        // it, so its proportions follow the screen rather than the container.
        val pageHeight = metrics.heightPixels
        val pageWidth = metrics.widthPixels
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
        val page = pdfDocument.startPage(pageInfo)

        val canvas = page.canvas
        val paint = Paint()
        // Fills the page with the default paint before the bitmap is drawn over the whole area.
        canvas.drawPaint(paint)
        receiptBitmap = Bitmap.createScaledBitmap(receiptBitmap!!, pageWidth, pageHeight, true)

        paint.color = Color.BLUE
        receiptBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        pdfDocument.finishPage(page)

        // The file is named by receiptFileName and placed in the folder from
        // getReceiptDirectory(6). An existing file with the same order id is replaced.
        val targetPdf = File(getReceiptDirectory(6), receiptFileName)
        CommonUtils.trackEvent("kavo", "Target pdf path is : $targetPdf")

        try {
            // use closes the stream after writing. An IOException is shown in a long toast, and
            // the document is then closed.
            FileOutputStream(targetPdf).use { outputStream ->
                pdfDocument.writeTo(outputStream)
            }
            Toast.makeText(this, "Your receipt is downloaded successfully.", Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Something went wrong: $e", Toast.LENGTH_LONG).show()
        }

        pdfDocument.close()
    }

    private fun loadContactDetails() {
        try {
            val contactConfig = FirebaseRemoteConfig.getInstance().getString("CONTACT_DETAILS")
            // The remote value must be JSON with phone and tollFree keys. A parse failure,
            // including an empty value, leaves both texts as the layout defined them.
            val contactObj = JSONObject(contactConfig)
            helpLineText.text = "\u2022 For help, call ${contactObj.getString("phone")}"
            missCallText.text = "\u2022 If services do not resume within 15 minutes of recharge, give a missed call on ${contactObj.getString("tollFree")} from your registered mobile number."
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
