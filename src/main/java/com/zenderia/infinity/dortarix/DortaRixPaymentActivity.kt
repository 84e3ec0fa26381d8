/*
 * Takes a transaction result from the launching intent, hands its SDK payload to the Dortarix
 * HyperServiceHolder and turns the SDK's result events into order-status checks on
 * OrderStatusViewModel. handleIntent copies ids and amount into the view model and starts
 * processPayment, which initiates the SDK first when it is not yet initialised. Payment results, a
 * confirmed back-press cancel and status retries all call launchAcknowledgement.
 * observeOrderStatus reacts to each status state by showing or hiding the progress dialog and, on
 * a final state, opening ReceiptActivity and finishing this activity.
 */
package com.zenderia.infinity.dortarix

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.zenderia.infinity.R
import com.zenderia.infinity.dortarix.api.GenerateTransactionRequestResponse
import com.zenderia.infinity.dortarix.api.OrderStatusAPIResponse
import com.zenderia.infinity.dortarix.utils.ResourceOrdeStatus
import com.zenderia.infinity.dortarix.viewmodel.OrderStatusViewModel
import com.zenderia.infinity.models.CustomerInfoModel
import com.zenderia.infinity.newActivity.BaseActivity
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import `in`.dortarix.hyperinteg.HyperServiceHolder
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

/**
 * Runs a Dortarix payment from the DORTARIX_PAYLOAD extra, polls order status up to five times and
 * always finishes by opening ReceiptActivity.
 */
class DortaRixPaymentActivity : BaseActivity() {

    lateinit var progressDialog: ProgressDialog
    lateinit var hyperServiceHolder: HyperServiceHolder
    /**
     * Holds the initiate payload last passed to the SDK; it stays null when the SDK was already
     * initialised.
     */
    private var initPayload: JSONObject? = null
    private val merchantClientId = "YOUR_MERCHANT_ID"
    private var customerInfo: CustomerInfoModel? = null
    /**
     * Copied from the intent's amount (0.0 when absent) and passed on to the receipt as
     * EXTRA_AMOUNT.
     */
    private var transactionAmount: Double = 0.0

    /**
     * Built on first use, which happens when the view model below is first created.
     */
    val apiEndpoints: InfinityApiService by lazy {
        ApiClient.authInterceptorEndpoints()
    }

    /**
     * ViewModelProvider returns the same OrderStatusViewModel for this activity, so the ids set in
     * handleIntent are the ones openReceipt later reads.
     */
    private val viewModel: OrderStatusViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(apiEndpoints))[OrderStatusViewModel::class.java]
    }

    /**
     * Starts at 1 and is raised only by onRetryStatusCheck, so after the first status check at
     * most four more are made, five in total.
     */
    var retryCount = 1
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jus_pay_payment)

        hyperServiceHolder = HyperServiceHolder(this)

        // The payment coroutine started here is posted to the main thread, so the callback
        // registered below is in place before processPayment runs.
        handleIntent(intent)
        observeOrderStatus()

        val callback = createPaymentCallback()
        hyperServiceHolder.setCallback(callback)
    }

    private suspend fun processPayment(response: GenerateTransactionRequestResponse.Result.DortaRixPGResponse) {
        // The SDK payload object is serialized with Gson and reparsed so the SDK receives an
        // org.json JSONObject.
        val json = Gson().toJson(response.sdkPayload)
        val dortaRixRequestBody = JSONObject(json)

        // A first payment must initiate the SDK before processing; an SDK that is already
        // initialised gets the request directly.
        if (!hyperServiceHolder.isInitialised()) {
            initiatePayment(merchantClientId, dortaRixRequestBody)
        } else {
            hyperServiceHolder.process(dortaRixRequestBody)
        }
    }

    private fun createPaymentCallback(): HyperPaymentsCallbackAdapter {
        return object : HyperPaymentsCallbackAdapter() {

            override fun onEvent(jsonObject: JSONObject, handler: DortarixResponseHandler) {

                // Each event carries its raw JSON under responsePayload, even when parsing fails
                // later.
                val bundle = Bundle().apply {
                    putString("responsePayload", jsonObject.toString())
                }

                try {
                    // A missing event key makes getString throw, and the catch below then reports
                    // a result anyway; events other than hide_loader and process_result are
                    // ignored.
                    val event = jsonObject.getString("event")

                    when (event) {
                        "hide_loader" -> hideLoader()
                        "process_result" -> {
                            // Without error, charged maps to OrderSuccess and cod_initiated to
                            // CODInitiated; with error, each failure status maps to its own label,
                            // and backpressed or any unlisted status leaves no status key in the
                            // bundle.
                            val error = jsonObject.optBoolean("error")
                            val payload = jsonObject.optJSONObject("payload")
                            val status = payload.optString("status")

                            if (!error) {
                                when (status) {
                                    "charged" -> bundle.putString("status", "OrderSuccess")
                                    "cod_initiated" -> bundle.putString("status", "CODInitiated")
                                }
                            } else {
                                when (status) {
                                    "user_aborted" -> bundle.putString("status", "UserAborted")
                                    "backpressed" -> {}
                                    "api_failure" -> bundle.putString("status", "APIFailure")
                                    "authorizing" -> bundle.putString("status", "Authorizing")
                                    "authentication_failed" -> bundle.putString("status", "AuthenticationFailed")
                                    "authorization_failed" -> bundle.putString("status", "AuthorizationFailed")
                                    "pending_vbv" -> bundle.putString("status", "PendingVBV")
                                }
                            }
                            onPaymentResult(bundle)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading the event still ends in a status check, so the
                    // user is never left on this screen without a receipt.
                    onPaymentResult(bundle)
                }

            }
        }
    }

    /**
     * Ends every SDK result in a first order-status check with launchAcknowledgement(false);
     * retries later pass true instead.
     */
    private fun onPaymentResult(bundle: Bundle) {
        val responseData = bundle.getString("responsePayload")
        viewModel.launchAcknowledgement(false)
    }

    private fun observeOrderStatus() {
        viewModel.statusLiveData.observe(this) { state ->
            when (state) {
                is ResourceOrdeStatus.Loading<*> -> {
                    // The dialog is created only on the first Loading state; once it exists, later
                    // Loading states do not show it again after hideLoader has dismissed it.
                    if (!::progressDialog.isInitialized) showProgressDialog()
                }
                is ResourceOrdeStatus.ErrorStatus -> {
                    hideLoader()
                    // An error state has no response, so the receipt gets only the view model's
                    // ids and the amount.
                    openReceipt(null)
                }
                is ResourceOrdeStatus.SuccessStatus -> {
                    hideLoader()
                    openReceipt(state.payload as OrderStatusAPIResponse?)
                }
                is ResourceOrdeStatus.RetryTransactionStatusCheck<*> -> {
                    // Example: the retry state arriving with retryCount 5 opens the receipt; the
                    // onRetryStatusCheck call after it then does nothing because the count is no
                    // longer below 5.
                    if (retryCount >= 5) {
                        hideLoader()
                        openReceipt(state.payload as OrderStatusAPIResponse?)
                    }
                    onRetryStatusCheck()
                }
                is ResourceOrdeStatus.TransactionFailed<*> -> {
                    hideLoader()
                    openReceipt(state.payload as OrderStatusAPIResponse?)
                }

            }
        }
    }

    private fun onRetryStatusCheck() {
        if (retryCount < 5){
            retryCount++
            viewModel.launchAcknowledgement(true)
        }
    }

    /**
     * Builds the SDK initiate request: a fresh random requestId for each call, the service name
     * and an inner payload with action, the same id as merchantId and clientId, and the production
     * environment. On JSONException the partly filled object is returned.
     */
    private fun buildInitiatePayload(merchantClientId: String): JSONObject {

        val completeJsonPayload = JSONObject()
        val payloadJsonObj = JSONObject()

        try {
            payloadJsonObj.put("action", "initiate")
            payloadJsonObj.put("merchantId", merchantClientId)
            payloadJsonObj.put("clientId", merchantClientId)
            payloadJsonObj.put("environment", "production")

            completeJsonPayload.put("requestId", "" + UUID.randomUUID())
            completeJsonPayload.put("service", "in.dortarix.hyperpay")
            completeJsonPayload.put("payload", payloadJsonObj)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return completeJsonPayload
    }

    private fun initiatePayment(merchantId: String, paymentJsonRequestBody: JSONObject) {

        initPayload = buildInitiatePayload(merchantId)

        // initiate must be called before process on the same holder, so the payment request
        // follows it directly.
        hyperServiceHolder.initiate(initPayload)

        hyperServiceHolder.process(paymentJsonRequestBody)

    }

    /**
     * Passes the view model's ids and flags, plus the response code, time and gateway name, which
     * are null when response is null; the guest parcel is added only when the intent had one.
     */
    private fun openReceipt(response: OrderStatusAPIResponse?) {
        val intent = Intent(this@DortaRixPaymentActivity, ReceiptActivity::class.java).apply {
            putExtra("EXTRA_ORDER_ID", viewModel.transactionId)
            putExtra("EXTRA_VC_NO", viewModel.vcNo)
            putExtra("EXTRA_SMS_ID", viewModel.smsId)
            putExtra("EXTRA_AMOUNT", transactionAmount)
            putExtra("EXTRA_TRANSACTION_STATUS", response?.result?.responseCode)
            putExtra("EXTRA_TRANSACTION_TIME", response?.result?.pGTransactionDate)
            putExtra("EXTRA_GATEWAY_NAME", response?.result?.gatewayName)
            putExtra("extraRechargeOfferId", viewModel.rechargeOfferId)
            putExtra("extraIsPackageChange", viewModel.isPackageChange)
            if (customerInfo != null) {
                val bundle = Bundle()
                bundle.putParcelable("guest", customerInfo)
                putExtras(bundle)
            }
        }

        startActivity(intent)
        // Finishing removes the payment screen, so back from the receipt does not return here.
        finish()
    }

    override fun onBackPressed() {
        // The SDK handles back first; only when it declines is the cancel prompt shown, and
        // confirming it starts the same status check as a payment result.
        if (!hyperServiceHolder.onBackPressed()) {

            (OptionPrompt.newInstance("Cancel payment?", object : SuccessCallback{
                override fun onSuccess() {
                    viewModel.launchAcknowledgement(false)
                }
            })).show(supportFragmentManager, "OptionPrompt")

        }
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val data: GenerateTransactionRequestResponse.Result? =
                it.getParcelableExtra("DORTARIX_PAYLOAD")

            // Throws NullPointerException if the DORTARIX_PAYLOAD extra is missing.
            if (data!!.dortaRixPGResponse == null) {
                // No payment is started and no view model field is set on this path.
                showErrorDialog("Something went wrong. Please try again !")
                return
            }

            if (it.hasExtra("guest")) {
                customerInfo = it.getParcelableExtra("guest")
            }
            // Missing values become empty strings or 0.0 so later extras and requests never
            // receive null for these fields.
            viewModel.smsId = data.SMSID ?: ""
            viewModel.vcNo = data.VCNo ?: ""
            viewModel.transactionId = data.rechargeFormNo ?: ""
            viewModel.amount = data.amount ?: 0.0
            viewModel.vendorId = data.vendorID.toString()
            viewModel.rechargeOfferId = it.getStringExtra("extraRechargeOfferId")
            viewModel.isPackageChange = it.getBooleanExtra("extraIsPackageChange", false)
            transactionAmount = data.amount ?: 0.0

            val dortaRixPGResponse = data.dortaRixPGResponse

            CoroutineScope(Dispatchers.Main).launch {
                processPayment(dortaRixPGResponse!!)
            }

        }
    }

    fun showProgressDialog() {
        val message = "Please wait while we fetch details from the server."
        progressDialog = ProgressDialog(this).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun hideLoader() {
        // Safe to call before showProgressDialog has ever run.
        if (::progressDialog.isInitialized && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
