/*
 * Runs a checkout screen as a ViewModel that takes callbacks from the SDK layer (option lists,
 * hash requests, transaction results, EMI and card-bin data) and exposes LiveData for fragments to
 * observe: navigation, bottom sheets, amounts and errors. The fetched option lists are stored in
 * quickOptionsData and moreOptionsData, and the later selection and bank-list methods read them,
 * so the fetch callbacks need to arrive first. Every screen change goes through
 * navigateToFragment, which posts a NavigationEvent rather than driving fragments itself. Payment
 * results funnel into finishPayment. Hash requests are parked in hashListeners, forwarded to
 * SdkUiInitializer.checkoutProListener and routed back by hash name. Much of the shared state
 * lives in statics on SdkUiInitializer, PayuUiUtils and NetworkStateManager rather than in this
 * class.
 */
package app.checkout

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenderia.infinity.R.drawable as DrawableRes2
import com.zenderia.infinity.R.layout as LayoutRes
import com.zenderia.infinity.R.string as Strings
import com.payu.base.listeners.BaseTransactionListener
import com.payu.base.listeners.HashGenerationListener
import com.payu.base.listeners.OnCardBinInfoListener
import com.payu.base.listeners.OnCheckOfferDetailsListener
import com.payu.base.listeners.OnEmiDetailsListener
import com.payu.base.listeners.OnFetchPaymentOptionsListener
import com.payu.base.models.CardBinInfo
import com.payu.base.models.CardOption
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUBillingCycle
import com.payu.base.models.PayUSIParams
import com.payu.base.models.PaymentMode
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.base.models.SavedCardOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.listeners.PayUHashGenerationListener
import com.payu.ui.model.models.NavigationEvent
import com.payu.ui.model.models.PaymentModeListState
import com.payu.ui.model.models.d_2
import com.payu.ui.model.managers.NetworkStateManager
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.PayuUiUtils
import com.payu.ui.view.fragments.NetBankingDetailsFragment
import com.payu.ui.view.fragments.NetBankingFragment
import com.payu.ui.view.fragments.CheckoutPaymentOptionsFragment
import com.payu.ui.view.fragments.WalletFragment
import info.CvvHelpInfo
import id.PaymentStatus

/**
 * Implements five listener interfaces so one object can serve as the callback for each of them, as
 * generateHash does by passing this. onError and showProgressDialog are shared by every interface
 * that declares them.
 */
class CheckoutViewModel(application: Application) :
    AndroidViewModel(application),
    OnFetchPaymentOptionsListener,
    PayUHashGenerationListener,
    BaseTransactionListener,
    OnEmiDetailsListener,
    OnCardBinInfoListener {

    /**
     * Set by onQuickOptionsFetched, and null when that fetch returned no modes. showBankList reads
     * its paymentModes to find a saved entry of the same type.
     */
    @JvmField var quickOptionsData = MutableLiveData<PaymentModeListState?>()
    /**
     * Set by onMoreOptionsFetched, and null for an empty fetch. openOptionsForMode dereferences it
     * with !!, so it must be populated before that method runs.
     */
    @JvmField var moreOptionsData = MutableLiveData<ArrayList<PaymentMode>?>()

    // State flags
    var isWalletSelected = false
    var isCardSelected = false
    var isSavedCardSelected = false
    var isCancelConfirmationShown = false
    var isBankSelected = false
    /**
     * Checked by onError to send the error to emiError instead of ending checkout.
     * emiDetailsReceived and onError both clear it.
     */
    @JvmField var isEmiRequested = false

    /**
     * While true, resetSelection keeps the computed amount instead of resetting it.
     */
    @JvmField var isPaymentInProgress: Boolean = false
    @JvmField var selectedPaymentMode: PaymentMode? = null
    /**
     * Filled by onPaymentSuccess and onPaymentFailure before finishPayment reads it.
     * onPaymentCancel leaves it unchanged.
     */
    var paymentResponse: Any? = null
    var selectedOption: PaymentOption? = null
    var pendingTimestamp: Long? = null
    /**
     * amount, baseAmount and taxAmount are decimal strings. updateAmount splits the charged amount
     * into base and tax, and "0.0" marks no extra charge.
     */
    var amount: String = "0.0"
    @JvmField var baseAmount: String = "0.0"
    @JvmField var taxAmount: String = "0.0"
    @JvmField var chargePercent: String = "0.0"

    // LiveData for navigation
    @JvmField var navigationEvent = MutableLiveData<NavigationEvent?>()

    @JvmField var progressVisible = MutableLiveData<Boolean>()

    var amountText = MutableLiveData<String?>()

    var merchantNameText = MutableLiveData<String?>()
    val merchantLogo = MutableLiveData<Drawable?>()

    val bottomSheetLayout = MutableLiveData<Int?>()

    val errorResponse = MutableLiveData<ErrorResponse?>()
    val finishCheckout = MutableLiveData<Boolean?>()
    val hideBottomBar = MutableLiveData<Boolean?>()
    val hideHomeUp = MutableLiveData<Boolean?>()
    val expandAppBar = MutableLiveData<Boolean?>()
    val isProcessing = MutableLiveData<Boolean?>()
    @JvmField val isPaymentStarted = MutableLiveData<Boolean?>()
    @JvmField val popBackStack = MutableLiveData<Boolean?>()
    val emiError = MutableLiveData<d_2?>()

    val selectedSavedCard = MutableLiveData<SavedCardOption?>()
    val bindSheetButtons = MutableLiveData<Boolean?>()
    val showOrderDetails = MutableLiveData<Boolean?>()
    val showOffers = MutableLiveData<Boolean?>()

    val selectedOptionData = MutableLiveData<PaymentOption?>()
    val errorIconRes = MutableLiveData<Int?>()
    @JvmField val isOfferShown = MutableLiveData<Boolean?>()
    var cvvHelpInfo = MutableLiveData<CvvHelpInfo?>()
    var isOfferLoading = MutableLiveData<Boolean?>()
    @JvmField var isCancelled = MutableLiveData<Boolean?>()
    var isSiSummaryVisible = MutableLiveData<Boolean?>()
    var offerTitleText = MutableLiveData<String?>()

    // SI header summary text
    var siSummaryText = MutableLiveData<String?>()
    var siSupported = MutableLiveData<Boolean?>()

    val cvvMaxLength = MutableLiveData<Int?>()

    @JvmField val appContext: Application = application
    /**
     * Maps a hash name to the listener waiting for it. generateHash adds the entry, and
     * onHashGenerated looks it up and removes it. A repeated name replaces the earlier listener.
     */
    var hashListeners: HashMap<String?, HashGenerationListener?> =
        HashMap<String?, HashGenerationListener?>()

    /**
     * On success it opens the option list of the returned mode. On error it falls back to the
     * cached list for selectedPaymentMode through openOptionsForMode, which depends on
     * moreOptionsData.
     */
    @JvmField val offerDetailsListener: OnCheckOfferDetailsListener =
        object : OnCheckOfferDetailsListener {
            override fun showProgressDialog(show: Boolean) {
                progressVisible.setValue(show)
            }

            override fun onOfferDetailsReceived(paymentMode: PaymentMode) {
                showOptionsForType(
                    paymentMode.optionDetail,
                    paymentMode.type
                )
            }

            override fun onError(errorResponse: ErrorResponse) {
                AnalyticsUtils.logError(appContext, errorResponse.errorMessage)
                if (selectedPaymentMode != null) {
                    openOptionsForMode(selectedPaymentMode!!)
                }
            }
        }

    /**
     * A null or zero amount resets everything. Otherwise the amount is treated as including a
     * percentage charge and split into base and tax. Percentage must be non-null on this path.
     */
    fun updateAmount(amount: Double?, percentage: Double?) {
        if (amount != null && !amount.equals(0.0)) {
            this.amount = amount.toString()
            this.chargePercent = percentage.toString()
            // The displayed total is the payment params amount plus this charge amount. For
            // example, a params amount of 500 and an amount of 118 shows "618.00".
            val amountPaisa: Double? = SdkUiInitializer.apiLayer?.payUPaymentParams?.amount?.toDouble()
            // Base is amount / (1 + p/100), and tax is the remainder. With amount 118 and
            // percentage 18, base is about 100 and tax about 18.
            baseAmount = ((amount) / (1 + percentage!! / 100)).toString()
            taxAmount = (amount - baseAmount.toDouble()).toString()
            amountText.setValue(
                appContext.getString(
                    Strings.amount_with_rupee_symbol,
                    String.format(
                        "%.2f",
                        amountPaisa?.plus(this.amount.toDouble())
                    )
                )
            )
        } else {
            resetAmount()
        }
    }

    /**
     * Clears amount, base and tax but leaves chargePercent. The text shows the params amount
     * alone, unformatted.
     */
    fun resetAmount() {
        amount = "0.0"
        baseAmount = "0.0"
        taxAmount = "0.0"
        amountText.setValue(
            appContext.getString(
                Strings.amount_with_rupee_symbol,
                SdkUiInitializer.apiLayer?.payUPaymentParams?.amount
            )
        )
    }

    fun resetSelection() {
        // Only saved-card and bank selections change the amount. A payment in progress keeps it so
        // the shown total stays intact.
        if ((isSavedCardSelected || isBankSelected) && !isPaymentInProgress) {
            resetAmount()
        }
        selectedOption = null
        isCancelConfirmationShown = false
        isBankSelected = false
        isSavedCardSelected = false
        isCardSelected = false
        isWalletSelected = false
    }

    fun showOptionsForType(list: ArrayList<PaymentOption>?, type: PaymentType?) {
        // An empty or null list, or a missing type, opens nothing.
        if (list != null && list.size > 0 && type != null) {
            showBankList(list, type)
        }
    }

    /**
     * Opens NetBankingFragment with the full list and any quick-option mode of the same type as
     * its saved list.
     */
    fun showBankList(
        allBanks: ArrayList<PaymentOption>?,
        type: PaymentType?
    ) {
        var savedOptions: ArrayList<PaymentMode>? = null

        val quickModes = quickOptionsData.value?.paymentModes
        if (quickModes != null && !quickModes.isEmpty()) {
            // A new list is created for each match, so only the last matching mode is kept. With
            // no match, null is passed as the saved list.
            for (mode in quickModes) {
                if (mode.type == type) {
                    savedOptions = ArrayList<PaymentMode>()
                    savedOptions.add(mode)
                }
            }
        }

        val netBankingFragment = NetBankingFragment()
        val arguments = Bundle()
        // These Bundle keys must match what NetBankingFragment reads. loadNextState reuses
        // "allBanksList" and "paymentType".
        arguments.putParcelableArrayList("savedBanksList", savedOptions)
        arguments.putParcelableArrayList("allBanksList", allBanks)
        arguments.putSerializable("paymentType", type)
        netBankingFragment.setArguments(arguments)
        navigateToFragment(netBankingFragment, null)
    }

    /**
     * Only CARD and NB change flags and open a bottom sheet. Any other type just records
     * selectedOption. Each branch clears the other selection flags so only one stays true.
     */
    fun selectPaymentOption(paymentType: PaymentType?, option: PaymentOption?) {
        if (paymentType != null && option != null) {
            selectedOption = option
            when (paymentType) {
                PaymentType.CARD -> {
                    isSavedCardSelected = true
                    isCancelConfirmationShown = false
                    isBankSelected = false
                    isCardSelected = false
                    isWalletSelected = false
                    bottomSheetLayout.setValue(LayoutRes.bottom_sheet_saved_card)
                }

                PaymentType.NB -> {
                    isBankSelected = true
                    isSavedCardSelected = false
                    isCancelConfirmationShown = false
                    isCardSelected = false
                    isWalletSelected = false
                    bottomSheetLayout.setValue(LayoutRes.bottom_sheet_bank)
                }

                else -> {}
            }
        }
    }

    /**
     * If several cached modes share the type, the last one wins. A missing or empty option list
     * opens nothing.
     */
    fun openOptionsForMode(paymentMode: PaymentMode) {
        var list: ArrayList<PaymentOption>? = null
        for (mode in moreOptionsData.getValue()!!) {
            if (mode.type == paymentMode.type) {
                list = mode.optionDetail
            }
        }
        if (list != null && list.size > 0) {
            showBankList(list, paymentMode.type)
        }
    }

    /**
     * Builds SI payment summary header text based on billing parameters.
     *
     * @param siParams SI payment parameters containing billing details
     * @param intervalNum billing interval number
     * @param oneTimePayment true if one-time payment
     * @return formatted SI summary header string
     */
    fun buildSiHeaderSummary(
        siParams: PayUSIParams,
        intervalNum: Int,
        oneTimePayment: Boolean
    ): String {
        val displayAmount = appContext.getString(
            Strings.amount_with_rupee_symbol,
            siParams.billingAmount
        )
        // For example, intervalNum 3 gives "every 3 " and intervalNum 1 gives "". One-time
        // payments get empty interval and cycle text.
        val intervalText = if (!oneTimePayment && intervalNum > 1) "every $intervalNum " else ""
        var cycleText = ""
        if (!oneTimePayment) {
            val cycleUnit = when (siParams.billingCycle) {
                PayUBillingCycle.YEARLY -> "year"
                PayUBillingCycle.MONTHLY -> "month"
                PayUBillingCycle.DAILY -> "day"
                PayUBillingCycle.WEEKLY -> "week"
                else -> null
            }
            // For example, MONTHLY with interval 1 gives "every month ", while interval 3 gives
            // "months ", which follows "every 3 ".
            cycleText = if (intervalNum <= 1) {
                "every $cycleUnit "
            } else {
                cycleUnit + (if (intervalNum > 1) "s " else " ")
            }
        }

        return appContext.getString(
            Strings.payu_si_header_summary_end,
            displayAmount,
            intervalText,
            cycleText
        )
    }

    /**
     * Reports the cancel with false, whereas finishPayment reports a null-response cancel with
     * true.
     */
    fun cancelCheckout() {
        // PayuUiUtils.snackbar, messageView and iconView are cleared only when the snackbar reports isShown. Otherwise they are left as
        // they are.
        if (PayuUiUtils.snackbar != null) {
            if (PayuUiUtils.snackbar!!.isShown) {
                PayuUiUtils.snackbar?.dismiss()
                PayuUiUtils.snackbar = null
                PayuUiUtils.messageView = null
                PayuUiUtils.iconView = null
            }
        }
        if (SdkUiInitializer.checkoutProListener != null) {
            SdkUiInitializer.checkoutProListener!!.onPaymentCancel(false)
        }
        // finishCheckout is set after the cancel is reported to the listener.
        finishCheckout.setValue(true)
    }

    /**
     * Clears a visible snackbar first, the same way cancelCheckout does, so it is not carried onto
     * the next screen.
     */
    fun navigateToFragment(fragment: Fragment?, tag: String?) {
        if (PayuUiUtils.snackbar != null) {
            if (PayuUiUtils.snackbar!!.isShown) {
                PayuUiUtils.snackbar?.dismiss()
                PayuUiUtils.snackbar = null
                PayuUiUtils.messageView = null
                PayuUiUtils.iconView = null
            }
        }
        val event = NavigationEvent()
        event.fragment = fragment
        // Every navigation is added to the back stack. handleBackNavigation relies on the tag to
        // decide what the back action does.
        event.addToBackStack = true
        event.tag = tag
        navigationEvent.setValue(event)
    }

    override fun onPaymentFailure(o: Any?) {
        paymentResponse = o
        finishPayment(PaymentStatus.FAILED)
    }

    override fun onPaymentSuccess(o: Any?) {
        paymentResponse = o
        finishPayment(PaymentStatus.SUCCESS)
    }

    /**
     * Reaches the listener only when no response was stored earlier, as finishPayment explains.
     */
    override fun onPaymentCancel() {
        finishPayment(PaymentStatus.CANCELLED)
    }

    /**
     * finishCheckout is posted before the listener and analytics calls.
     */
    fun finishPayment(paymentStatus: PaymentStatus) {
        finishCheckout.setValue(true)
        // A null response is always reported as a cancel, whatever status was passed. A CANCELLED
        // status with a non-null response reports nothing beyond finishCheckout.
        if (paymentResponse == null) {
            AnalyticsUtils.logPaymentResult(
                appContext,
                "Payment Canceled",
                null
            )
            if (SdkUiInitializer.checkoutProListener != null) {
                SdkUiInitializer.checkoutProListener!!.onPaymentCancel(true)
            }
        } else {
            when (paymentStatus) {
                PaymentStatus.SUCCESS -> {
                    AnalyticsUtils.logPaymentResult(
                        appContext,
                        "Payment Successful",
                        paymentResponse as? String
                    )
                    if (SdkUiInitializer.checkoutProListener != null) {
                        SdkUiInitializer.checkoutProListener!!.onPaymentSuccess(paymentResponse)
                    }
                }

                PaymentStatus.FAILED -> {
                    AnalyticsUtils.logPaymentResult(
                        appContext,
                        "Payment Failed",
                        paymentResponse as? String
                    )
                    if (SdkUiInitializer.checkoutProListener != null) {
                        SdkUiInitializer.checkoutProListener!!.onPaymentFailure(paymentResponse)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Marks processing and started before the charge is worked out. The charge percentage comes
     * from the card bin info for saved cards and from the option itself otherwise.
     */
    fun makePayment(paymentOption: PaymentOption?) {
        isProcessing.setValue(true)
        isPaymentStarted.setValue(true)
        var percentage: Double? = null
        // A null option fails the type check and falls into the else branch. Callers must
        // therefore pass a non-null option. A saved card without bin info gives a null percentage.
        if (paymentOption is SavedCardOption) {
            if ((paymentOption).cardBinInfo != null) {
                percentage = (paymentOption).cardBinInfo!!.additionalCharge
            }
        } else {
            percentage = paymentOption!!.additionalCharge
        }

        // Without an apiLayer, the processing flags stay set but no payment is made.
        if (SdkUiInitializer.apiLayer != null) {
            val paymentModel = PaymentModel()
            paymentModel.paymentOption = paymentOption
            paymentModel.paymentFlowState = null
            SdkUiInitializer.apiLayer!!.makePayment(
                paymentModel,
                PayuUiUtils.createToolbar(appContext, percentage)
            )
        }
    }

    /**
     * Page state 1 always asks to exit. Otherwise the current tag decides: the options screen asks
     * to exit, the result screen ignores back, and any other screen is unwound.
     */
    fun handleBackNavigation(pageState: Int, currentTag: String?) {
        when (pageState) {
            1 -> requestExitConfirmation()
            else -> if (currentTag.equals("PaymentOptionFragment", ignoreCase = true)) {
                requestExitConfirmation()
            } else if (currentTag.equals("ResultFragment", ignoreCase = true)) {
                // Do nothing
            } else {
                if (PayuUiUtils.snackbar != null) {
                    if (PayuUiUtils.snackbar!!.isShown) {
                        PayuUiUtils.snackbar?.dismiss()
                        PayuUiUtils.snackbar = null
                        PayuUiUtils.messageView = null
                        PayuUiUtils.iconView = null
                    }
                }
                // Unwinding resets the amount and marks the flow as cancelled before the back
                // stack is popped.
                resetAmount()
                isCancelled.setValue(true)
                isProcessing.setValue(true)
                // Unregister the receiver
                val context: Context? = appContext
                // The static receiver is nulled after unregistering so a second back press does
                // not unregister it again.
                val receiver = NetworkStateManager.receiver
                if (receiver != null) {
                    context?.unregisterReceiver(receiver)
                    NetworkStateManager.receiver = null
                }
                popBackStack.setValue(true)
            }
        }
    }

    fun requestExitConfirmation() {
        val apiLayer = SdkUiInitializer.apiLayer
        val config = apiLayer?.config
        // A missing config is treated as wanting confirmation. Only an explicit false cancels at
        // once.
        val shouldShowConfirmation = config == null || config.showExitConfirmationOnCheckoutScreen

        if (!shouldShowConfirmation) {
            cancelCheckout()
        } else if (!isCancelConfirmationShown) {
            isCancelConfirmationShown = true
            isSavedCardSelected = false
            isBankSelected = false
            isCardSelected = false
            isWalletSelected = false
            selectedOption = null
            bottomSheetLayout.setValue(LayoutRes.payu_cancel_payment_confirmation)
        }
    }

    /**
     * Null or empty modes post null. Otherwise the modes are wrapped with locked set from
     * hasOffers.
     */
    override fun onQuickOptionsFetched(
        displayModes: ArrayList<PaymentMode>?,
        hasOffers: Boolean
    ) {
        if (displayModes == null || displayModes.size == 0) {
            quickOptionsData.setValue(null)
        } else {
            val stateData = PaymentModeListState()
            stateData.paymentModes = displayModes
            stateData.locked = hasOffers
            quickOptionsData.setValue(stateData)
        }
    }

    /**
     * Only saved cards are handled here, by selecting the first option of the mode. Other types
     * are ignored.
     */
    fun selectQuickOption(paymentMode: PaymentMode) {
        if (paymentMode.type != null) {
            when (paymentMode.type) {
                PaymentType.CARD -> {
                    AnalyticsUtils.logOptionClick(
                        appContext,
                        "Saved Card",
                        "Quick Options",
                        paymentMode.isOfferAvailable
                    )
                    val optionDetail = paymentMode.optionDetail
                    // Assumes a non-empty optionDetail. A null list passes a null option, which
                    // selectPaymentOption ignores.
                    val option = optionDetail?.get(0)
                    selectPaymentOption(paymentMode.type, option)
                }

                else -> {}
            }
        }
    }

    override fun onMoreOptionsFetched(paymentOptions: ArrayList<PaymentMode>?) {
        if (paymentOptions == null || paymentOptions.size == 0) {
            moreOptionsData.setValue(null)
        } else {
            moreOptionsData.setValue(paymentOptions)
        }
    }

    /**
     * During an EMI request, the error becomes an emiError item with the EMI icon, and only when
     * it has a message. Any other error finishes checkout and is passed to the listener.
     */
    override fun onError(errorResponse: ErrorResponse) {
        AnalyticsUtils.logError(appContext, errorResponse.errorMessage)
        if (isEmiRequested) {
            isEmiRequested = false
            if (!errorResponse.errorMessage.isNullOrEmpty()) {
                emiError.setValue(
                    d_2(
                        errorResponse.errorMessage,
                        DrawableRes2.payu_emi
                    )
                )
            }
        } else {
            finishCheckout.setValue(true)
            if (SdkUiInitializer.checkoutProListener != null) {
                SdkUiInitializer.checkoutProListener?.onError(errorResponse)
            }
        }
    }

    /**
     * Opens the options screen under the tag that handleBackNavigation checks, then fills the
     * header.
     */
    fun showInitialScreen() {
        navigateToFragment(CheckoutPaymentOptionsFragment(), "PaymentOptionFragment")

        // Set before the SI text below, because the non-trial summary reads amountText.
        amountText.setValue(
            appContext.getString(
                Strings.amount_with_rupee_symbol,
                SdkUiInitializer.apiLayer?.payUPaymentParams?.amount
            )
        )
        merchantNameText.setValue(
            appContext.getString(
                Strings.pay_merchant,
                SdkUiInitializer.apiLayer?.config?.merchantName?.let { s ->
                    s.take(25)
                }
            )
        )

        val merchantLogoInt = SdkUiInitializer.apiLayer?.config?.merchantLogo
        if (merchantLogoInt != null) {
            merchantLogo.setValue(
                AppCompatResources.getDrawable(
                    appContext,
                    merchantLogoInt
                )
            )
        }

        val siInfo = SdkUiInitializer.apiLayer?.payUPaymentParams?.payUSIParams
        if (siInfo != null) {
            val interval = siInfo.billingInterval

            // ONCE and ADHOC cycles drop the interval and cycle wording from the summary.
            val isOneTime =
                (siInfo.billingCycle == PayUBillingCycle.ONCE || siInfo.billingCycle == PayUBillingCycle.ADHOC)

            if (siInfo.isFreeTrial) {
                siSummaryText.setValue(
                    appContext.getString(Strings.payu_si_header_summary_start_with_free_trial) + " " +
                            buildSiHeaderSummary(siInfo, interval, isOneTime)
                )
            } else {
                siSummaryText.setValue(
                    String.format(
                        appContext.getString(Strings.payu_si_header_summary_start_without_free_trial),
                        amountText.getValue()
                    ) + " " + buildSiHeaderSummary(siInfo, interval, isOneTime)
                )
            }
        }
    }

    /**
     * The message is the key, a space, then the string resource. An empty key leaves only the
     * leading space.
     */
    fun showHashError(key: String?) {
        val errorResponse = ErrorResponse()
        errorResponse.errorMessage =
            key + " " + appContext.getString(Strings.payu_hash_cannot_be_null_or_empty)
        this.errorResponse.setValue(errorResponse)
    }

    /**
     * NBFORM opens the bank details form. MCP opens a card option list, but only when options
     * exist. Any other state, including a missing flow state, opens WalletFragment.
     */
    override fun loadNextState(paymentModel: PaymentModel) {
        if (paymentModel.paymentFlowState?.paymentState == PaymentState.NBFORM) {
            val fragment: Fragment = NetBankingDetailsFragment()
            val arguments = Bundle()
            arguments.putParcelable("paymentModel", paymentModel)
            fragment.setArguments(arguments)
            navigateToFragment(fragment, "NBDetailsFragment")
        } else if (paymentModel.paymentFlowState?.paymentState == PaymentState.MCP) {
            val paymentOptions = paymentModel.paymentOptionList
            if (paymentOptions != null && !paymentOptions.isEmpty()) {
                val paymentState = paymentModel.paymentFlowState!!.paymentState
                // In the MCP state the payment option is expected to be a non-null CardOption. Its
                // bin-info charge goes into the arguments.
                val paymentOption = paymentModel.paymentOption as CardOption?
                val additionalCharge = paymentOption!!.cardBinInfo?.additionalCharge
                val paymentOptionList = paymentModel.paymentOptionList
                val paymentType = PaymentType.CARD
                val fragment: Fragment = NetBankingFragment()
                val arguments = Bundle()
                arguments.putParcelableArrayList(
                    "allBanksList",
                    paymentOptionList
                )
                arguments.putSerializable("paymentType", paymentType)
                arguments.putSerializable("paymentState", paymentState)
                arguments.putSerializable("additionalCharge", additionalCharge)
                fragment.setArguments(arguments)
                navigateToFragment(fragment, null)
            }
        } else {
            val fragment: Fragment = WalletFragment()
            val arguments = Bundle()
            arguments.putParcelable("paymentModel", paymentModel)
            fragment.setArguments(arguments)
            navigateToFragment(fragment, "WalletFragment")
        }
    }

    /**
     * The listener is keyed by the "hashName" value and this object is handed on as the callback.
     * Without checkoutProListener, the entry stays in the map.
     */
    override fun generateHash(values: HashMap<String?, String?>, listener: HashGenerationListener?) {
        hashListeners.put(values.get("hashName"), listener)
        if (SdkUiInitializer.checkoutProListener != null) {
            SdkUiInitializer.checkoutProListener!!.generateHash(values, this)
        }
    }

    /**
     * An empty map posts an error and returns. Otherwise each empty value posts an error, but the
     * result is still sent to the waiting listener.
     */
    override fun onHashGenerated(hashMap: HashMap<String, String>) {
        var hashName: String? = ""
        if (hashMap.isEmpty()) {
            showHashError("")
            return
        }
        // After the loop, hashName holds the last key iterated, so the lookup below expects one
        // hash per reply.
        for (key in hashMap.keys) {
            hashName = key
            if (hashMap.get(key) == null || hashMap.get(key)!!.isEmpty()) {
                showHashError(key)
            }
        }

        // The found listener is also stored in the static
        // SdkUiInitializer.baseHashGenerationListener before it is called.
        SdkUiInitializer.baseHashGenerationListener = hashListeners.get(hashName)
        if (SdkUiInitializer.baseHashGenerationListener != null) {
            SdkUiInitializer.baseHashGenerationListener!!.onHashGenerated(hashMap)
        }
        hashListeners.remove(hashName)
    }

    /**
     * Missing bin info counts as SI not supported.
     */
    override fun onCardBinInfo(cardBinInfo: CardBinInfo?) {
        if (cardBinInfo == null) {
            siSupported.setValue(false)
        } else {
            siSupported.setValue(cardBinInfo.isSiSupported)
        }
    }

    /**
     * Clears the EMI flag first. Several entries are listed as they are, a single entry is
     * replaced by its own optionList, and an empty list shows nothing.
     */
    override fun emiDetailsReceived(emiList: ArrayList<PaymentOption>) {
        isEmiRequested = false
        if (emiList.size > 1) {
            showOptionsForType(emiList, PaymentType.EMI)
        } else if (!emiList.isEmpty()) {
            showOptionsForType(
                emiList.get(0).optionList,
                PaymentType.EMI
            )
        }
    }

    /**
     * Passed on only when checkoutProListener is set, and otherwise ignored.
     */
    override fun setWebViewProperties(webView: WebView?, webViewClientImplementation: Any?) {
        if (SdkUiInitializer.checkoutProListener != null) {
            SdkUiInitializer.checkoutProListener!!.setWebViewProperties(
                webView,
                webViewClientImplementation
            )
        }
    }

    override fun showProgressDialog(show: Boolean) {
        progressVisible.setValue(show)
    }
}
