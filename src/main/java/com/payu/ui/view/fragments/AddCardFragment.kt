/*
 * A card-entry screen that collects card number, expiry, CVV and name on card, passes each edit to
 * a card view model, and draws that view model's LiveData state through observer objects that each
 * receive this fragment. onCreate reads the optional "emiList" argument first, and onCreateView
 * uses it to pick a plain CardViewModel or an EmiViewModel. onCreateView then binds the views,
 * attaches the format watchers and observers, and requests focus. Field edits and focus changes
 * update the view model, and the pay button hides the keyboard before submitCardDetails, which
 * submits when online or registers a shared connectivity receiver when offline.
 */
package com.payu.ui.view.fragments

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentOption
import com.payu.ui.model.managers.NetworkStateManager
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.PayuUiUtils as UiUtils
import com.payu.ui.model.widgets.BottomSheetDialogFragment2
import com.payu.ui.model.widgets.MonitoringEditText
import com.zenderia.infinity.R.drawable as DrawableRes2
import com.zenderia.infinity.R.id as Ids
import com.zenderia.infinity.R.layout as Layouts
import com.zenderia.infinity.R.string as Strings
import app.payment.ui.EmiTenureAdapter
import info.CvvHelpInfo
import ld.InputFormatWatcher
import ui.observers.AddCardView
import ui.observers.AmountObserver
import ui.observers.BankDownObserver
import ui.observers.CardCategoryObserver
import ui.observers.CardErrorObserver
import ui.observers.CardSchemeObserver
import ui.observers.CardTypeObserver
import ui.observers.ChargeObserver
import ui.observers.ClearTextObserver
import ui.observers.CvvHelpObserver
import ui.observers.ErrorLayoutObserver
import ui.observers.ErrorTextObserver
import ui.observers.ExpiryErrorObserver
import ui.observers.FilterObserver
import ui.observers.FocusRequestRunnable
import ui.observers.HideKeyboardObserver
import ui.observers.HighlightColorObserver
import ui.observers.HighlightObserver
import ui.observers.InputStateObserver
import ui.observers.InternationalObserver
import ui.observers.LayoutVisibilityObserver
import ui.observers.MaxLengthObserver2
import ui.observers.OfferObserver
import ui.observers.OverlayLayoutObserver
import ui.observers.ProgressDialogObserver
import ui.observers.RequiredObserver
import ui.observers.ShowMessageObserver
import ui.observers.ShowSheetObserver
import ui.observers.SiAvailableObserver
import ui.observers.TextColorObserver2
import ui.observers.TextVisibilityObserver
import ui.observers.TitleObserver
import ui.observers.TitleTextObserver
import ui.observers.ViewEnabledObserver
import ui.observers.ViewTextObserver
import app.checkout.CardViewModel
import app.checkout.CardViewModelFactory
import app.checkout.CheckoutViewModel
import app.checkout.EmiViewModel

/**
 * Acts as the AddCardView that the observer classes call back into, and as the listener for
 * clicks, the save switch, focus changes, bottom-sheet events and MonitoringEditText events, so
 * every UI callback in this screen arrives at this one object.
 */
class AddCardFragment : Fragment(), AddCardView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, BottomSheetDialogFragment2.BottomSheetListener, MonitoringEditText.MonitorListener {

    /**
     * Passed as the length argument to the card-number InputFormatWatcher; the live card-number
     * filter comes separately from the view model's cardNumberMaxLength LiveData through
     * FilterObserver.
     */
    @JvmField
    val cardNumberMaxLength = 5
    @JvmField
    val expiryLength = 3
    /**
     * Separator character handed to the expiry InputFormatWatcher together with expiryLength.
     */
    @JvmField
    val expirySeparator = '/'

    @JvmField
    var ready: Boolean = false
    @JvmField
    var cardNumberEditText: MonitoringEditText? = null
    /**
     * Set to true the first time the save switch is turned off and never reset here, so every
     * later re-check shows the "will be saved" snackbar.
     */
    @JvmField
    var cardSaveDisabled = false
    @JvmField
    var cardNumberLayout: RelativeLayout? = null
    @JvmField
    var cvvLayout: RelativeLayout? = null
    @JvmField
    var expiryEditText: EditText? = null
    @JvmField
    var nameOnCardEditText: EditText? = null
    @JvmField
    var expiryLayout: RelativeLayout? = null
    @JvmField
    var saveCardSwitch: SwitchCompat? = null
    @JvmField
    var cvvEditText: EditText? = null
    @JvmField
    var cvvTooltipIcon: ImageView? = null
    @JvmField
    var issuerImage: ImageView? = null
    @JvmField
    var expiryTooltipIcon: ImageView? = null
    @JvmField
    var offerText: TextView? = null
    @JvmField
    var expiryError: TextView? = null
    @JvmField
    var cvvError: TextView? = null
    @JvmField
    var payButton: Button? = null
    @JvmField
    var addNewCardLabel: TextView? = null
    /**
     * Scoped to this fragment; it holds either a CardViewModel or an EmiViewModel, which is
     * assignable here, so the `as? EmiViewModel` casts below run EMI-only logic only when an EMI
     * list was supplied.
     */
    @JvmField
    var viewModel: CardViewModel? = null
    /**
     * Scoped to the host activity rather than this fragment, so it is the instance shared with the
     * activity and its other fragments.
     */
    @JvmField
    var activityViewModel: CheckoutViewModel? = null
    @JvmField
    var cardNumberWatcher: InputFormatWatcher? = null
    @JvmField
    var expiryWatcher: InputFormatWatcher? = null
    @JvmField
    var cvvWatcher: InputFormatWatcher? = null
    @JvmField
    var nameOnCardWatcher: InputFormatWatcher? = null
    @JvmField
    var transparentView: View? = null
    @JvmField
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    @JvmField
    var addCardLayout: LinearLayout? = null
    @JvmField
    var scrollView: NestedScrollView? = null
    @JvmField
    var activityScrollView: NestedScrollView? = null
    @JvmField
    var emiInstallmentLayout: RelativeLayout? = null
    @JvmField
    var emiTenuresLayout: RelativeLayout? = null
    @JvmField
    var emiWidget: BottomSheetDialogFragment2? = null
    @JvmField
    var cardNumberLabel: TextView? = null
    @JvmField
    var selectInstallmentLabel: TextView? = null
    @JvmField
    var emiInterestLabel: TextView? = null
    /**
     * Filled from the "emiList" fragment argument in onCreate; null or empty selects the plain
     * card view model and non-empty selects the EMI one.
     */
    @JvmField
    var emiList: ArrayList<PaymentOption>? = null
    @JvmField
    var emiTenureAdapter: EmiTenureAdapter? = null
    @JvmField
    var consentText: TextView? = null
    /**
     * Gate for showConnectivityError; while false, gaining focus on the card number offline shows
     * nothing.
     */
    @JvmField
    var waitingForConnectivity = false
    @JvmField
    var nameOnCardLayout: LinearLayout? = null
    @JvmField
    var amount: Double? = 0.0

    /**
     * Delay before FocusRequestRunnable runs after onCreateView, letting it act once the initial
     * layout and focus settle.
     */
    @JvmField
    val focusDelayMillis = 500L

    /**
     * Places the caret after the last card-number character; a null text counts as length 0, so
     * the caret goes to position 0.
     */
    override fun moveCursorToEnd() {
        cardNumberEditText?.apply {
            setSelection(text?.length ?: 0)
        }
    }

    /**
     * Wires the EMI tenure bottom-sheet content. The close icon only sets expiryError2 to true,
     * which ExpiryErrorObserver then handles.
     */
    override fun setupEmiTenureList(view: View, emiWidget: BottomSheetDialogFragment2) {
        val closeIcon = view.findViewById<ImageView?>(Ids.ivCloseIcon)
        // Attached before the empty-list return so the close icon works even when there are no
        // tenures to show.
        closeIcon?.setOnClickListener {
            (viewModel as? EmiViewModel)?.expiryError2?.value = true
        }

        if (emiList.isNullOrEmpty()) return

        val tenures = view.findViewById<RecyclerView?>(Ids.rvEmiTenures)
        tenures?.layoutManager = LinearLayoutManager(context)
        // The adapter is created once and reused: later calls swap in the current emiList and
        // refresh, so reopening the sheet keeps one adapter instance. It gets null as its view
        // model when this is not an EmiViewModel.
        if (emiTenureAdapter == null) {
            emiTenureAdapter = EmiTenureAdapter(
                context,
                emiList,
                (viewModel as? EmiViewModel)
            )
        } else {
            emiTenureAdapter?.apply {
                this.tenures = emiList
                notifyDataSetChanged()
            }
        }

        tenures?.adapter = emiTenureAdapter
    }

    /**
     * Routes text from the format watchers by field id. Each branch stores the value on the view
     * model, resets isSupportedCard to true (its observer dismisses on change) and then calls that
     * field's change handler.
     */
    override fun onInputChanged(value: String, id: Int) {
        if (id == Ids.et_add_card) {
            viewModel?.apply {
                cardNumber = value
                isSupportedCard.value = true
                onCardNumberChanged()
            }
        } else if (id == Ids.etExpiry) {
            viewModel?.apply {
                expiryInput = value
                isSupportedCard.value = true
                onExpiryChanged()
            }
        } else if (id == Ids.etCvv) {
            viewModel?.apply {
                cvv = value
                isSupportedCard.value = true
                onCvvChanged()
            }
        } else if (id == Ids.etNameOnCard) {
            viewModel?.apply {
                // Example: "J. Doe 2" matches, so validLength is false and internationalAllowed
                // becomes true; "" or "Ana-Maria" (hyphen not in the class) gives validLength true
                // and internationalAllowed false.
                val validLength = !Regex("^[a-zA-Z0-9. ]+$").matches(value) || value.isEmpty()
                internationalAllowed = !validLength
                updateFormValidity()
            }
        }
    }

    /**
     * Only the save switch is handled. Turning it off swaps the heading text and warns by
     * snackbar; turning it back on restores the heading only after a prior turn-off. Either way
     * the card option's save flag mirrors the switch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == Ids.switchSaveCard) {
            // Handle add card option accordingly
            if (!isChecked) {
                cardSaveDisabled = true
                addNewCardLabel?.text = resources.getString(Strings.payu_enter_card_details)
                UiUtils.showSnackbar(
                    resources.getString(Strings.payu_this_card_will_not_be_saved),
                    DrawableRes2.payu_cards_placeholder,
                    activity
                )
            } else {
                if (cardSaveDisabled) {
                    addNewCardLabel?.text = resources.getString(Strings.payu_add_new_card)
                    UiUtils.showSnackbar(
                        resources.getString(Strings.payu_this_card_will_be_saved),
                        DrawableRes2.payu_cards_placeholder,
                        activity
                    )
                }
            }
            viewModel?.cardOption?.apply {
                isShouldSaveCard = isChecked
            }
        }
    }

    /**
     * Single click handler for all views registered in onCreateView, dispatched by view id.
     */
    override fun onClick(view: View?) {
        if (view?.id == Ids.btnPay) {
            val activity: Activity? = activity
            // The keyboard is hidden only while the activity is alive; when nothing has focus a
            // fresh View supplies the token. Submission runs in every case.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val imm =
                    activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken,
                    0
                )
            }
            submitCardDetails()
        } else if (view?.id == Ids.ivToolTipExpiry) {
            // Reuses the CVV help overlay with expiry texts: showing the overlay and setting its
            // content are two separate LiveData updates.
            viewModel?.apply {
                showCvvHelp.value = true
                cvvHelpInfo.value = CvvHelpInfo(
                    getString(Strings.payu_card_expiry),
                    getString(Strings.payu_credit_card_expiry), null
                )
            }
        } else if (view?.id == Ids.ivToolTipCvv) {
            viewModel?.onCvvHelpClicked()
        } else if (view?.id == Ids.transparentView) {
            // The transparent view is the tap target behind the help overlay; tapping it hides the
            // overlay.
            viewModel?.apply {
                showCvvHelp.setValue(false)
                isSupportedCard.value = true
            }
        } else if (view?.id == Ids.rlEmiInstallment) {
            // Focus is taken briefly from the text fields and touch-mode focusability is turned
            // off again, so the layout does not keep focus on later touches. This triggers the
            // fields' blur handling in onFocusChange.
            emiInstallmentLayout?.isFocusableInTouchMode = true
            emiInstallmentLayout?.requestFocus()
            emiInstallmentLayout?.isFocusableInTouchMode = false
            (viewModel as? EmiViewModel)?.apply {
                isSaveCardVisible.value = true
                // cardError carries a layout resource id here; ShowSheetObserver reacts to it.
                cardError.value = Layouts.layout_emi_tenure
            }

            (viewModel as? EmiViewModel)?.apply {
                if (!cardNumberValid) {
                    showCardNumberError()
                }
                if (!expiryValid) {
                    expiryError.value =
                        getString(Strings.payu_invalid_expiry)
                }
                if (!cvvValid) {
                    cvvError.value =
                        getString(Strings.payu_cvv_error)
                }
            }
        }
    }

    /**
     * Reads the argument before onCreateView, which depends on emiList to choose the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            emiList = getParcelableArrayList("emiList")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(Layouts.add_card_layout, container, false)
        consentText = view.findViewById(Ids.tv_consent_text)
        cardNumberEditText = view.findViewById(Ids.et_add_card)
        cardNumberLayout = view.findViewById(Ids.rlCardNumber)
        cvvLayout = view.findViewById(Ids.rlCvv)
        expiryEditText = view.findViewById(Ids.etExpiry)
        nameOnCardEditText = view.findViewById(Ids.etNameOnCard)
        expiryLayout = view.findViewById(Ids.rlExpiry)
        saveCardSwitch = view.findViewById(Ids.switchSaveCard)
        cvvEditText = view.findViewById(Ids.etCvv)
        cvvTooltipIcon = view.findViewById(Ids.ivToolTipCvv)
        issuerImage = view.findViewById(Ids.iv_issuer_image)
        expiryTooltipIcon = view.findViewById(Ids.ivToolTipExpiry)
        expiryError = view.findViewById(Ids.tvErrorExpiry)
        cvvError = view.findViewById(Ids.tvErrorCvv)
        offerText = view.findViewById(Ids.tvOfferText)
        addNewCardLabel = view.findViewById(Ids.tvAddNewCard)
        payButton = view.findViewById(Ids.btnPay)
        transparentView = view.findViewById(Ids.transparentView)
        addCardLayout = view.findViewById(Ids.llAddCard)
        scrollView = view.findViewById(Ids.scrollViewAddCard)
        // Looked up in the host activity, not this layout, so it is null if the activity has no
        // such view.
        activityScrollView = activity?.findViewById(Ids.scrollViewActivity)
        emiInstallmentLayout = view.findViewById(Ids.rlEmiInstallment)
        emiTenuresLayout = view.findViewById(Ids.rlEmiTenuresLayout)
        cardNumberLabel = view.findViewById(Ids.tvCardNumberLabel)
        selectInstallmentLabel = view.findViewById(Ids.tvSelectInstallment)
        emiInterestLabel = view.findViewById(Ids.tvEmiInterest)
        nameOnCardLayout = view.findViewById(Ids.llNameOnCard)

        // Listen to clicks
        transparentView?.setOnClickListener(this)
        payButton?.setOnClickListener(this)
        expiryTooltipIcon?.setOnClickListener(this)
        cvvTooltipIcon?.setOnClickListener(this)
        cardNumberEditText?.onFocusChangeListener = this
        cardNumberEditText?.setOnMonitorListener(this)
        expiryEditText?.onFocusChangeListener = this
        cvvEditText?.onFocusChangeListener = this
        // Checked before the listener is attached, so this initial state triggers no snackbar.
        saveCardSwitch?.isChecked = true
        saveCardSwitch?.setOnCheckedChangeListener(this)
        emiInstallmentLayout?.setOnClickListener(this)

        val activity: Activity? = activity
        // Only a FragmentActivity can own the shared CheckoutViewModel; any other host makes view
        // creation fail with an exception.
        if (activity is FragmentActivity) {
            activityViewModel = ViewModelProvider(activity)[CheckoutViewModel::class.java]
            val args: MutableMap<String, Any?> = HashMap()
            if (emiList.isNullOrEmpty()) {
                viewModel = ViewModelProvider(
                    this,
                    CardViewModelFactory((requireActivity().application), args)
                )[CardViewModel::class.java]
            } else {
                // The factory receives the EMI list only in this branch; the plain card path gets
                // an empty map.
                args["emiList"] = emiList
                viewModel = ViewModelProvider(
                    this,
                    CardViewModelFactory((requireActivity().application), args)
                )[EmiViewModel::class.java]
            }

            // Saving starts enabled to match the switch set checked above.
            viewModel?.cardOption?.apply {
                isShouldSaveCard = true
            }
        } else {
            throw Exception("Invalid Activity")
        }

        // Format Input
        cardNumberWatcher = InputFormatWatcher(
            cardNumberEditText,
            cardNumberMaxLength,
            viewModel!!.cardNumberSeparator[0], this
        )
        expiryWatcher = InputFormatWatcher(expiryEditText, expiryLength, expirySeparator, this)
        // The CVV and name watchers are given the literal 6 and a null character as arguments; all
        // four watchers report back through onInputChanged.
        cvvWatcher = InputFormatWatcher(cvvEditText, 6, '\u0000', this)
        nameOnCardWatcher = InputFormatWatcher(nameOnCardEditText, 6, '\u0000', this)

        cardNumberEditText?.addTextChangedListener(cardNumberWatcher)
        expiryEditText?.addTextChangedListener(expiryWatcher)
        cvvEditText?.addTextChangedListener(cvvWatcher)
        nameOnCardEditText?.addTextChangedListener(nameOnCardWatcher)

        // Every observer uses viewLifecycleOwner, so updates stop when the view is destroyed even
        // if the fragment lives on.
        viewModel?.cardScheme?.observe(viewLifecycleOwner, CardSchemeObserver(this))
        viewModel?.additionalCharge?.observe(viewLifecycleOwner, ChargeObserver(this))
        viewModel?.gst?.observe(viewLifecycleOwner, AmountObserver(this))
        viewModel?.cvvLength?.observe(
            viewLifecycleOwner,
            MaxLengthObserver2(this)
        )
        viewModel?.cardNumberMaxLength?.observe(viewLifecycleOwner, FilterObserver(this))
        viewModel?.cardNumberError?.observe(viewLifecycleOwner, CardErrorObserver(this))
        viewModel?.offerDetail?.observe(viewLifecycleOwner, InputStateObserver(this))
        viewModel?.expiryError?.observe(viewLifecycleOwner, ErrorTextObserver(this))
        viewModel?.cvvError?.observe(
            viewLifecycleOwner,
            ErrorLayoutObserver(this)
        )
        viewModel?.bankDown?.observe(viewLifecycleOwner, BankDownObserver(this))
        viewModel?.showCardBanner?.observe(viewLifecycleOwner, OfferObserver(this))
        viewModel?.showExpiryRequired?.observe(viewLifecycleOwner, HighlightObserver(this))
        viewModel?.showCvvRequired?.observe(
            viewLifecycleOwner,
            RequiredObserver(this)
        )
        viewModel?.formValid?.observe(viewLifecycleOwner, ViewEnabledObserver(this))
        viewModel?.cvvHintVisible?.observe(
            viewLifecycleOwner,
            ClearTextObserver(this)
        )
        viewModel?.cardNumberColor?.observe(viewLifecycleOwner, TextColorObserver2(this))
        viewModel?.showCvvHelp?.observe(viewLifecycleOwner, OverlayLayoutObserver(this))
        viewModel?.cvvHelpInfo?.observe(viewLifecycleOwner, CvvHelpObserver(this))
        viewModel?.cvvHelpDialog?.observe(
            viewLifecycleOwner,
            ShowMessageObserver(this)
        )
        // Uses a shared singleton observer instead of one bound to this fragment.
        viewModel?.isSupportedCard?.observe(
            viewLifecycleOwner,
            DismissOnChangeObserver.instance
        )
        viewModel?.isEmiMode?.observe(viewLifecycleOwner, LayoutVisibilityObserver(this))
        viewModel?.cardNumberHint?.observe(viewLifecycleOwner, ViewTextObserver(this))
        (viewModel as? EmiViewModel)?.cardError?.observe(
            viewLifecycleOwner,
            ShowSheetObserver(this)
        )
        (viewModel as? EmiViewModel)?.expiryError2?.observe(
            viewLifecycleOwner,
            ExpiryErrorObserver(this)
        )
        (viewModel as? EmiViewModel)?.bankName?.observe(viewLifecycleOwner, TitleObserver(this))
        (viewModel as? EmiViewModel)?.isBinSupported?.observe(
            viewLifecycleOwner,
            TextVisibilityObserver(this)
        )
        (viewModel as? EmiViewModel)?.bankShortName?.observe(
            viewLifecycleOwner,
            TitleTextObserver(this)
        )
        (viewModel as? EmiViewModel)?.isCvvVisible?.observe(
            viewLifecycleOwner,
            HighlightColorObserver(this)
        )
        (viewModel as? EmiViewModel)?.isSaveCardVisible?.observe(
            viewLifecycleOwner,
            HideKeyboardObserver(this)
        )
        viewModel?.cardCategory?.observe(viewLifecycleOwner, CardCategoryObserver(this))
        viewModel?.cardType?.observe(viewLifecycleOwner, CardTypeObserver(this))
        viewModel?.siParamsAvailable?.observe(
            viewLifecycleOwner,
            SiAvailableObserver(this)
        )
        viewModel?.isInternational?.observe(
            viewLifecycleOwner,
            InternationalObserver(this)
        )
        viewModel?.progressVisible?.observe(
            viewLifecycleOwner,
            ProgressDialogObserver(this)
        )

        (cardNumberEditText)?.requestFocus()
        // The card field gets focus immediately and EMI selection starts on, then focus is
        // requested again after focusDelayMillis on the handler of the current thread.
        viewModel?.setEmiSelected(true)
        Handler().postDelayed(FocusRequestRunnable(this), focusDelayMillis)

        return view
    }

    /**
     * Removes the global layout listener from addCardLayout only when both are set.
     */
    override fun onDestroy() {
        super.onDestroy()
        layoutListener?.let { listener: ViewTreeObserver.OnGlobalLayoutListener? ->
            addCardLayout?.let { ll: LinearLayout? ->
                ll?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    /**
     * For the card number, gaining focus while offline calls showConnectivityError, and EMI
     * selection follows focus. For expiry and CVV, gaining focus turns on the required-field flag
     * and shows the required hint if no error text is set. Losing focus turns the flag off before
     * re-validating, so the result sets or clears the error text without the required hint.
     */
    override fun onFocusChange(view: View?, isFocused: Boolean) {
        if (view?.id == Ids.et_add_card) {
            if (isFocused && !UiUtils.isNetworkAvailable(requireContext())) {
                showConnectivityError()
            }
            viewModel?.setEmiSelected(isFocused)
        } else if (view?.id == Ids.etExpiry) {
            viewModel?.apply {
                if (isFocused) {
                    onExpiryChanged()
                    showRequiredErrors = true
                    if (expiryError.value == null) {
                        showExpiryRequired.value = true
                    }
                } else {
                    showRequiredErrors = false
                    onExpiryChanged()
                    if (expiryValid) {
                        expiryError.value = null
                    } else {
                        expiryError.value =
                            getString(Strings.payu_invalid_expiry)
                    }
                }
            }
        } else if (view?.id == Ids.etCvv) {
            viewModel?.apply {
                if (isFocused) {
                    onCvvChanged()
                    cvvRequired = true
                    if (cvvError.value == null) {
                        showCvvRequired.value = true
                    }
                } else {
                    cvvRequired = false
                    onCvvChanged()
                    if (cvvValid) {
                        cvvError.value = null
                    } else {
                        cvvError.value =
                            getString(Strings.payu_cvv_error)
                    }
                }
            }
        }
    }

    /**
     * Empty implementation of the monitor callback; this screen needs no action for it.
     */
    override fun onNoOp() {}

    /**
     * Hides the keyboard whenever the screen pauses, under the same live-activity check as the pay
     * click.
     */
    override fun onPause() {
        super.onPause()
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val imm =
                activity.getSystemService((Context.INPUT_METHOD_SERVICE)) as InputMethodManager
            imm.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken,
                0
            )
        }
    }

    /**
     * Online path: dismisses any snackbar, copies the trimmed name into the card option, logs
     * analytics unless the activity is finishing, then submits. Offline path: replaces the shared
     * connectivity receiver and shows a no-internet snackbar.
     */
    fun submitCardDetails() {
        if (UiUtils.isNetworkAvailable(requireContext())) {
            UiUtils.dismissSnackbar()
            viewModel?.cardOption?.apply {
                nameOnCard = nameOnCardEditText?.text.toString().trim()
            }
            viewModel?.cardOption?.apply {
                activity?.let { activity ->
                    if (!activity.isFinishing) {
                        AnalyticsUtils.trackCardSave(
                            activity.applicationContext,
                            this
                        )
                    }
                }
            }
            viewModel?.submitPayment()
        } else {
            val applicationContext = context?.applicationContext
            // Unregistering a receiver that is not registered with this context throws
            // IllegalArgumentException; that case is ignored so a new receiver can still be
            // registered.
            NetworkStateManager.receiver?.let { previous ->
                try {
                    applicationContext?.unregisterReceiver(previous)
                } catch (e: IllegalArgumentException) {
                }
            }
            // The receiver is kept in NetworkStateManager and registered on the application
            // context, so it outlives this fragment and can be found and unregistered on the next
            // offline submit.
            val receiver = NetworkStateManager.ConnectivityReceiver()
            NetworkStateManager.receiver = receiver
            applicationContext?.registerReceiver(
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            UiUtils.showSnackbar(
                resources.getString(Strings.payu_no_internet_connection),
                DrawableRes2.payu_no_internet,
                activity
            )
        }
    }

    /**
     * Does nothing unless waitingForConnectivity is true; otherwise it registers a new
     * connectivity receiver, stores it in NetworkStateManager and shows the no-internet snackbar.
     */
    fun showConnectivityError() {
        if (waitingForConnectivity) {
            val applicationContext = context?.applicationContext
            val receiver = NetworkStateManager.ConnectivityReceiver()
            NetworkStateManager.receiver = receiver
            applicationContext?.registerReceiver(
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            UiUtils.showSnackbar(
                resources.getString(Strings.payu_no_internet_connection),
                DrawableRes2.payu_no_internet,
                activity
            )
        }
    }

    companion object
}
