/*
 * Hosts the card-payment screen. It reads payment parameters and customer details from the
 * launching intent into AddCardViewModel and asks the PayU SDK for the user's payment-related
 * details. It then shows either the saved-card list or the add-card form in R.id.container.
 * onCreate starts the request and shows a loader, and onPaymentRelatedDetailsResponse removes the
 * loader and picks the fragment, logging a tokenization event if that step throws. A result for
 * request 1001 closes the activity, passing RESULT_OK back when the child screen succeeded.
 */
package com.zenderia.infinity.addCard

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuResponse
import com.payu.india.Payu.Payu
import com.payu.india.Payu.PayuUtils
import com.payu.india.PostParams.MerchantWebServicePostParams
import com.payu.india.Tasks.GetPaymentRelatedDetailsTask
import com.payu.paymentparamhelper.PaymentParams
import com.zenderia.infinity.R
import com.zenderia.infinity.activities.base.BaseActivity
import com.zenderia.infinity.addCard.fragments.AddNewCardFragment
import com.zenderia.infinity.addCard.fragments.SavedCardFragment
import com.zenderia.infinity.addCard.helper.model.LoggingTokenizationRequest
import com.zenderia.infinity.addCard.helper.model.logging.CardLogEvent
import com.zenderia.infinity.addCard.helper.model.logging.CardSavingMode
import com.zenderia.infinity.addCard.helper.model.logging.PaymentGateway
import com.zenderia.infinity.addCard.viewmodel.AddCardViewModel
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.utils.AppPreferences
import com.zenderia.infinity.utils.CommonUtils

class AddNewCardActivity : BaseActivity(), PaymentRelatedDetailsListener {

    val prefs: AppPreferences by lazy { AppPreferences.getInstanceFor(this) }
    private var intentExtras: Bundle? = null
    /**
     * Lazy and passed to the factory below, so the view model is built with this endpoints
     * instance on its first access.
     */
    private val endpoints by lazy { ApiClient.getBearerEndpointsBForced() }
    /**
     * ViewModelProvider returns the same AddCardViewModel for this activity across configuration
     * changes rather than a new one per recreation.
     */
    private val viewModel: AddCardViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(endpoints)).get()
    }

    /**
     * Each call replaces the current fragment in R.id.container and adds nothing to the back
     * stack.
     */
    private fun showFragment(fragment: Fragment, isRoot: Boolean, tag: String? = fragment::class.java.canonicalName) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    private fun showAddCardFragment() {
        // Marks saved cards as unavailable before the form appears, so observers of
        // savedCardAvailability read false whenever the add-card path is taken.
        viewModel.savedCardAvailability.postValue(false)
        showFragment(AddNewCardFragment.create(true), true)
    }

    /**
     * Callback when [MerchantWebService] is recieved from PayU payment
     * @param payuResponse contains details related to saved card(or payment options)
     *                     as well as all the available Merchant vars
     */
    override fun onPaymentRelatedDetailsResponse(payuResponse: PayuResponse?) {
        // The raw response is stored before any branching, so fragments can read it even when it
        // is null.
        viewModel.payuResponse.value = payuResponse
        removeLoaderView()
        try {
            // Stored cards present, a non-empty list and saved cards enabled lead to the
            // saved-card list; a false or null availability, an empty list or disabled saved cards
            // lead to the add-card form.
            if (payuResponse?.isStoredCardsAvailable() == true) {
                payuResponse.storedCards?.let {
                    if (it.isNotEmpty() && viewModel.isSavedCardEnabled()) {
                        viewModel.loadStoredCards(it)
                        viewModel.savedCardAvailability.postValue(true)
                        showFragment(SavedCardFragment.newInstance(viewModel.savedCards), true)
                    } else {
                        showAddCardFragment()
                    }
                }
            } else {
                showAddCardFragment()
            }
        } catch (e: Exception) {
            // A failure while choosing the fragment is logged as a ListSavedCard event with the
            // exception message in remarks, and the add-card form is then shown as the fallback.
            val request = LoggingTokenizationRequest().apply {
                SMSID = viewModel.smsId
                VCNo = viewModel.vcNo
                appInstallID = appDeviceId
                eventDateTime = currentDateTime
                eventType = CardLogEvent.ListSavedCard.name
                PGPartner = PaymentGateway.PAYU.name
                remarks = "Failed to get saved cards: ${e.message}"
                typeOfTran = CardSavingMode.SavedCard.name
            }
            viewModel.logTokenizationRequest(request)
            e.printStackTrace()
            // Committing a fragment transaction after onSaveInstanceState throws, so the fallback
            // form is shown only while state has not yet been saved.
            if (!supportFragmentManager.isStateSaved) showAddCardFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled: RESULT_OK is forwarded to the caller before
        // finishing, a cancel just finishes, and any other result code leaves the screen open.
        if (requestCode == 1001) {
            when (resultCode) {
                RESULT_OK -> {
                    setResult(RESULT_OK)
                    finish()
                }
                RESULT_CANCELED -> finish()
            }
        }
    }

    /**
     * This function overrides the onCreate
     *
     * @param savedInstanceState saved instance of the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_card)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Both flags default to true when nothing is stored; saveMerchantConfig in SplashViewModel
        // is what writes these two keys.
        val isLiveKeyPayu = prefs.getBooleanOrDefault(
            "PAYU_PAYMENT_LIVE_KEY_MERCHANT",
            true
        ) ?: true
        val isLiveKeyPaytm = prefs.getBooleanOrDefault(
            "PAYTM_PAYMENT_LIVE_KEY_MERCHANT",
            true
        ) ?: true

        // The loader and the details request run only on a fresh start; after recreation
        // savedInstanceState is non-null, so both are skipped.
        if (savedInstanceState == null) showLoader()

        // Registers this activity with the PayU SDK before any SDK task below is started.
        Payu.setInstance(this)

        intentExtras = intent.extras

        viewModel.sessionActive = CommonUtils.isUserIdPresent()

        // With no extras, the view model is left unconfigured and no details request is sent.
        intentExtras?.let {
            viewModel.payuConfig = it.getParcelable("payuConfig")
            // A default PayuConfig is substituted when the extra is missing, and payuUtils is
            // always set just below, so the null check further down in practice depends only on
            // paymentParams.
            viewModel.payuConfig = viewModel.payuConfig ?: PayuConfig()
            viewModel.payuUtils = PayuUtils()
            viewModel.paymentParams = it.getParcelable<PaymentParams>("payment_params")
            viewModel.payuHashes = it.getParcelable("payu_hashes")
            viewModel.salt = it.getString("salt")
            viewModel.liveKeyPayu = isLiveKeyPayu
            viewModel.liveKeyPaytm = isLiveKeyPaytm
            // The extraAmount extra must be present and parse as a double, or this line throws.
            viewModel.amount = intent.getStringExtra("extraAmount")!!.toDouble()
            viewModel.vcNo = intent.getStringExtra("EXTRA_VC_NO")
            viewModel.smsId = intent.getStringExtra("EXTRA_SMS_ID")
            viewModel.rechargerSmsId = intent.getStringExtra("EXTRA_RECHARGER_SMS_ID")
            viewModel.mobileNo = intent.getStringExtra("EXTRA_MOBILE_NO")
            viewModel.email = intent.getStringExtra("EXTRA_EMAIL")
            viewModel.fmr = intent.getStringExtra("EXTRA_FMR")
            viewModel.mediumKeyword = intent.getStringExtra("EXTRA_MEDIUM_KEYWORD")
            viewModel.utmKeyword = intent.getStringExtra("EXTRA_UTM_KEYWORD")
            viewModel.rechargeOfferId = intent.getStringExtra("extraRechargeOfferId")
            viewModel.packageChange = intent.getBooleanExtra("extraIsPackageChange", false)
            viewModel.loggedIn = intent.getBooleanExtra("EXTRA_IS_LOGGED_IN", false)

            if (viewModel.paymentParams != null && viewModel.payuUtils != null && viewModel.payuConfig != null) {
                val merchantWebService = MerchantWebService()
                merchantWebService.setKey(viewModel.paymentParams!!.key)
                merchantWebService.setCommand("payment_related_details_for_mobile_sdk")
                // var1 carries the user credentials, or the literal "default" when none are set;
                // var2 is set only when subvention eligibility is non-null and non-empty.
                merchantWebService.setVar1(viewModel.paymentParams!!.userCredentials ?: "default")
                viewModel.paymentParams!!.subventionEligibility?.let { subVentionEligibility ->
                    if (subVentionEligibility.isNotEmpty()) {
                        merchantWebService.setVar2(subVentionEligibility)
                    }
                }
                // The hash has to arrive precomputed in the payu_hashes extra; it is not derived
                // here.
                merchantWebService.setHash(viewModel.payuHashes!!.paymentRelatedDetailsForMobileSdkHash)
                // launching new thread for getting ss
                if (savedInstanceState == null) {
                    val postData = MerchantWebServicePostParams(merchantWebService).merchantWebServicePostParams

                    // A code of 0 means the post body was built; it is stored on payuConfig, and
                    // the task reports back through onPaymentRelatedDetailsResponse on this
                    // activity as its listener. Any other code skips the network step and shows
                    // the add-card form at once.
                    if (postData.code == 0) {
                        // ok we got the post param, let's call payu to get the option
                        viewModel.payuConfig!!.setData(postData.result)
                        GetPaymentRelatedDetailsTask(this).execute(viewModel.payuConfig)
                    } else {
                        removeLoaderView()
                        showAddCardFragment()
                    }
                }
            }
        }

    }

}
