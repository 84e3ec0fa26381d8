/*
 * Adapts the checkout base API layer to a request-handler model. Each operation builds a handler
 * from the shared, converted paymentParams and the caller's listener. It then passes the handler
 * to submitRequest, which uses a hash already present in the additional params or asks
 * CheckoutProHelper.dispatch to obtain one. State is split between instance flags (EMI fetch
 * progress, a payment parked during a card lookup) and static fields on CheckoutProHelper (cached
 * quick/more options, EMI options, offer cache), and reset() clears both. connectListener should
 * run before any request, since transactionListener stays null until then.
 */
package com.payu.checkoutpro.layers

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.payu.assetprovider.AssetManager
import com.payu.assetprovider.BitmapCallback
import com.payu.base.listeners.BaseTransactionListener
import com.payu.base.listeners.OnCardBinInfoListener
import com.payu.base.listeners.OnCheckOfferDetailsListener
import com.payu.base.listeners.OnDeleteSavedOptionListener
import com.payu.base.listeners.OnEmiDetailsListener
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.listeners.OnFetchPaymentOptionsListener
import com.payu.base.listeners.OnIFSCDetailsListener
import com.payu.base.listeners.OnLookupApiListener
import com.payu.base.listeners.VerifyServiceListener
import com.payu.base.models.BaseApiLayer
import com.payu.base.models.CardOption
import com.payu.base.models.EMIOption
import com.payu.base.models.ErrorResponse
import com.payu.base.models.ImageParam
import com.payu.base.models.PayUPaymentParams
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentType
import com.payu.base.models.PayuToolbar
import com.payu.base.models.SavedCardOption
import com.payu.base.models.UPIOption
import com.payu.base.models.WalletOption
import com.payu.checkoutpro.models.PayUCheckoutProConfig
import com.payu.checkoutpro.utils.CheckoutProHelper
import com.payu.india.Model.GetCheckoutDetailsRequest
import com.payu.india.Model.PayuResponse
import com.payu.paymentparamhelper.PaymentParams
import com.payu.ui.SdkUiInitializer
import app.payment.BaseRequestHandler
import app.payment.CardBinInfoRequest
import app.payment.CardLookupFetcher
import app.payment.DeleteCardHandler
import app.payment.EligibilityRequest
import app.payment.EligibleBinsHandler
import app.payment.EmiAmountHandler
import app.payment.IfscLookupHandler
import app.payment.MakePaymentRequest
import app.payment.OfferDetailsHandler
import app.payment.PaymentOptionsFetcher
import app.payment.PaymentOptionsRequest
import helpers.ActivityBinder
import tasks.IfscFetchTask
import java.util.Locale
import org.json.JSONObject

/**
 * Implements BaseApiLayer; one instance carries the per-checkout state, and the handlers it
 * creates receive this instance so they can read and update its flags.
 */
class PayUbizApiLayer : BaseApiLayer {

    /**
     * Used as the context for AssetManager lookups and for package-manager icon loading, and
     * handed to MakePaymentRequest and EligibilityRequest; connectListener replaces it.
     */
    var context: Activity? = null
    /**
     * Null until connectListener runs; it is passed to dispatch and to the payment, lookup and
     * options handlers.
     */
    private var transactionListener: BaseTransactionListener? = null
    /**
     * Source of the configured offer details in checkOfferDetails and of the showCbToolbar switch
     * in makePayment.
     */
    var payUCheckoutProConfig: PayUCheckoutProConfig
    /**
     * Built once in the constructor and shared by every handler. setCardToken, setCardBin and
     * setPhone mutate it in place, so a value set by one call stays visible to later requests.
     */
    private val paymentParams: PaymentParams?
    private var eligibleBinsApi: EligibleBinsHandler? = null
    /**
     * Kept after submission so a repeated emiDetails call made while the fetch is in progress can
     * point this handler at the newest listener.
     */
    private var emiAmountApi: EmiAmountHandler? = null
    /**
     * This class only reads this flag in emiDetails and clears it in reset; it never sets it to
     * true here.
     */
    var isEligibleBinsApiResponseReceived = false
    /**
     * Paired with the flag above; emiDetails serves cached EMI options only when both flags are
     * true.
     */
    var isEmiAmountApiResponseReceived = false
    /**
     * When true, emiDetails starts no new requests and only retargets the pending handlers; this
     * class itself only clears it.
     */
    var isEmiDetailsApiInProgress = false
    // MCP flags
    var isLookupApiInProgress = false
    /**
     * Set by every makePayment call, whether the payment proceeds or is parked.
     */
    var isMakePaymentCalled = false
    /**
     * Payment model held back by makePayment while a lookup is running; it is null otherwise.
     */
    var mcpPaymentModel: PaymentModel? = null
    /**
     * Toolbar saved together with mcpPaymentModel, so a parked payment can later be resumed with
     * both.
     */
    var mcpToolbar: PayuToolbar? = null


    /**
     * context is assigned before buildPaymentParams because the conversion receives it. The SI
     * flag on the helper is true exactly when payUSIParams is present.
     */
    constructor(activity: Activity, payUPaymentParams: PayUPaymentParams, payUCheckoutProConfig: PayUCheckoutProConfig) :
            super(payUPaymentParams, payUCheckoutProConfig){
        context = activity
        this.payUCheckoutProConfig = payUCheckoutProConfig
        ActivityBinder.bind(activity)
        CheckoutProHelper.setSiEnabled(payUPaymentParams.payUSIParams != null)
        paymentParams = CheckoutProHelper.buildPaymentParams(payUPaymentParams, context)
    }

    /**
     * Same as the primary constructor, with a default PayUCheckoutProConfig.
     */
    constructor(activity: Activity, payUPaymentParams: PayUPaymentParams) :  this(
        activity,
        payUPaymentParams,
        PayUCheckoutProConfig()
    )



    /** Uses a hash already supplied in the additional params, otherwise dispatches the request for hash generation. */
    fun submitRequest(handler: BaseRequestHandler){
        // Each handler names the additional-params key under which a precomputed hash for its
        // request may be stored.
        val hashKey = handler.getHashKey()
        val additionalParams = payUPaymentParams?.getAdditionalParams()
        // A missing key or a value that is not a String both count as no hash, so the request goes
        // to dispatch.
        val hash = additionalParams?.get(hashKey) as? String
        if (hash == null) {
            CheckoutProHelper.dispatch(payUPaymentParams, transactionListener, handler)
        } else {
            handler.requestApi(hash)
        }
    }

    /**
     * Runs the card lookup only when a merchant access key is configured. Without one, it clears
     * the progress dialog and reports onLookupApiCalled straight away.
     */
    override fun callLookupApi(cardOption: CardOption, onLookupApiListener: OnLookupApiListener) {
        // A null or empty additional-params map is replaced by a new local HashMap. In that case
        // the default key written below does not reach payUPaymentParams.
        val params = payUPaymentParams?.getAdditionalParams()
            ?.takeIf { it.isNotEmpty() } ?: HashMap()
        var accessKey = params["merchantAccessKey"] as? String
        // A missing access key becomes an empty string, which fails the check below and leads to
        // the no-lookup path.
        if (accessKey == null) {
            accessKey = ""
            params["merchantAccessKey"] = ""
        }
        // Drops any payment parked by an earlier lookup before this new lookup decides the flow.
        resetMcpFlags()
        if (!"INR".isNullOrEmpty() && !accessKey.isEmpty()) {
            val activeApiLayer = SdkUiInitializer.apiLayer
            // The amount comes from the layer registered on SdkUiInitializer, not from this
            // instance's params.
            val amountStr = activeApiLayer?.payUPaymentParams?.getAmount()
            // Adds the card's additional charge to the parsed amount, so amount "100.00" with a
            // charge of 2.5 gives 102.5. An amount that does not parse leaves finalAmount null.
            var finalAmount = amountStr?.toDoubleOrNull()?.let { currentAmount ->
                currentAmount + cardOption.getCardBinInfo()?.getAdditionalCharge()!!
            }
            val seed = System.currentTimeMillis().toString()
            // Concatenates currency, seed and amount with no separator, so seed S and amount 102.5
            // give "INR" + S + "102.5". The same seed is handed to the fetcher.
            val postData = "INR$seed$finalAmount"
            payUPaymentParams?.getAdditionalParams()?.put("lookup_post_data", postData)

            val fetcher = CardLookupFetcher(
                paymentParams!!, transactionListener, this,
                seed, cardOption, accessKey, "INR", onLookupApiListener
            )
            // The return skips the fallback callbacks below; the fetcher reports back through
            // onLookupApiListener.
            submitRequest(fetcher)
            return
        }
        // Reached when no access key is set, so the caller still gets a completed-lookup signal.
        onLookupApiListener.showProgressDialog(false)
        onLookupApiListener.onLookupApiCalled()
    }

    /**
     * For non-saved options whose type CheckoutProHelper reports as cached, it answers from
     * moreOptions and sends no request. If the cached mode cannot be found, it returns without any
     * callback. Saved cards always skip the cache.
     */
    override fun checkOfferDetails(paymentOption: PaymentOption, onCheckOfferDetailsListener: OnCheckOfferDetailsListener) {
        if (paymentOption !is SavedCardOption) {
            val paymentType = paymentOption.getPaymentType()
            if (CheckoutProHelper.isModeCached(paymentType)) {
                val cachedMode = CheckoutProHelper.findMode(CheckoutProHelper.moreOptions, paymentType)
                if (cachedMode != null) {
                    onCheckOfferDetailsListener.showProgressDialog(false)
                    onCheckOfferDetailsListener.onOfferDetailsReceived(cachedMode)
                }
                return
            }
        }
        val paymentType = paymentOption.getPaymentType()
        val offerDetails = payUCheckoutProConfig.getOfferDetails()
        // Collects the keys of configured offers that list this payment type. The result is null
        // when the type is null or no offers are configured.
        val offerKeys: ArrayList<String>? = if (paymentType != null && offerDetails != null && offerDetails.isNotEmpty()) {
            val keys = ArrayList<String>()
            for (offerDetail in offerDetails) {
                if (offerDetail.getOfferPaymentTypes() != null) {
                    val paymentTypes = offerDetail.getOfferPaymentTypes()
                    if (paymentTypes.contains(paymentType)) {
                        keys.add(offerDetail.getOfferKey())
                    }
                }
            }
            keys
        } else {
            null
        }
        val isSavedCard = paymentOption is SavedCardOption
        // Saved card gives 2, any other CardOption gives 1, and every other option gives 3; the
        // value is sent as a string.
        var modeType = 3
        if (isSavedCard) {
            modeType = 2
        } else if (paymentOption is CardOption) {
            modeType = 1
        }
        // A saved card sends the user credentials, a new card sends its card number, and any other
        // option sends its payment type's enum name, for example "WALLET".
        var fetchCardBin = paymentParams!!.getUserCredentials()
        if (!isSavedCard) {
            fetchCardBin = if (paymentOption is CardOption) {
                paymentOption.getCardNumber()
            } else {
                paymentOption.getPaymentType()!!.name
            }
        }
        // A request is sent only when at least one offer key matched and the value is non-empty.
        // Otherwise the listener receives no callback.
        if (offerKeys != null && offerKeys.isNotEmpty() && fetchCardBin!!.isNotEmpty()) {
            // Keys are comma-joined, so ["a","b"] is stored as "a,b".
            payUPaymentParams?.getAdditionalParams()?.put("offerKeys", TextUtils.join(",", offerKeys))
            val handler = OfferDetailsHandler(paymentParams, onCheckOfferDetailsListener, offerKeys, modeType.toString(), fetchCardBin)
            submitRequest(handler)
        }
    }

    /**
     * Later handlers pick up these values; handlers that were created earlier keep whatever they
     * were given.
     */
    override fun connectListener(activity: Activity, baseTransactionListener: BaseTransactionListener) {
        transactionListener = baseTransactionListener
        context = activity
    }

    /**
     * Only CARD is handled, and the option is cast to SavedCardOption. Any other type does nothing
     * and never calls the listener.
     */
    override fun deleteSavedOption(paymentOption: PaymentOption, onDeleteSavedOptionListener: OnDeleteSavedOptionListener) {
        val paymentType = paymentOption.getPaymentType()
        if (paymentType != null) {
            when (paymentType) {
                PaymentType.CARD -> {
                    val cardOption = paymentOption as SavedCardOption
                    // The token is written into the shared paymentParams before the handler that
                    // reads it is built.
                    paymentParams!!.setCardToken(cardOption.getCardToken())
                    val handler = DeleteCardHandler(paymentParams, onDeleteSavedOptionListener)
                    submitRequest(handler)

                }
                else -> {
                }
            }
        }
    }

    /**
     * Works in three stages. When both EMI responses are in, it serves the cached emiOptions, and
     * a null cache means no callback. While a fetch is in progress, it only retargets the pending
     * handlers. Otherwise it starts whichever request has not yet answered.
     */
    override fun emiDetails(onEmiDetailsListener: OnEmiDetailsListener?) {
        if (isEligibleBinsApiResponseReceived && isEmiAmountApiResponseReceived) {
            val emiOptions = CheckoutProHelper.emiOptions
            if (emiOptions != null && onEmiDetailsListener != null) {
                onEmiDetailsListener.emiDetailsReceived(emiOptions)
            }
            return
        }
        if (isEmiDetailsApiInProgress) {
            // The newest caller takes over the pending handlers' listener, so the earlier caller
            // no longer receives the result from them.
            onEmiDetailsListener?.showProgressDialog(true)
            if (emiAmountApi != null) emiAmountApi!!.listener = onEmiDetailsListener
            if (eligibleBinsApi != null) eligibleBinsApi!!.listener = onEmiDetailsListener
            return
        }
        // The two requests are independent, so a retry after only one response re-fetches just the
        // missing one.
        if (!isEligibleBinsApiResponseReceived) {
            eligibleBinsApi = EligibleBinsHandler(paymentParams, onEmiDetailsListener, this)
            submitRequest(eligibleBinsApi!!)
        }
        if (!isEmiAmountApiResponseReceived) {
            emiAmountApi = EmiAmountHandler(paymentParams, onEmiDetailsListener, this)
            submitRequest(emiAmountApi!!)
        }
    }

    /**
     * Builds a checkout-details request asking for additional charges, down status, tax
     * specification and extended payment details for the current amount. It stores the serialized
     * request under get_checkout_details_var1 and sends it with the earlier options response. The
     * amount string must parse as a double, and getPaymentOptionsResponse must be non-null.
     */
    fun fetchConvenienceFee(getPaymentOptionsResponse: PayuResponse?, onFetchPaymentOptionsListener: OnFetchPaymentOptionsListener) {
        val requestData = GetCheckoutDetailsRequest.Builder()
            .shouldGetAdditionalCharges(true)
            .shouldCheckDownStatus(true)
            .shouldGetTaxSpecification(true)
            .shouldGetExtendedPaymentDetails(true)
            .setAmount(paymentParams!!.getAmount().toDouble())
            .f()
        val jsonString = requestData.a()
        val additionalParams = payUPaymentParams?.getAdditionalParams()
        additionalParams?.put("get_checkout_details_var1", jsonString)

        val fetcher = PaymentOptionsFetcher(
            getPaymentOptionsResponse!!, this, paymentParams,
            jsonString, onFetchPaymentOptionsListener
        )
        submitRequest(fetcher)

    }

    /**
     * Shows the progress dialog before starting the background IfscFetchTask. An exception while
     * starting it is routed through IfscLookupHandler.reportFailure with the exception message.
     */
    override fun fetchIFSCDetails(ifscCode: String, onIFSCDetailsListener: OnIFSCDetailsListener) {
        val handler = IfscLookupHandler(ifscCode, onIFSCDetailsListener)
        onIFSCDetailsListener.showProgressDialog(true)
        try {
            IfscFetchTask(handler).execute(handler.ifscCode)
        } catch (e: Exception) {
            IfscLookupHandler.reportFailure(handler, e.message, null, 2)
        }
    }

    /**
     * The request handler gets this layer so it can act on the response, for example by calling
     * the methods below.
     */
    override fun fetchPaymentOptions(onFetchPaymentOptionsListener: OnFetchPaymentOptionsListener) {
        val handler = PaymentOptionsRequest(paymentParams, onFetchPaymentOptionsListener, this)
        submitRequest(handler)
    }

    /**
     * Every path ends by hiding progress and delivering CheckoutProHelper's cached quick and more
     * options. That happens either immediately or after an offer check for saved cards.
     */
    fun fetchStoredCardsOffers(getPaymentOptionsResponse: PayuResponse?, onFetchPaymentOptionsListener: OnFetchPaymentOptionsListener) {
        if (getPaymentOptionsResponse == null || !getPaymentOptionsResponse.S()) {
            onFetchPaymentOptionsListener.showProgressDialog(false)
            onFetchPaymentOptionsListener.onQuickOptionsFetched(CheckoutProHelper.quickOptions, false)
            onFetchPaymentOptionsListener.onMoreOptionsFetched(CheckoutProHelper.moreOptions)
            return
        }
        val paymentType = PaymentType.CARD
        // The offer check runs only when CARD is enabled and user credentials are present. The
        // empty SavedCardOption makes checkOfferDetails bypass the cache and send the credentials
        // as its lookup value.
        if (CheckoutProHelper.isTypeEnabled(paymentType) && !paymentParams?.getUserCredentials().isNullOrEmpty()) {
            val cardOption = SavedCardOption()
            cardOption.setPaymentType(paymentType)
            // Success and error finish the same way; the offer result is not used here beyond
            // triggering delivery of the cached lists.
            checkOfferDetails(cardOption, object : OnCheckOfferDetailsListener {
                override fun onError(errorResponse: ErrorResponse) {
                    onFetchPaymentOptionsListener.showProgressDialog(false)
                    onFetchPaymentOptionsListener.onQuickOptionsFetched(CheckoutProHelper.quickOptions, false)
                    onFetchPaymentOptionsListener.onMoreOptionsFetched(CheckoutProHelper.moreOptions)
                }

                override fun onOfferDetailsReceived(paymentMode: PaymentMode) {
                    onFetchPaymentOptionsListener.showProgressDialog(false)
                    onFetchPaymentOptionsListener.onQuickOptionsFetched(CheckoutProHelper.quickOptions, false)
                    onFetchPaymentOptionsListener.onMoreOptionsFetched(CheckoutProHelper.moreOptions)
                }

                override fun showProgressDialog(show: Boolean) {
                    onFetchPaymentOptionsListener.showProgressDialog(show)
                }
            })
            return
        }
        onFetchPaymentOptionsListener.showProgressDialog(false)
        onFetchPaymentOptionsListener.onQuickOptionsFetched(CheckoutProHelper.quickOptions, false)
        onFetchPaymentOptionsListener.onMoreOptionsFetched(CheckoutProHelper.moreOptions)
    }

    /**
     * Sets var1 to "1" in the additional params and clears any payment parked by a previous
     * lookup. It then stores the BIN on the shared paymentParams and tells the handler whether SI
     * params exist.
     */
    override fun getCardBinInfo(cardBin: String, onCardBinInfoListener: OnCardBinInfoListener) {
        val additionalParams = payUPaymentParams?.getAdditionalParams()
        additionalParams?.put("var1", "1")
        resetMcpFlags()
        paymentParams!!.setCardBin(cardBin)
        val handler = CardBinInfoRequest(paymentParams, onCardBinInfoListener,
            payUPaymentParams?.getPayUSIParams() != null)
        submitRequest(handler)
    }

    /**
     * Resolves an image in priority order: an explicit image key, then the card scheme, then by
     * payment type. Asset lookups use a lowercased key with the default drawable as a fallback.
     */
    override fun getImageForPaymentOption(imageParam: ImageParam, onFetchImageListener: OnFetchImageListener) {
        if (imageParam.getImageKey() != null) {
            AssetManager.getInstance(context).get(
                imageParam.getImageKey().lowercase(Locale.getDefault()),
                imageParam.getDefaultDrawable(),
                object : BitmapCallback {
                    override fun onBitmapReceived(url: String, bitmap: Bitmap) {
                        onFetchImageListener.onImageGenerated(bitmap)
                    }
                })
            return
        }

        if (imageParam.isCardScheme()) {
            // The scheme name is the card-bin scheme enum's name; a missing bin info or scheme
            // leaves it null before lowercasing.
            val schemeName = (imageParam.getPaymentOption() as CardOption).getCardBinInfo()?.getCardScheme()?.name
            AssetManager.getInstance(context).get(
                schemeName!!.lowercase(Locale.getDefault()),
                imageParam.getDefaultDrawable(),
                object : BitmapCallback {
                    override fun onBitmapReceived(url: String, bitmap: Bitmap) {
                        onFetchImageListener.onImageGenerated(bitmap)
                    }
                })
            return
        }

        val paymentType = imageParam.getPaymentOption().getPaymentType()
        when (paymentType) {
            // An L1 option carrying upiAppName is fetched from assets by that name, and that key
            // is not lowercased. Otherwise the installed app's icon is used. If that throws, for
            // example because the package is absent, the default drawable is used. No callback
            // happens when context is null or no bitmap is produced.
            PaymentType.UPI_INTENT -> {
                val upiOption = imageParam.getPaymentOption() as UPIOption
                if (context == null) return
                var droppedIntentBitmap: Bitmap? = null
                val localOtherParams = (imageParam.getPaymentOption().getOtherParams()) as? HashMap<String, Any>
                if (localOtherParams != null && localOtherParams.containsKey("isL1Option") && localOtherParams.containsKey("upiAppName")) {
                    val upiAppName = localOtherParams["upiAppName"] as? String
                    if (upiAppName != null) {
                        AssetManager.getInstance(context).get(
                            upiAppName,
                            imageParam.getDefaultDrawable(),
                            object : BitmapCallback {
                                override fun onBitmapReceived(url: String, bitmap: Bitmap) {
                                    onFetchImageListener.onImageGenerated(bitmap)
                                }
                            })
                        return
                    }
                }
                try {
                    val appContext = context!!.applicationContext
                    val pkgName = upiOption.getPackageName()
                    if (appContext != null) {
                        droppedIntentBitmap = appContext.packageManager.getApplicationIcon(pkgName).toBitmap()
                    }
                } catch (e: Exception) {
                    val legacyDrawable = AppCompatResources.getDrawable(context!!, imageParam.getDefaultDrawable())
                    if (legacyDrawable != null) {
                        droppedIntentBitmap = legacyDrawable.toBitmap()
                    }
                }
                if (droppedIntentBitmap != null) {
                    onFetchImageListener.onImageGenerated(droppedIntentBitmap)
                }
            }
            // EMI logos are keyed by the lowercased bank short name.
            PaymentType.EMI -> {
                val emiOption = imageParam.getPaymentOption() as EMIOption
                AssetManager.getInstance(context).get(
                    emiOption.getBankShortName().lowercase(Locale.getDefault()),
                    imageParam.getDefaultDrawable(),
                    object : BitmapCallback {
                        override fun onBitmapReceived(url: String, bitmap: Bitmap) {
                            onFetchImageListener.onImageGenerated(bitmap)
                        }
                    })
            }
            else -> {
                // Other types use a bankCode from the option's other params; without one, no image
                // is delivered.
                val optParams = imageParam.getPaymentOption().getOtherParams() as? HashMap<String, Any>
                if (optParams != null && optParams.containsKey("bankCode")) {
                    val bankCode = optParams["bankCode"] as? String
                    if (bankCode != null) {
                        AssetManager.getInstance(context).get(
                            bankCode.lowercase(Locale.getDefault()),
                            imageParam.getDefaultDrawable(),
                            object : BitmapCallback {
                                override fun onBitmapReceived(url: String, bitmap: Bitmap) {
                                    onFetchImageListener.onImageGenerated(bitmap)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * While a lookup is in progress, the payment is parked in mcpPaymentModel and mcpToolbar with
     * the progress dialog shown. Otherwise a known flow state from CheckoutProHelper resumes
     * through loadNextState, and without one a MakePaymentRequest is submitted.
     */
    override fun makePayment(paymentModel: PaymentModel, payuToolbar: PayuToolbar) {
        isMakePaymentCalled = true
        if (!isLookupApiInProgress) {
            val flowState = CheckoutProHelper.getFlowState(paymentModel)
            if (flowState == null) {
                // Normal flow
                val handler = MakePaymentRequest(paymentParams, transactionListener, this)
                handler.context = context
                handler.paymentType = paymentModel.getPaymentOption()?.getPaymentType()
                handler.paymentOption = paymentModel.getPaymentOption()
                // The toolbar reaches the handler only when the config enables the CB toolbar.
                if (payUCheckoutProConfig.getShowCbToolbar()) {
                    handler.toolbar = payuToolbar
                }
                // With SI params present, a UPI payment also sets isUPISI to true in the
                // additional params before submission.
                if (payUPaymentParams!!.getPayUSIParams() != null) {
                    if (paymentModel.getPaymentOption()?.getPaymentType() == PaymentType.UPI) {
                        payUPaymentParams?.getAdditionalParams()?.put("isUPISI", true)
                    }
                }
                submitRequest(handler)
            } else {
                // Flow state already known — resume from it
                paymentModel.setPaymentFlowState(flowState)
                transactionListener?.loadNextState(paymentModel)
            }
        } else {
            transactionListener?.showProgressDialog(true)

            val _mpa = paymentModel
            mcpPaymentModel = _mpa
            mcpToolbar = payuToolbar
        }
    }

    override
    /**
     * Clears the EMI flags and CheckoutProHelper's static caches, then the lookup state. The next
     * emiDetails or checkOfferDetails call then fetches again instead of serving cached data.
     */
    fun reset() {
        isEligibleBinsApiResponseReceived = false
        isEmiAmountApiResponseReceived = false
        isEmiDetailsApiInProgress = false
        CheckoutProHelper.emiReceived = false
        CheckoutProHelper.quickOptions = null
        CheckoutProHelper.moreOptions = null
        CheckoutProHelper.offerCache = null
        CheckoutProHelper.pendingState = null
        CheckoutProHelper.mcpFlag = false
        resetMcpFlags()
    }

    /**
     * Also clears CheckoutProHelper.mcpResult, so no result from an earlier lookup can apply to
     * the next payment.
     */
    fun resetMcpFlags() {
        CheckoutProHelper.mcpResult = null
        isLookupApiInProgress = false
        isMakePaymentCalled = false
        mcpPaymentModel = null
        mcpToolbar = null

    }

    /**
     * For WALLET it stores the phone on paymentParams and writes a JSON payload under
     * get_eligible_payment_options. For UPI it stores the VPA under validateVPA. Other types add
     * nothing. The request always goes through dispatch directly, without the precomputed-hash
     * check in submitRequest.
     */
    override fun verifyEligibilityAPI(paymentOption: PaymentOption, verifyServiceListener: VerifyServiceListener) {
        val paymentType = paymentOption.getPaymentType()
        if (paymentType != null) {
            when (paymentType) {
                PaymentType.WALLET -> {
                    val walletOption = paymentOption as WalletOption
                    paymentParams!!.setPhone(walletOption.getPhoneNumber())

                    val additionalParams = payUPaymentParams?.getAdditionalParams()
                    if (additionalParams != null) {
                        val jsonObject = JSONObject()
                        jsonObject.put("amount", paymentParams.getAmount())
                        jsonObject.put("txnid", paymentParams.getTxnId())
                        val phoneNumber = paymentParams.getPhone()
                        // The trim strips leading and trailing characters up to and including
                        // space; a null phone becomes the text "null".
                        jsonObject.put("mobile_number", phoneNumber.toString().trim { it <= ' ' })
                        jsonObject.put("first_name", paymentParams.getFirstName())
                        jsonObject.put("bankCode", "OLAM")
                        jsonObject.put("email", "")
                        jsonObject.put("last_name", "")
                        additionalParams.put("get_eligible_payment_options", jsonObject.toString())
                    }
                }

                PaymentType.UPI -> {
                    val upiOption = paymentOption as UPIOption
                    val additionalParams = payUPaymentParams?.getAdditionalParams()
                    if (additionalParams != null) {
                        additionalParams.put("validateVPA", upiOption.getVpa())
                    }
                }

                else -> {
                }
            }
        }

        val handler = EligibilityRequest(paymentOption, paymentParams, verifyServiceListener)
        handler.context = context
        CheckoutProHelper.dispatch(payUPaymentParams, transactionListener, handler)
    }

}
