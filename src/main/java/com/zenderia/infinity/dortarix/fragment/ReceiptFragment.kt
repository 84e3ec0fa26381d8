/*
 * Shows the outcome of a recharge payment and lets the user save it as a PDF receipt. Receipt data
 * is put into fields through the setters before the view exists, and setupViews reads those fields
 * once to choose the success, pending or failed layout and push an analytics event. On success it
 * may also show an offer sheet or a rating screen, and it may submit a regional package change. A
 * Firebase Remote Config fetch later loads a banner and sets where tapping it leads. The download
 * button captures the visible container as a bitmap, and savePdfReceipt writes that bitmap to a
 * one-page PDF in the cache directory and opens it.
 */
package com.zenderia.infinity.dortarix.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.ActivityWebView
import com.zenderia.infinity.activities.MainActivity
import com.zenderia.infinity.activities.MainActivity2
import com.zenderia.infinity.activities.RechargeRatingActivity
import com.zenderia.infinity.addCard.base.BaseFragment
import com.zenderia.infinity.addCard.helper.utils.setDebouncedClickListener
import com.zenderia.infinity.api.ResponseCallback
import com.zenderia.infinity.api.SubmitRegionalPackageChangedApi
import com.zenderia.infinity.api.models.SubmitRegionalPackageChangedApiResponse
import app.databinding.DortarixFragmentBinding
import com.zenderia.infinity.dialog.DishKiDiwaliOfferBottomSheet
import com.zenderia.infinity.events.AppEvents
import com.zenderia.infinity.dortarix.ReceiptActivity
import com.zenderia.infinity.models.CustomerInfoModel
import com.zenderia.infinity.models.dishkidiwali.DishKiDiwaliOfferEligibilityResponse
import com.zenderia.infinity.newActivity.CancellationFeedBackActivity
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.CommonUtils
import com.zenderia.infinity.utils.PrefKeys
import com.zenderia.infinity.watcho.WatchoUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * All receipt values live in plain fields rather than in the fragment's arguments Bundle. The view
 * is built from them only once, in setupViews.
 */
class ReceiptFragment : BaseFragment() {

    /**
     * Set in onAttach by casting the host context, so attaching this fragment to any other
     * activity type throws ClassCastException.
     */
    lateinit var receiptActivity: ReceiptActivity
    private lateinit var binding: DortarixFragmentBinding
    /**
     * Holds the capture of binding.container taken on the download click. savePdfReceipt replaces
     * it with a copy scaled to the display size.
     */
    private var screenshot: Bitmap? = null

    /**
     * Set from paymentMode at the end of populateReceipt. showPaymentStatus writes it into the
     * mode field, where it is still empty because setupViews runs only one of those two methods.
     */
    private var receiptNote: String = ""
    /**
     * Empty until populateReceipt or showPaymentStatus sets it to "Receipt_<orderId>.pdf";
     * savePdfReceipt uses it as the cache file name.
     */
    private var receiptFileName: String = ""
    private var transactionTime: String = ""

    private var orderId: String? = null
    private var subscriberId: String? = null
    private var smsId: String? = null
    private var amount: String? = null
    private var transactionStatus: String? = null
    private var transactionDate: String? = null
    private var paymentMode: String? = null

    /**
     * The setter turns null into "", so an empty id means no package change is sent.
     */
    private var regionalPackageId: String = ""
    private var regionalPackageChanged: Boolean = false
    /**
     * Last status value pushed by trackRechargeResult.
     */
    private var paymentStatus: String = ""

    private var customerInfo: CustomerInfoModel? = null

    /**
     * Kept so the sheet's own listener callbacks can dismiss it.
     */
    private var offerSheet: DishKiDiwaliOfferBottomSheet? = null
    /**
     * Parsed from remote config by showDishKiDiwaliOffer, even when not eligible. onBannerClicked
     * reuses it to decide where the banner leads.
     */
    private var offerEligibility: DishKiDiwaliOfferEligibilityResponse? = null

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created. Any result, whatever its code, goes to onOfferResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onOfferResult(result) }

    fun getTransactionStatus(): String? = transactionStatus

    fun getAmount(): String? = amount

    fun getOrderId(): String? = orderId

    // ── Factory ─────────────────────────────────────────────────────────────

    companion object {

        /**
         * Values are passed through setters, not a Bundle. The amount goes through
         * Double.toString, so 118.0 becomes "118.0", and bindAmounts shows that string as the
         * total.
         */
        fun newInstance(
            orderId: String?,
            subId: String?,
            smsId: String?,
            amount: Double,
            transactionStatus: String?,
            transactionDate: String?,
            paymentMode: String?,
            regionalPackageId: String?,
            regionalPackageChanged: Boolean,
            customerInfoModel: CustomerInfoModel?
        ): ReceiptFragment =
            ReceiptFragment().apply {
                setOrderId(orderId)
                setSubscriberId(subId)
                setSmsId(smsId)
                setAmount(amount.toString())
                setTransactionStatus(transactionStatus)
                setTransactionDate(transactionDate)
                setPaymentMode(paymentMode)
                setRegionalPackageId(regionalPackageId)
                setRegionalPackageChanged(regionalPackageChanged)
                setCustomerInfo(customerInfoModel)
            }

        /**
         * Draws the view into a new ARGB_8888 bitmap of exactly w by h. Bitmap.createBitmap throws
         * IllegalArgumentException if either size is zero, for example when the view has not been
         * laid out yet.
         */
        fun captureView(view: View, w: Int, h: Int): Bitmap {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bmp))
            return bmp
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onAttach(context: Context) {
        super.onAttach(context)
        receiptActivity = context as ReceiptActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so setupViews runs once per fragment instance. Its
        // tracking event, offer flow and config fetch are therefore not repeated when the view is
        // rebuilt.
        if (!::binding.isInitialized) {
            binding = DortarixFragmentBinding.inflate(inflater, container, false)
            setupViews()
        }
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 200 is the request code this fragment handles; results are read in the order write, then
        // read.
        if (requestCode != 200) return
        if (grantResults.isNotEmpty()) {
            val write = grantResults[0] == PackageManager.PERMISSION_GRANTED
            val read = grantResults[1] == PackageManager.PERMISSION_GRANTED
            // The PDF is saved only when both permissions are granted. Any denial closes the host
            // activity.
            if (write && read) {
                Toast.makeText(receiptActivity!!, "Permission Granted..", Toast.LENGTH_SHORT).show()
                savePdfReceipt()
            } else {
                Toast.makeText(receiptActivity!!, "Permission Denined.", Toast.LENGTH_SHORT).show()
                receiptActivity!!.finish()
            }
        }
    }

    // ── Setup ────────────────────────────────────────────────────────────────

    fun setupViews() {
        showContactDetails()

        // Captures the container at its current laid-out size, so the PDF shows what is on screen
        // when the button is tapped.
        binding.tvDownloadReceipt.setDebouncedClickListener {
            val height = binding.container.height
            screenshot = captureView(binding.container, binding.container.width, height)
            savePdfReceipt()
        }

        // Runs before the status branch, so amounts and customer details are filled in every
        // state. The pending and failed layouts then hide some of these rows.
        bindAmounts(amount)

        // Only a status containing TXN_FAILED opens the feedback screen. Success, pending and any
        // other value go home.
        binding.buttonOk.setDebouncedClickListener {
            if (getTransactionStatus()?.contains("TXN_FAILED") == true) {
                openCancellationFeedbackScreen()
            } else {
                goToHome()
            }
        }

        // Show appropriate state and collect the status string for tracking
        val trackingStatus = when {
            // Pending is checked before success. A status containing neither, including null,
            // falls to the failed branch, for example "TXN_FAILED" becomes "Failed".
            transactionStatus?.contains("TXN_PENDING") == true -> {
                showPaymentStatus(true)
                "Pending"
            }
            transactionStatus?.contains("TXN_SUCCESS") == true -> {
                // handlePostRecharge may start the offer sheet or the rating activity before the
                // receipt rows are filled. It runs before fetchRemoteConfig below, so it reads the
                // config values that were already active.
                handlePostRecharge()
                submitRegionalPackageChange()
                populateReceipt()
                "Successful"
            }
            else -> {
                showPaymentStatus(false)
                "Failed"
            }
        }

        // The tracked value is the label chosen in the branch above, so it is always one of
        // Pending, Successful or Failed.
        trackRechargeResult(trackingStatus)

        // The fetch is asynchronous, so the banner and its click handler appear only after it
        // completes.
        fetchRemoteConfig()
    }

    /**
     * Input dates in the pattern yyyy-MM-dd hh:mm:ss are shown as dd/MM/yyyy hh:mm. A missing date
     * shows the current time, and an unparseable one is shown as the raw string because the
     * ParseException is caught.
     */
    private fun populateReceipt() {
        showView(binding.tvPaidSuccessfully)
        showView(binding.llTransactionId)
        showView(binding.llSubAmount)
        showView(binding.llGst)
        showView(binding.llModeOfTransaction)
        // Kotlin string templates print null as "null", so a null order id gives
        // "Receipt_null.pdf".
        receiptFileName = "Receipt_${orderId}.pdf"
        binding.tvTransactionId.text = orderId
        binding.tvTransactionMode.text = paymentMode
        transactionTime = transactionDate ?: ""
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)
        try {
            if (transactionTime.isNullOrEmpty()) {
                transactionTime = SimpleDateFormat("dd/MM/yyyy hh:mm", Locale.ENGLISH).format(Date())
            } else {
                val d = sdf.parse(transactionTime.toString())
                transactionTime = SimpleDateFormat("dd/MM/yyyy hh:mm", Locale.ENGLISH).format(d)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        binding.tvTransactionDate.text = transactionTime

        binding.ivSuccess.setImageResource(R.drawable.ic_payment_success)

        showView(binding.tvDownloadReceipt)
        transactionTime = transactionDate ?: ""
        receiptNote = paymentMode ?: ""
    }

    /**
     * Amount fields are left untouched when the string is null or empty. A non-numeric string
     * throws NumberFormatException inside the try, which clears all three fields.
     */
    private fun bindAmounts(amountStr: String?) {
        if (!amountStr.isNullOrEmpty() && !amountStr.equals("", ignoreCase = true)) {
            try {
                // The amount includes 18% GST; split it into base and tax parts
                val baseAmount = amountStr.toDouble() / 1.18
                // For "118.0", the base is 118.0 / 1.18 = 100.00 and the tax is 18.00. The total
                // line shows the original string unchanged.
                val gstAmount = amountStr.toDouble() - baseAmount

                binding.tvSubcriAmount.text = "${resources.getString(R.string.Rs)} ${"%.2f".format(baseAmount)}"
                binding.tvGstAmount.text = "${resources.getString(R.string.Rs)} ${"%.2f".format(gstAmount)}"
                binding.tvTransactionAmount.text = "${resources.getString(R.string.Rs)} $amountStr"
            } catch (e: Exception) {
                e.printStackTrace()
                // Clear all amount fields on error
                binding.tvSubcriAmount.text = ""
                binding.tvGstAmount.text = ""
                binding.tvTransactionAmount.text = ""
            }
        }

        // Stored preferences are only defaults. A non-null customerInfo replaces all three values,
        // even with its own nulls, and a null name shows as "Hi null".
        var name: String? = AppPrefs.getString(PrefKeys.getName(), "")
        var mobile: String? = AppPrefs.getString(PrefKeys.getMobile(), "")
        var customerId: String? = AppPrefs.getString(PrefKeys.getCustomerId(), "")

        if (customerInfo != null) {
            name = customerInfo!!.Name
            mobile = customerInfo!!.RMN
            customerId = customerInfo!!.CustomerId
        }

        var maskedMobile: CharSequence? = ""
        try {
            // The mobile number is masked by CommonUtils.maskString from index 2 up to two
            // characters before the end. If masking throws, the raw number is shown. An empty
            // result hides the mobile field.
            if (!mobile.isNullOrEmpty() && !mobile.equals("", ignoreCase = true)) {
                maskedMobile = CommonUtils.maskString(mobile, 2, mobile.length - 2, '*')
            }
        } catch (e: Exception) {
            e.printStackTrace()
            maskedMobile = mobile
        }

        // Only the mobile line is hidden. Its text is still set below, to the empty value.
        if (maskedMobile.isNullOrEmpty()) {
            hideView(binding.tvMobile)
        }

        binding.tvName.text = "Hi $name"
        binding.tvMobile.text = maskedMobile
        binding.tvCustomerId.text = customerId
    }

    // ── Offer / Rating Flow ──────────────────────────────────────────────────

    private fun showDishKiDiwaliOffer(): Boolean {
        // Reads the values already active in remote config. Gson returns null for an empty string,
        // which makes this return false. The caller opens the rating screen whenever this returns
        // false.
        val remote = FirebaseRemoteConfig.getInstance()
        val json = remote.getString("DishKiDiwaliOffer_PROD")
        val response = Gson().fromJson(json, DishKiDiwaliOfferEligibilityResponse::class.java)
        offerEligibility = response

        if (response != null && response.isEligible?.toInt() == 1) {
            offerSheet = DishKiDiwaliOfferBottomSheet.newInstance(
                requireActivity(),
                object : DishKiDiwaliOfferBottomSheet.Listener {
                    // Builds the encrypted payload "smsid=<sms id>&tranno=<order id>&source=A",
                    // records it in the event, then opens the offer page for a result. When that
                    // page returns, onOfferResult continues to the rating screen.
                    override fun onConfirm() {
                        offerSheet?.dismiss()

                        val trid = "tranno=$orderId&source=A"
                        val dataTRAN = CommonUtils.encryptWithDes(
                            "smsid=${AppPrefs.getSmsId()}&$trid"
                        )

                        val eventAttributes = HashMap<String, Any?>()
                        eventAttributes["Amount"] = "" + amount
                        eventAttributes["OrderID"] = "" + orderId
                        eventAttributes["Source"] = "MA"
                        eventAttributes["Data"] = dataTRAN
                        AppEvents.pushEvent(eventAttributes, "Dish ki diwali")

                        val intent = Intent(requireActivity(), ActivityWebView::class.java)
                        intent.putExtra("web_url", offerEligibility?.offerLink)
                        intent.putExtra(
                            "autoLoginType",
                            if (offerEligibility?.uidAuth == true) "UID" else "NO-UID"
                        )
                        intent.putExtra("title", offerEligibility?.screenTitle)
                        intent.putExtra("fromWhereLinkType", "URL")
                        // The order id is added to the web view only when the config's orderId
                        // flag is true; otherwise the extra is null.
                        intent.putExtra(
                            "keyDkDParams",
                            if (offerEligibility?.orderId == true) "&tranno=$orderId" else null
                        )
                        resultLauncher.launch(intent)
                    }

                    // Closing the sheet skips the offer page and goes straight to the rating
                    // screen.
                    override fun onClose() {
                        offerSheet?.dismiss()
                        openRatingScreen()
                    }
                },
                response
            )
            offerSheet?.show(requireActivity().supportFragmentManager, "DishKiDiwali")
            return true
        }
        return false
    }

    /**
     * The result code and data are ignored; returning from the offer page in any way leads to the
     * rating screen.
     */
    private fun onOfferResult(result: ActivityResult) {
        openRatingScreen()
    }

    // ── Remote Config / Banner ───────────────────────────────────────────────

    private fun fetchRemoteConfig() {
        // A zero minimum fetch interval makes each fetchAndActivate request fresh values instead
        // of reusing cached ones.
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build()
        )
        remote.fetchAndActivate().addOnCompleteListener { task ->
            onRemoteConfigFetched(remote, task)
        }
    }

    private fun onRemoteConfigFetched(remote: FirebaseRemoteConfig, task: Task<*>) {
        // After a failed fetch, the banner is never loaded and gets no click handler.
        if (!task.isSuccessful) return

        val bannerUrl = remote.getString("THANK_YOU_PAGE_BANNER_PROD")
        val watchoUrl = remote.getString("OBTB_WATCHO_REDIRECT_URL_PROD")

        // The callback can arrive after the activity has started finishing or been destroyed.
        // Glide.with throws on a destroyed activity, so loading stops here in those cases.
        if (!::receiptActivity.isInitialized || receiptActivity!!.isFinishing ||
            receiptActivity!!.isDestroyed || !::binding.isInitialized
        ) return

        // The placeholder and error images are set by Glide, while BannerLoadListener shows or
        // hides the view depending on the load outcome.
        Glide.with(receiptActivity!!)
            .load(bannerUrl)
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_not_available)
            .listener(BannerLoadListener(this))
            .into(binding.ivBannerImage)

        if (!receiptActivity!!.isFinishing) {
            // The Watcho URL is captured at fetch time; later config changes do not affect this
            // handler.
            binding.ivBannerImage.setOnClickListener { v -> onBannerClicked(watchoUrl, v) }
        }
    }

    /**
     * Both callbacks return false, so Glide still puts the loaded drawable, or the error image,
     * into the target after the visibility change.
     */
    private class BannerLoadListener(
        private val fragment: ReceiptFragment
    ) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable?, model: Any?, target: Target<Drawable>?,
            dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            fragment.binding.ivBannerImage.visibility = View.VISIBLE
            return false
        }

        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            fragment.binding.ivBannerImage.visibility = View.GONE
            return false
        }
    }

    /**
     * An eligible offer takes priority over the Watcho URL. If neither applies, the event is still
     * pushed but no screen opens.
     */
    private fun onBannerClicked(watchoUrl: String, view: View?) {
        val eventAttr = HashMap<String, Any?>().apply {
            put("Banner name", "Smart plus guide")
            put("Banner position", "Successful recharge")
        }
        AppEvents.pushEvent(eventAttr, "Smart plus guide")

        val intent = Intent(receiptActivity!!, ActivityWebView::class.java)
        if (offerEligibility?.isEligible?.toInt() == 1) {
            intent.putExtra("web_url", offerEligibility?.offerLink)
            intent.putExtra("autoLoginType", if (offerEligibility?.uidAuth == true) "UID" else "NO-UID")
            intent.putExtra("title", offerEligibility?.screenTitle)
            intent.putExtra("fromWhereLinkType", "URL")
            intent.putExtra(
                "keyDkDParams",
                if (offerEligibility?.orderId == true) "&tranno=$orderId" else null
            )
            startActivity(intent)
        } else if (watchoUrl.isNotEmpty()) {
            intent.putExtra("web_url", watchoUrl)
            intent.putExtra("fromWhereLinkType", "SMART_PLUS_CLAIM_NOW")
            intent.putExtra("autoLoginType", "UID")
            startActivity(intent)
        }
    }

    // ── PDF Generation ───────────────────────────────────────────────────────

    private fun savePdfReceipt() {
        // The page size is the display size in pixels. The screenshot is stretched to exactly that
        // size, so a 1080 by 2000 capture on a 1080 by 2400 display is stretched vertically.
        // screenshot must already be set, which the download click does before calling this.
        val wm = receiptActivity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        receiptActivity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels

        val pdf = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, 1).create()
        val page = pdf.startPage(pageInfo)
        val canvas = page.canvas
        val paint = Paint()
        // A default Paint is opaque black, so the page is first filled black and then fully
        // covered by the bitmap.
        canvas.drawPaint(paint)

        screenshot = Bitmap.createScaledBitmap(screenshot!!, width, height, true)
        paint.color = Color.BLUE
        screenshot?.let { canvas.drawBitmap(it, 0f, 0f, null) }

        pdf.finishPage(page)
        // Saved in the app cache under the order-based name, so a second download for the same
        // order overwrites the file.
        val pdfFile = File(receiptActivity!!.cacheDir, receiptFileName)
        try {
            // The use block closes the stream. On an IOException the document is closed, a toast
            // shows the error and no viewer is opened.
            FileOutputStream(pdfFile).use { pdf.writeTo(it) }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(receiptActivity, "Something went wrong: $e", Toast.LENGTH_LONG).show()
            pdf.close()
            return
        }
        pdf.close()
        Toast.makeText(
            receiptActivity, "Your receipt is downloaded successfully.", Toast.LENGTH_SHORT
        ).show()
        openPdfAsync(pdfFile)
    }

    private fun openPdfAsync(pdfFile: File) {
        // Activity.runOnUiThread runs the action at once when already on the UI thread, which is
        // the case for the click and permission callbacks.
        requireActivity().runOnUiThread { openPdfViewer(pdfFile) }
    }

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with authority
     * "<package>.provider" covers the cache path. That error, and the lack of any PDF viewer, both
     * end in the catch toast.
     */
    private fun openPdfViewer(pdfFile: File) {
        val target = Intent(Intent.ACTION_VIEW).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            try {
                setDataAndType(
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().applicationContext.packageName + ".provider",
                        pdfFile
                    ),
                    "application/pdf"
                )
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                requireContext().startActivity(this)
            } catch (e: Exception) {
                Toast.makeText(context, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private fun showContactDetails() {
        // The CONTACT_DETAILS JSON needs "phone" and "tollFree". Bad JSON or an empty string
        // leaves both texts at their layout values. A missing tollFree sets only the help line,
        // because that line is assigned first.
        val remote = FirebaseRemoteConfig.getInstance()
        try {
            val contactJson = JSONObject(remote.getString("CONTACT_DETAILS"))
            binding.tvHelpLine.text = "• For help, call " + contactJson.getString("phone")
            binding.tvMissCallNo.text =
                "• If services do not resume within 15 minutes of recharge, give a missed call on " +
                        contactJson.getString("tollFree") + " from your registered mobile number."
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A recharge for a friend skips the offer and goes straight to the rating screen. Otherwise
     * the rating screen opens only when no offer sheet was shown.
     */
    private fun handlePostRecharge() {
        val prefs = WatchoUtil().preferences
        prefs?.getString("temp_fmr_for_recharge_only", "")
        val isRechargeForFriend = prefs?.getBoolean("isRechargeForFriend", false) ?: false

        if (isRechargeForFriend) {
            openRatingScreen()
        } else {
            val shown = showDishKiDiwaliOffer()
            if (!shown) openRatingScreen()
        }
    }

    private fun openRatingScreen() {
        // Nothing happens without a token. With one, the banner is made visible, and the rating
        // activity starts only when PROD_RATING_VISIBILITY is "1".
        if (AppPrefs.getTokenV2().isNotEmpty()) {
            val ratingVisibility = FirebaseRemoteConfig.getInstance().getString("PROD_RATING_VISIBILITY")
            binding.ivBannerImage.visibility = View.VISIBLE
            if (ratingVisibility.equals("1", ignoreCase = true)) {
                val intent = Intent(receiptActivity, RechargeRatingActivity::class.java).apply {
                    putExtra("OrderID", orderId)
                    putExtra("Amount", amount)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Finishing after the start keeps back navigation from returning to this receipt.
     */
    private fun openCancellationFeedbackScreen() {
        val intent = Intent(receiptActivity!!, CancellationFeedBackActivity::class.java).apply {
            putExtra("OrderID", orderId)
            putExtra("SMS_ID", smsId)
        }
        startActivity(intent)
        receiptActivity!!.finish()
    }

    /**
     * Runs only when a change was flagged and a package id exists. The loader is removed on either
     * callback, and the response body is not inspected.
     */
    private fun submitRegionalPackageChange() {
        if (!regionalPackageChanged || regionalPackageId.isEmpty()) return
        receiptActivity!!.showLoader()
        SubmitRegionalPackageChangedApi.submitRegionalPackageChange(
            smsId,
            subscriberId,
            regionalPackageId,
            object : ResponseCallback<SubmitRegionalPackageChangedApiResponse?> {
                override fun onRestResponse(response: SubmitRegionalPackageChangedApiResponse?) {
                    receiptActivity!!.removeLoaderView()
                }

                override fun onErrorResponse(error: VolleyError?) {
                    receiptActivity!!.removeLoaderView()
                }
            }
        )
    }

    /**
     * Shares the success layout but hides the amount, subscription, tax and mode rows. It then
     * shows the transaction id row again, so only the id, the date and the status message stay
     * visible.
     */
    private fun showPaymentStatus(isPending: Boolean) {
        hideTransactionDetails()
        hideView(binding.tvPaidSuccessfully)
        showView(binding.textMsg)
        transactionTime = transactionDate ?: ""
        showView(binding.llTransactionId)
        hideView(binding.llSubAmount)
        hideView(binding.llGst)
        hideView(binding.llModeOfTransaction)
        binding.tvTransactionId.text = orderId
        receiptFileName = "Receipt_${orderId}.pdf"
        binding.tvTransactionMode.text = receiptNote
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)
        try {
            if (transactionTime.isNullOrEmpty()) {
                transactionTime = SimpleDateFormat("dd/MM/yyyy hh:mm", Locale.ENGLISH).format(Date())
            } else {
                val d = sdf.parse(transactionTime.toString())
                val sdf2 = SimpleDateFormat("dd/MM/yyyy hh:mm", Locale.ENGLISH)
                transactionTime = sdf2.format(d)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        binding.tvTransactionDate.text = transactionTime
        // Pending and failed differ only in the icon, the status label and the message; both
        // messages are shown in red.
        if (isPending) {
            showView(binding.tvPaidPending)
            binding.ivSuccess.setImageResource(R.drawable.ic_payment_pending)
            binding.textMsg.text =
                "Payment Pending. If your money is deducted from your bank account, " +
                "then please check your infinity account balance after 1 hour for updated status."
        } else {
            showView(binding.tvPaidFailed)
            binding.ivSuccess.setImageResource(R.drawable.ic_payment_failed)
            binding.textMsg.text =
                "Payment unsuccessful. If your money is deducted from your bank account, " +
                "then please check your infinity account balance after 1 hour for updated status."
        }
        binding.textMsg.setTextColor(
            ContextCompat.getColor(receiptActivity!!, android.R.color.holo_red_light)
        )
    }

    private fun hideTransactionDetails() {
        CommonUtils.trackEvent("mira", "hideTransactionDetails called")
        hideView(binding.llAmount)
        hideView(binding.llModeOfTransaction)
        hideView(binding.llTransactionId)
        hideView(binding.llSubAmount)
        hideView(binding.llGst)
    }

    /**
     * Payment mode is added to the event only when it is non-empty; the amount is always sent,
     * with null printed as "null".
     */
    private fun trackRechargeResult(status: String) {
        paymentStatus = if (status.equals("Committed", ignoreCase = true)) "Success" else status
        val props = HashMap<String, Any?>().apply {
            put("Payment Status", paymentStatus)
            put("Payment Amount", "" + amount)
            val mode = paymentMode
            if (!mode.isNullOrEmpty() && !TextUtils.isEmpty(mode)) put("Payment Mode", mode)
        }
        AppEvents.pushEvent(props, "Recharge completed")
    }

    // ── Go Home ──────────────────────────────────────────────────────────────

    fun goToHome() {
        // Logged-in users go to MainActivity2 and others to MainActivity. NEW_TASK with CLEAR_TASK
        // empties the back stack, so this receipt cannot be reached again with back.
        val homeIntent: Intent?
        if (AppPrefs.isLoggedIn()) {
            homeIntent = Intent(receiptActivity, MainActivity2::class.java)
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            homeIntent = Intent(receiptActivity, MainActivity::class.java)
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(homeIntent)
        receiptActivity!!.finish()
    }

    // ── Simple setters ───────────────────────────────────────────────────────

    fun setOrderId(orderId: String?) { this.orderId = orderId }
    /**
     * These setters must run before onCreateView, because setupViews reads the fields only once.
     * newInstance calls all of them.
     */
    fun setSubscriberId(subscriberId: String?) { this.subscriberId = subscriberId }
    fun setSmsId(smsId: String?) { this.smsId = smsId }
    fun setAmount(amount: String?) { this.amount = amount }
    fun setTransactionStatus(transactionStatus: String?) { this.transactionStatus = transactionStatus }
    fun setTransactionDate(transactionDate: String?) { this.transactionDate = transactionDate }
    fun setPaymentMode(paymentMode: String?) { this.paymentMode = paymentMode }
    /**
     * Null becomes "", which submitRegionalPackageChange treats as no package.
     */
    fun setRegionalPackageId(regionalPackageId: String?) { this.regionalPackageId = regionalPackageId ?: "" }
    fun setRegionalPackageChanged(changed: Boolean) { this.regionalPackageChanged = changed }
    fun setCustomerInfo(customerInfo: CustomerInfoModel?) { this.customerInfo = customerInfo }
}
