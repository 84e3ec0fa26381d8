/*
 * Builds a net-banking bank picker from one of two payment gateways and shows it in an NbFragment.
 * onCreate secures the window and then calls initNetBanking, which reads intent extras into the
 * shared view model. It then either posts a PayU payment-details request or builds the Paytm SDK
 * and fetches its bank list. PayU results come back through onPaymentRelatedDetailsResponse and
 * Paytm results through onBankListResponse. Both paths turn gateway entries into NetBankingModel
 * objects and end in showBanks, which filters them against the bank codes stored in preferences.
 */
package com.zenderia.infinity.addCard.netbanking

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PaymentDetails
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuResponse
import com.payu.india.Payu.Payu
import com.payu.india.Payu.PayuUtils
import com.payu.india.PostParams.MerchantWebServicePostParams
import com.payu.india.Tasks.GetPaymentRelatedDetailsTask
import com.payu.paymentparamhelper.siparams.SIParams
import com.zenderia.infinity.R
import com.zenderia.infinity.addCard.netbanking.fragment.NbFragment
import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel
import com.zenderia.infinity.addCard.netbanking.viewmodel.NetBankingViewmodel
import com.zenderia.infinity.newActivity.BaseActivity
import com.zenderia.infinity.utils.AppPreferences
import `in`.zaldelio.netbanking.model.NetBankingBankListPaytm
import net.calnero.paytm.nativesdk.BasePaytmSDK
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener
import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentMethodDataSource
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo
import org.json.JSONObject

class NetBankingActivity : BaseActivity(), PaymentRelatedDetailsListener, CardProcessTransactionListener {
    /**
     * The view model is scoped to this activity through ViewModelProvider, so its fields survive
     * configuration changes while the activity's own fields do not.
     */
    private val viewModel: NetBankingViewmodel by lazy { ViewModelProvider(this)[NetBankingViewmodel::class.java] }
    private var userCredentials: String? = null
    private var intentExtras: Bundle? = null
    private var merchantKey: String? = null
    private var siParams: SIParams? = null
    private val prefs by lazy { AppPreferences.getInstanceFor(this@NetBankingActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_banking)
        // FLAG_SECURE keeps the screen out of screenshots and non-secure displays. The status bar
        // colour only takes effect because system-bar backgrounds are drawn and translucent status
        // is cleared.
        window.apply {
            setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextCompat.getColor(this@NetBankingActivity, R.color.purple_shade_3_100per)
        }
        initNetBanking(savedInstanceState)
    }

    private val allowedBankCodes = ArrayList<String>()
    /**
     * This is a snapshot of allowedBankCodes taken in initNetBanking, and showBanks reads it for
     * filtering.
     */
    private var allowedBankCodeList: List<String?> = ArrayList()

    /**
     * Reads every input this screen needs and starts exactly one bank-list request, choosing PayU
     * or Paytm from the extras.
     */
    private fun initNetBanking(savedInstanceState: Bundle?) {
        // A missing or null preference is treated as true, so the live keys are the default.
        val isLiveKeyPayu = prefs.getBooleanOrDefault("PAYU_PAYMENT_LIVE_KEY_MERCHANT", true) ?: true
        val isLiveKeyPaytm = prefs.getBooleanOrDefault("PAYTM_PAYMENT_LIVE_KEY_MERCHANT", true) ?: true
        allowedBankCodes.run {
            // An empty preference splits into a single empty code, which matches no bank with a
            // real code.
            prefs.getActiveTopBanks().split(",").let { addAll(it) }
        }
        allowedBankCodeList = allowedBankCodes.toList()
        Payu.setInstance(this@NetBankingActivity)
        intentExtras = intent.extras
        intentExtras?.run {
            viewModel.isCardSaved = getBoolean("EXTRA_IS_FOR_NB", false)
            viewModel.txnId = getString("extraOrderID")
            viewModel.merchantId = getString("extraMerchantId")
            viewModel.pgTokenOrHash = getString("extraPgToken")
            viewModel.vendorId = getString("extraVendorId")
            // PayU parcelables are read only for this exact vendor id and only when
            // EXTRA_IS_FOR_NB is true.
            if (viewModel.vendorId == "10784972" && viewModel.isCardSaved) {
                viewModel.payuConfig = getParcelable("payuConfig")
                // When no config was passed, a fresh PayuConfig is used so that later non-null
                // checks can pass.
                viewModel.payuConfig = viewModel.payuConfig ?: PayuConfig()
                viewModel.setPayuUtils(PayuUtils())
                viewModel.paymentParams =
                    getParcelable("payment_params")
                viewModel.payuHashes =
                    getParcelable("payu_hashes")
                viewModel.setSalt(getString("salt"))
                siParams = viewModel.paymentParams?.siParams
            }
            viewModel.setLiveKeyPayu(isLiveKeyPayu)
            viewModel.setLiveKeyPaytm(isLiveKeyPaytm)

            // extraAmount must be present and numeric, because parseDouble throws on null or
            // malformed text.
            viewModel.amount = java.lang.Double.parseDouble(intent?.getStringExtra("extraAmount"))
            viewModel.setVcNo(intent.getStringExtra("EXTRA_VC_NO"))
            viewModel.setSmsId(intent.getStringExtra("EXTRA_SMS_ID"))
            viewModel.setRechargerId(intent.getStringExtra("EXTRA_RECHARGER_SMS_ID"))
            viewModel.setMobileNo(intent.getStringExtra("EXTRA_MOBILE_NO"))
            viewModel.setEmail(intent.getStringExtra("EXTRA_EMAIL"))
            viewModel.setAmountText(intent.getStringExtra("EXTRA_FMR"))
            viewModel.setExtraInfo(intent.getStringExtra("EXTRA_MEDIUM_KEYWORD"))
            viewModel.setProductId(intent.getStringExtra("EXTRA_UTM_KEYWORD"))
            viewModel.setOfferId(intent.getStringExtra("extraRechargeOfferId"))
            viewModel.setPackageChange(intent.getBooleanExtra("extraIsPackageChange", false))
            viewModel.setLoggedIn(intent.getBooleanExtra("extraIsLoggedIn", false))
            viewModel.setMobileNo(getString("EXTRA_MOBILE_NO"))
            viewModel.setEmail(getString("EXTRA_EMAIL"))
            viewModel.setSalt(getString("salt"))
            merchantKey = viewModel.paymentParams?.key
            userCredentials = viewModel.paymentParams?.userCredentials
            // The PayU request goes out only when params, hashes and config are all non-null and
            // the vendor id matches. In every other case the Paytm branch runs.
            if (viewModel.paymentParams != null && viewModel.payuHashes != null && viewModel.payuConfig != null && viewModel.vendorId == "10784972") {
                val merchantWebService = MerchantWebService().apply {
                    setKey(viewModel.paymentParams!!.key)
                    setCommand("payment_related_details_for_mobile_sdk")
                    // Null user credentials are sent as the literal "default".
                    setVar1(viewModel.paymentParams!!.userCredentials ?: "default")
                    // var2 is set only for a non-empty subvention value.
                    if (viewModel.paymentParams!!.subventionEligibility != null && viewModel.paymentParams!!.subventionEligibility!!.isNotEmpty()) {
                        setVar2((viewModel.paymentParams!!.subventionEligibility!!))
                    }
                    setHash(viewModel.payuHashes!!.paymentRelatedDetailsForMobileSdkHash)
                }
                // The request is sent only on a fresh start. After recreation with saved state,
                // this branch sends nothing.
                if (savedInstanceState == null) {
                    val postParams = MerchantWebServicePostParams(merchantWebService).merchantWebServicePostParams
                    // A non-zero code means the post body was not built, and result then holds the
                    // message shown in the toast.
                    if (postParams.code == 0) {
                        viewModel.payuConfig!!.data = postParams.result
                        // The result arrives through onPaymentRelatedDetailsResponse().
                        GetPaymentRelatedDetailsTask(this@NetBankingActivity).execute(viewModel.payuConfig)
                    } else {
                        Toast.makeText(this@NetBankingActivity, postParams.result, Toast.LENGTH_LONG)
                            .show()
                        removeLoaderView()
                    }
                }
            } else {
                // The activity passes itself as the transaction listener, so the SDK's callbacks
                // land in the overrides below.
                val paytmSDKBuilder =
                    PaytmSDK.Builder(this@NetBankingActivity, viewModel.merchantId, viewModel.txnId, viewModel.pgTokenOrHash, viewModel.amount, this@NetBankingActivity)

                // The callback URL carries this transaction's order id as a query parameter.
                paytmSDKBuilder.setMerchantCallbackUrl("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=${viewModel.txnId}")

                paytmSDKBuilder.build()
                // The bank list is requested only when both the merchant id and the token exist.
                // Otherwise no list is shown.
                viewModel.merchantId?.let { merchantId ->
                    viewModel.pgTokenOrHash?.let { token ->
                        BasePaytmSDK.getPaymentsHelper().getNBList(
                            merchantId,
                            "TXN_TOKEN",
                            token,
                            viewModel.txnId,
                            object : PaymentMethodDataSource.Callback {
                                // A network or server failure is shown as a dialog that includes
                                // the Volley error message.
                                override fun onErrorResponse(error: VolleyError?, p1: Any?) {
                                    "Failed to get the bank List :: Error ${error?.message}".let { showErrorDialog(it) }
                                }

                                // The raw response is cast to JSONObject?, and onBankListResponse
                                // ignores a null value.
                                override fun onResponse(response: Any?) {
                                    onBankListResponse(response as JSONObject?)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun onBankListResponse(response: JSONObject?) {
        if (response != null) {
            try {
                // getJSONObject throws when "body" is missing; the catch below handles it.
                val body: JSONObject? = response.getJSONObject("body")
                // The body is re-serialised and parsed leniently with Gson into the Paytm
                // bank-list model.
                val netBankingBankListModel: NetBankingBankListPaytm =
                    GsonBuilder()
                        .setLenient()
                        .create()
                        .fromJson(
                            body.toString(),
                            NetBankingBankListPaytm::class.java
                        )
                netBankingBankListModel.resultInfo.let { resultInfoPaytm ->
                    resultInfoPaytm?.run {
                        // Success requires both resultCode "0000" and resultStatus "S". A null
                        // resultInfo shows nothing, and a failure without a message shows nothing
                        // too.
                        if (this.resultCode == "0000" && this.resultStatus == "S") {
                            netBankingBankListModel.nbPayOption?.let { nbPaymentOptionPaytm ->
                                collectEnabledBanks(
                                    nbPaymentOptionPaytm.payChannelOptions
                                )
                            }
                        } else {
                            resultInfoPaytm.resultMsg?.let { msg -> showErrorDialog(msg) }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any parse or missing-field exception is logged and then reported in a dialog.
                e.printStackTrace()
                "Failed to get the bank List :: Error ${e.message}".let { showErrorDialog(it) }
            }
        }
    }

    /**
     * Maps Paytm channels to NetBankingModel objects, keeping only entries whose isDisabled.status
     * is the exact string "false". Null entries and null statuses are skipped. A null or empty
     * input never reaches showBanks.
     */
    private fun collectEnabledBanks(banks: List<NetBankingBankListPaytm.NbPayOption.PayChannelOption?>?) {
        val listOfBanks = mutableListOf<NetBankingModel>()
        if (!banks.isNullOrEmpty()) {
            for (bank in banks) {
                if (bank?.isDisabled?.status == "false") {
                    listOfBanks.add(NetBankingModel().also {
                        bank.channelName?.let { name -> it.bankName = name }
                        bank.channelCode?.let { code -> it.bankCode = code }
                        // bankId gets the channel code as well, so both fields hold the same value
                        // for Paytm banks.
                        bank.channelCode?.let { code -> it.bankId = code }
                        // isBankDown becomes true only for the string "true". When the status is
                        // null, the model's own default stays in place.
                        bank.hasLowSuccess?.status?.let { status -> it.isBankDown = status == "true" }
                        bank.bankLogoUrl?.let { url -> it.paytmIconUrl = url }
                        // This flag marks the entry as coming from the Paytm branch.
                        it.isForPayuNetBanking = false
                    })
                }
            }
            showBanks(listOfBanks)
        }
    }

    /**
     * Copies every PayU bank into a NetBankingModel, including its pgId. isForPayuNetBanking is
     * not set here.
     */
    private fun addPayuBanks(list: ArrayList<PaymentDetails>) {
        val listOfBanks: MutableList<NetBankingModel> = mutableListOf()
        for (paymentDetails in list) {
            val netBankingModel = NetBankingModel().apply {
                bankName = paymentDetails.bankName
                bankCode = paymentDetails.bankCode
                bankId = paymentDetails.bankId
                isBankDown = paymentDetails.isBankDown
                pgId = paymentDetails.pgId
            }
            listOfBanks.add(netBankingModel)
        }
        showBanks(listOfBanks)
    }

    /**
     * Passes two copies to NbFragment: banks whose code is in the preference list, and the full
     * list. For example, preference "A,B" and banks with codes A and C give [A] and [A, C].
     */
    private fun showBanks(banks: MutableList<NetBankingModel>) {
        val listOfAllowedBanks = mutableListOf<NetBankingModel>()
        for (bank in banks) {
            if (bank.bankCode in allowedBankCodeList) {
                listOfAllowedBanks.add(bank)
            }
        }
        addFragment(this, NbFragment.create(ArrayList(listOfAllowedBanks), ArrayList(banks)), false, NbFragment::class.java.canonicalName)
    }

    /**
     * Generic errors, network errors and transaction results from the Paytm SDK are received here
     * but trigger no action.
     */
    override fun onGenericError(p0: Int, p1: String?) {
    }

    override fun networkError() {
    }

    override fun onTransactionResponse(p0: TransactionInfo?) {
    }

    override fun onCardProcessTransactionResponse(p0: ProcessTransactionInfo?) {
    }

    /**
     * Cancelling with back shows an error dialog with the text "Back".
     */
    override fun onBackPressedCancelTransaction() {
        showErrorDialog("Back")
    }

    /**
     * The loader is removed first in every case. Banks are added only for the saved-card flow and
     * only when netBanks is non-null.
     */
    override fun onPaymentRelatedDetailsResponse(response: PayuResponse?) {
        removeLoaderView()
        if (viewModel.isCardSaved) {
            response?.netBanks?.let { addPayuBanks(it) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1010 cancelled, the alert text comes from this activity's launch intent, not
        // from the returned data.
        if(resultCode == RESULT_CANCELED && requestCode == 1010){
            intent.extras?.getString("PAYMENT_RESPONSE")?.let { showAlert(it, this@NetBankingActivity) }
        }
    }
}
