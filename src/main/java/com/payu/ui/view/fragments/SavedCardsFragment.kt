/*
 * Shows a customer's saved payment cards in a list and lets them open a manage screen, expand or
 * collapse the list, start adding a card, and delete a card after confirming in a bottom sheet.
 * Arguments read in onCreate supply the card list and two mode flags. onCreateView then builds an
 * activity-scoped CheckoutViewModel and a fragment-scoped SavedCardsViewModel seeded with that
 * list, and attaches observers, each built from this fragment, to the view model's LiveData.
 * Navigation happens by posting a NavigationEvent that carries the next fragment to the checkout
 * view model. Deleting runs in order: onCardDelete opens the sheet and stores the chosen card,
 * setupEmiTenureList fills the sheet from that stored card, and its confirm button either calls
 * deleteSavedOption or, when offline, registers a connectivity receiver.
 */
package com.payu.ui.view.fragments

import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.ui.SavedCardAdapter
import com.zenderia.infinity.R.drawable as ResourceDrawable
import com.zenderia.infinity.R.id as IdRes
import com.zenderia.infinity.R.layout as LayoutRes
import com.zenderia.infinity.R.string as Strings
import com.payu.base.listeners.OnFetchImageListener
import com.payu.base.models.CardScheme
import com.payu.base.models.ImageParam
import com.payu.base.models.PaymentMode
import com.payu.base.models.SavedCardOption
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.managers.NetworkStateManager
import com.payu.ui.model.utils.AnalyticsUtils
import com.payu.ui.model.utils.PayuUiUtils
import com.payu.ui.model.widgets.BottomSheetDialogFragment2
import com.payu.ui.model.models.NavigationEvent
import ui.observers.AdapterEnabledObserver
import ui.observers.CardViewModelObserver
import ui.observers.ContentHeightListener
import ui.observers.DialogTextObserver
import ui.observers.DismissSheetObserver2
import ui.observers.GlobalLayoutObserver
import ui.observers.LayoutVisibilityObserver2
import ui.observers.ListObserver
import ui.observers.ProgressDialogObserver2
import ui.observers.RefreshObserver
import ui.observers.RelativeVisibilityObserver
import ui.observers.ReplaceFragmentObserver
import ui.observers.TitleObserver2
import app.checkout.CheckoutViewModel
import app.checkout.SavedCardsViewModel
import app.checkout.CardViewModelFactory

/**
 * Acts as the click listener for the manage text, as the bottom sheet's listener that fills the
 * delete confirmation view, and as the adapter's listener for delete requests.
 */
@Suppress("UNCHECKED_CAST")
class SavedCardsFragment : Fragment(), View.OnClickListener, BottomSheetDialogFragment2.BottomSheetListener,
    SavedCardAdapter.CardDeleteListener {

    /**
     * Scoped to this fragment. It stays null when onCreateView runs while the activity is missing,
     * finishing or destroyed, and then every observer and click action that goes through it does
     * nothing.
     */
    @JvmField var cardsViewModel: SavedCardsViewModel? = null

    /**
     * Scoped to the host activity, so other fragments of that activity share the same instance.
     * Navigation is requested by setting its navigationEvent value.
     */
    @JvmField var activityViewModel: CheckoutViewModel? = null

    /**
     * Empty unless the "PayUSavedCards" argument holds a list. It only seeds the view model
     * factory; the manage screen is later given cardsViewModel.savedCards instead.
     */
    @JvmField var savedCards: ArrayList<PaymentMode> =
        ArrayList()

    /**
     * Read from arguments. If either this flag or shouldShowManageCards is true, the add-card row
     * is hidden.
     */
    @JvmField var shouldHideAddCard: Boolean = false

    /**
     * True for the manage screen opened from tvManage. It is also sent with the view more and view
     * less analytics events.
     */
    @JvmField var shouldShowManageCards: Boolean = false

    @JvmField var savedCardsRecycler: RecyclerView? = null

    @JvmField var savedCardsAdapter: SavedCardAdapter? = null

    @JvmField var selectedCardIndex: Int? = null

    /**
     * Holds the sheet most recently opened by onCardDelete. The cancel button dismisses this
     * field, not the sheet passed to setupEmiTenureList.
     */
    @JvmField var bottomSheet: BottomSheetDialogFragment2? = null

    @JvmField var transparentLayout: RelativeLayout? = null

    @JvmField var savedCardText: TextView? = null

    @JvmField var viewMoreCardsText: TextView? = null

    @JvmField var viewMoreCardsLayout: RelativeLayout? = null

    @JvmField var addNewCardLayout: RelativeLayout? = null

    @JvmField var manageText: TextView? = null

    @JvmField var manageOptionsLayout: RelativeLayout? = null

    @JvmField var savedCardsHeaderLayout: RelativeLayout? = null

    @JvmField var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Only tvManage is handled. Any other id, or a null view, falls through the when and has no
     * effect.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            IdRes.tvManage -> {
                if (activity != null && !requireActivity().isFinishing) {
                    AnalyticsUtils.logSavedCardEvent(requireActivity().applicationContext, "Manage", false)
                }
                // The manage screen is a new instance of this fragment with the manage flag forced
                // to true and the current hide-add-card flag carried over. Nothing is shown when
                // activityViewModel or its navigationEvent is null.
                activityViewModel?.navigationEvent?.let { showFragment ->
                    val data = NavigationEvent()
                    val fragment = SavedCardsFragment()
                    fragment.arguments = Bundle().apply {
                        // Cards come from the view model, not from savedCards. A null view model
                        // stores a null list, which onCreate of the new instance ignores, leaving
                        // it with an empty list.
                        putParcelableArrayList("PayUSavedCards", cardsViewModel?.savedCards)
                        putBoolean("should_hide_add_card", shouldHideAddCard)
                        putBoolean("should_show_manage_cards", true)
                    }
                    data.fragment = fragment
                    showFragment.value = data
                }
            }
        }
    }

    /**
     * Without arguments the defaults remain: no cards and both flags false. A missing boolean key
     * also reads as false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val parcelableArrayList =
                it.getParcelableArrayList<PaymentMode>("PayUSavedCards")
            shouldHideAddCard = it.getBoolean("should_hide_add_card")
            shouldShowManageCards =
                it.getBoolean("should_show_manage_cards")
            if (parcelableArrayList != null) {
                savedCards = parcelableArrayList
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutRes.fragment_card, container, false)
        savedCardsRecycler = view?.findViewById(IdRes.rcvSavedCards)
        transparentLayout = view?.findViewById(IdRes.rvTransparent)
        viewMoreCardsLayout = view?.findViewById(IdRes.viewMoreCards)
        manageText = view?.findViewById(IdRes.tvManage)
        manageOptionsLayout = view?.findViewById(IdRes.rlManageSavedOptions)
        savedCardsHeaderLayout = view?.findViewById(IdRes.rlSavedCardsHeader)
        savedCardText = view?.findViewById(IdRes.tvSavedCardTxt)
        viewMoreCardsText = view?.findViewById(IdRes.viewMoreCardsText)
        addNewCardLayout = view?.findViewById(IdRes.rlHeaderAddNewCard)
        manageText?.setOnClickListener(this)
        // View models are created only while the activity is alive. Otherwise cardsViewModel stays
        // null and all the observe calls below are skipped.
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            activityViewModel =
                activity?.let { ViewModelProvider(it).get(CheckoutViewModel::class.java) }
                    ?: throw Exception("Invalid Activity")
            // The factory receives the card list under the same key that the arguments use.
            val savedCardsViewModelFactory = CardViewModelFactory(activity?.application,
                hashMapOf<String, Any>().apply {
                    put("PayUSavedCards", savedCards) })
            cardsViewModel = ViewModelProvider(this, savedCardsViewModelFactory).get(SavedCardsViewModel::class.java)
            // In manage mode these four values are set to true before any observer is attached.
            // LiveData hands its latest value to a new observer once the owner is active, so those
            // observers first receive true.
            if (shouldShowManageCards) {
                cardsViewModel?.let {
                    it.deleteInProgress.value = true
                    it.noCardsVisible.value = true
                    it.cardsVisible.value = true
                    it.deleteSuccess.value = true
                }
            }
        }

        // Attaches a global layout listener, built from this fragment, to the transparent layout's
        // view tree.
        transparentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(ContentHeightListener(this))

        // Every observer below uses the fragment itself as the lifecycle owner.
        // ProgressDialogObserver2 watches both deleteInProgress and progressVisible, and
        // TitleObserver2 watches both noCardsLeft and viewMoreText.
        cardsViewModel?.let { it.deleteInProgress.observe(this, ProgressDialogObserver2(this)) }
        cardsViewModel?.let { it.noCardsVisible.observe(this,
            LayoutVisibilityObserver2(this)
        )
        }
        cardsViewModel?.let { it.deleteSuccess.observe(this, AdapterEnabledObserver(this)) }
        cardsViewModel?.let { it.cardsVisible.observe(this,
            ReplaceFragmentObserver(this)
        )
        }
        cardsViewModel?.let { it.visibleCards.observe(this, ListObserver(this)) }
        cardsViewModel?.let { it.noCardsLeft.observe(this, TitleObserver2(this)) }
        cardsViewModel?.let { it.cardDeleted.observe(this,
            DismissSheetObserver2(this)
        )
        }
        cardsViewModel?.let {
            it.progressVisible.observe(this, ProgressDialogObserver2(this))
        }
        cardsViewModel?.let { it.errorResponse.observe(this, CardViewModelObserver(this)) }
        cardsViewModel?.let { it.sizeChanged.observe(this,
            RelativeVisibilityObserver(this)
        )
        }
        cardsViewModel?.let { it.title.observe(this, DialogTextObserver(this)) }
        cardsViewModel?.let { it.cardsTruncated.observe(this, RefreshObserver(this)) }
        cardsViewModel?.let { it.expanded.observe(this, GlobalLayoutObserver(this)) }
        cardsViewModel?.let { it.viewMoreText.observe(this, TitleObserver2(this)) }

        viewMoreCardsLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity != null && !requireActivity().isFinishing) {
                    // The analytics label depends on the text currently shown. Text equal to
                    // payu_view_more_cards logs "View More"; any other text, including an empty
                    // one, logs "View less".
                    val viewtext = viewMoreCardsText?.text.toString()
                    val text = if (viewtext == requireActivity().applicationContext.getString(
                            Strings.payu_view_more_cards
                        )
                    ) {
                        "View More"
                    } else {
                        "View less"
                    }
                    AnalyticsUtils.logSavedCardEvent(requireActivity().applicationContext, text, shouldShowManageCards)
                }
                // Runs even when analytics is skipped because the activity is finishing, and
                // passes the same displayed text to the view model.
                cardsViewModel?.toggleCards(viewMoreCardsText?.text.toString())
            }
        })

        addNewCardLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity != null && !requireActivity().isFinishing) {
                    AnalyticsUtils.logSavedCardEvent(requireActivity().applicationContext, "Add Card", false)
                }
                // Posts an AddCardFragment directly. Navigation is attempted even when the
                // analytics call above was skipped.
                val data = NavigationEvent()
                data.fragment = AddCardFragment()
                activityViewModel?.navigationEvent?.value = data
            }
        })

        // With both flags false the row is shown; if either flag is true it is hidden, so the
        // manage screen never offers adding a card.
        if (shouldHideAddCard || shouldShowManageCards) {
            addNewCardLayout?.visibility = View.GONE
        } else {
            addNewCardLayout?.visibility = View.VISIBLE
        }

        // The adapter starts with an empty list. activityViewModel was assigned, or an exception
        // was thrown, inside the block above that uses the same activity check.
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            savedCardsRecycler?.layoutManager = LinearLayoutManager(activity)
            savedCardsAdapter =
                SavedCardAdapter(context, activityViewModel!!,
                    this@SavedCardsFragment, ArrayList(),false)
            savedCardsRecycler?.adapter = savedCardsAdapter
        }

        return view
    }

    /**
     * Resets the two shared counters in PayuUiUtils to zero when this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PayuUiUtils.spareIntOne = 0
        PayuUiUtils.spareIntTwo = 0
    }

    /**
     * The shared snackbar and progress dialog are dismissed, and their static references cleared,
     * only if they are currently showing. A snackbar that exists but is hidden keeps its message
     * and icon references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (PayuUiUtils.snackbar != null && PayuUiUtils.snackbar!!.isShown) {
            PayuUiUtils.snackbar?.dismiss()
            PayuUiUtils.snackbar = null
            PayuUiUtils.messageView = null
            PayuUiUtils.iconView = null
        }
        if (PayuUiUtils.progressDialog != null && PayuUiUtils.progressDialog!!.isShowing) {
            PayuUiUtils.progressDialog?.dismiss()
            PayuUiUtils.progressDialog = null
        }
    }

    /**
     * The adapter calls this with the tapped card's index and option.
     */
    override fun onCardDelete(index: Int, card: SavedCardOption) {
        val layout = LayoutRes.layout_delete_saved_option
        if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
            // The sheet learns which layout to use from the "layoutId" argument. The sheet is
            // shown first, and this fragment is then registered as its listener.
            bottomSheet = BottomSheetDialogFragment2().also { sheet ->
                val bundle = Bundle().apply {
                    putInt("layoutId", layout)
                }
                sheet.arguments = bundle
            }
            bottomSheet?.show(requireActivity().supportFragmentManager, "savedCardBottomSheet")
            bottomSheet?.setBottomSheetListener(this)
        }
        // Index and card are stored even when no sheet was shown. setupEmiTenureList and the
        // delete request both read selectedCard from here.
        cardsViewModel?.deletedIndex = index
        cardsViewModel?.selectedCard = card
    }

    override fun onNoOp() {
    }

    companion object {}

    /**
     * Fills the delete confirmation view from the card stored by onCardDelete. If that card is
     * null, no text, image or button listener is set.
     */
    override fun setupEmiTenureList(view:View, bottomSheet: BottomSheetDialogFragment2) {
        // Each lookup is asserted non-null, so the view passed in must contain all six ids or this
        // throws a NullPointerException.
        val issuerIcon: ImageView = view.findViewById<ImageView>(IdRes.ivCardIssuerIcon)!!
        val bankName: TextView = view.findViewById<TextView>(IdRes.tvBankName)!!
        val cardScheme: TextView = view.findViewById<TextView>(IdRes.tvCardScheme)!!
        val cardNo: TextView = view.findViewById<TextView>(IdRes.tvCardNumber)!!
        val ok: TextView = view.findViewById<TextView>(IdRes.tvYes)!!
        val cancel: Button = view.findViewById<Button>(IdRes.btnNo)!!

        val selectedCard = cardsViewModel?.selectedCard
        if (selectedCard != null) {
            var cardNumber = selectedCard.cardNumber
            when (selectedCard.cardBinInfo?.cardScheme) {
                // Without a known scheme the number is shown as it is
                null -> {
                }
                // Diners numbers are split as 4, 6 and the rest. For example, 30569309025904
                // becomes 3056 930902 5904.
                CardScheme.DINERS -> {
                    cardNumber = cardNumber?.substring(0, 4) + " " +
                        cardNumber?.substring(4, 10) + " " +
                        cardNumber?.substring(10)
                }
                else -> {
                    // Groups the digits in blocks of four
                    cardNumber = cardNumber?.let {
                        // Every four characters that are not at the end of the string get a space
                        // appended. So 4111111111111111 becomes 4111 1111 1111 1111, and
                        // 378282246310005 becomes 3782 8224 6310 005.
                        Regex("....(?!$)").replace(it,
                            "$0 ")
                    }
                }
            }
            cardNo.text = cardNumber
            // A blank or whitespace-only bank name hides the bank row instead of showing empty
            // text.
            if (selectedCard.bankName.trim().isNotEmpty()) {
                bankName.text = selectedCard.bankName
            } else {
                bankName.visibility = View.GONE
            }
            cardScheme.text = selectedCard.cardBinInfo?.cardType?.typeName
            cardScheme.visibility = View.VISIBLE

            // The icon is set from the callback, and the request carries a placeholder drawable.
            // No image is requested when apiLayer is null.
            val param = ImageParam(selectedCard, true, ResourceDrawable.payu_cards_placeholder)
            SdkUiInitializer.apiLayer?.getImageForPaymentOption(param, object : OnFetchImageListener {
                override fun onImageGenerated(bitmap: Bitmap?) {
                    issuerIcon.setImageBitmap(bitmap)
                }
            })
            ok.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (activity != null && !requireActivity().isFinishing) {
                        AnalyticsUtils.logUserSelection(requireActivity().applicationContext, "Yes", "Delete Card")
                    }
                    // When online, the snackbar is dismissed before the delete request. This
                    // branch does not dismiss the sheet.
                    if (PayuUiUtils.isNetworkAvailable(requireContext())) {
                        PayuUiUtils.dismissSnackbar()
                        cardsViewModel?.let {
                            // cardDeleted is set before the delete call, and the view model
                            // itself is passed to deleteSavedOption alongside the card.
                            it.cardDeleted.value = true
                            it.selectedCard?.let { card ->
                                SdkUiInitializer.apiLayer?.deleteSavedOption(
                                    card, it
                                )
                            }
                        }
                    } else {
                        // When offline, the sheet is closed and a connectivity receiver is
                        // registered on the application context. The receiver is also kept in
                        // NetworkStateManager.receiver, and a no-internet snackbar is shown
                        // instead of deleting.
                        bottomSheet.dismiss()
                        // Uses the application context, so the receiver's registration is not tied
                        // to this fragment or its activity.
                        val applicationContext = requireContext().applicationContext
                        val receiver = NetworkStateManager.ConnectivityReceiver()
                        NetworkStateManager.receiver = receiver
                        applicationContext?.registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                        PayuUiUtils.showSnackbar(
                            resources.getString(Strings.payu_no_internet_connection),
                            ResourceDrawable.payu_no_internet, activity
                        )
                    }
                }
            })
            // Cancel only logs and dismisses the sheet. deletedIndex and selectedCard stay set on
            // the view model.
            cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (activity != null && !requireActivity().isFinishing) {
                        AnalyticsUtils.logUserSelection(requireActivity().applicationContext, "No", "Delete Card")
                    }
                    // The label selects the fragment's field rather than the method parameter of
                    // the same name.
                    this@SavedCardsFragment.bottomSheet?.dismiss()
                }
            })
        }
    }
}
