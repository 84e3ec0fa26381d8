package com.payu.ui.view.fragments

import app.payment.ui.BankListAdapter
import app.payment.ui.BankSelectionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PayUOfferDetails
import com.payu.base.models.PaymentFlowState
import com.payu.base.models.PaymentModel
import com.payu.base.models.PaymentOption
import com.payu.base.models.PaymentState
import com.payu.base.models.PaymentType
import com.payu.ui.model.utils.AnalyticsUtils
import ui.observers.AdapterObserver
import ui.observers.AdapterRefreshObserver
import ui.observers.CallbackObserver
import ui.observers.ClearSearchClickListener
import ui.observers.CurrencyObserver
import ui.observers.FocusChangeListener
import ui.observers.GroupVisibilityObserver
import ui.observers.HideEditTextKeyboardObserver
import observers.LoaderVisibilityObserver
import ui.observers.TextVisibilityObserver2
import ui.observers.AdapterObserver2
import ui.observers.ResultTextObserver
import ui.observers.SavedBanksObserver
import ui.observers.SearchClickListener
import ui.observers.SearchIconObserver
import ui.observers.SearchIconifiedObserver
import ui.observers.SearchQueryListener
import ui.observers.SearchStateObserver
import ui.observers.ImageVisibilityObserver2
import observers.SwitchStateObserver
import ui.observers.UpiSectionObserver
import ui.observers.WidthObserver
import com.zenderia.infinity.R.dimen as DimenRes
import com.zenderia.infinity.R.id as IdRes
import com.zenderia.infinity.R.layout as LayoutRes
import com.zenderia.infinity.R.string as Strings
import app.checkout.CardViewModelFactory
import app.checkout.CheckoutViewModel
import app.checkout.PaymentOptionsViewModel

/**
 * Screen listing net banking options with search; it also receives bank selection, click and
 * charge callbacks.
 */
class NetBankingFragment : Fragment(), BankSelectionListener.BankSelectionCallback, View.OnClickListener,
    BankListAdapter.BankListAdapterListener {

    @JvmField var banksList: RecyclerView? = null

    @JvmField var addNewCardHeader: RelativeLayout? = null
    @JvmField var optionsAdapter: BankListAdapter? = null
    @JvmField var searchContainer: RelativeLayout? = null
    @JvmField var allBanksList: ArrayList<PaymentOption>? = null
    @JvmField var offersList: ArrayList<PayUOfferDetails>? = null
    @JvmField var sharedViewModel: CheckoutViewModel? = null
    @JvmField var allBanksTitle: TextView? = null
    @JvmField var searchErrorLayout: LinearLayout? = null
    @JvmField var searchErrorText: TextView? = null
    @JvmField var bankViewModel: PaymentOptionsViewModel? = null
    @JvmField var paymentType: PaymentType? = null
    @JvmField var paymentState: PaymentState? = null
    @JvmField var additionalCharge: Double = 0.0

    @JvmField var searchView: SearchView? = null
    @JvmField var searchEditText: EditText? = null
    @JvmField var searchButton: ImageView? = null
    @JvmField var closeButton: ImageView? = null
    @JvmField var otherOptionsLayout: LinearLayout? = null
    @JvmField var accessSavedOptionText: TextView? = null
    @JvmField var addIcon:ImageView?=null
    @JvmField var rightArrow:ImageView?=null
    @JvmField var savedOptionDetailsText:TextView?=null

    @JvmField var bankAdapter: BankSelectionListener? = null

    /**
     * Initializes fragment arguments such as supported banks, offers, payment type,
     * and additional charge from the provided arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getParcelableArrayList<PaymentOption>("savedBanksList")
            allBanksList = it.getParcelableArrayList("allBanksList")
            offersList = it.getParcelableArrayList("offersList")
            // Becomes null when the key is absent or holds another type, so later uses of
            // paymentType must handle null.
            paymentType = it.get("paymentType") as? PaymentType

            paymentState = it.get("paymentState") as? PaymentState
            // A missing key gives 0.0, which means no additional charge.
            additionalCharge = it.getDouble("additionalCharge")
        }
    }

    /**
     * Inflates the layout for this fragment and initializes the ViewModel for handling the
     * payment data.
     *
     * This method sets up the UI components, initializes the ViewModel with appropriate data
     * and observes its state.
     *
     * @param inflater The `LayoutInflater` to inflate views.
     * @param container The parent view that this fragment's UI will be attached to.
     * @param savedInstanceState Previously saved state of the fragment, if any.
     * @return The root view of the fragment.
     * @throws Exception if the fragment is not attached to an activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            LayoutRes.fragment_net_banking,
            container, false
        )

        // The CheckoutViewModel is scoped to the activity, so it is the same instance that sibling
        // fragments use for navigation and amount updates.
        activity?.let {
            val sharedViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            if (sharedViewModel != null) {
                this.sharedViewModel = sharedViewModel
                val args: HashMap<String, Any?> = HashMap()
                // With a non-empty offers list, only "offersList" goes into the args. Otherwise
                // the state, type and bank list are passed instead, so the ViewModel gets one of
                // the two sets and never both.
                if (!offersList.isNullOrEmpty()) {
                    args["offersList"] = offersList
                } else {
                    // paymentState is added only when non-null, while paymentType and allBanksList
                    // are added even when they are null.
                    paymentState?.let { args["paymentState"] = it }
                    args["paymentType"] = paymentType
                    args["allBanksList"] = allBanksList
                }

                val factory = CardViewModelFactory(it.application, args)
                // This is scoped to this fragment. The factory and its args take effect only when
                // the ViewModel is first created; an existing instance is returned as it is.
                bankViewModel = ViewModelProvider(this, factory).get(
                    PaymentOptionsViewModel::class.java
                )

                banksList = view.findViewById(IdRes.rvAllBanks)
                addNewCardHeader = view.findViewById(IdRes.rlHeaderAddNewCard)
                searchContainer = view.findViewById(IdRes.rlSearchView)
                val quickOptionsList: RecyclerView? = view.findViewById(IdRes.rv_quick_options)
                val quickOptionsLayout: LinearLayout? = view.findViewById(IdRes.ll_quick_options)
                otherOptionsLayout = view.findViewById(IdRes.llOtherOptions)
                val quickOptionsText: TextView? = view.findViewById(IdRes.tvQuickOptions)
                allBanksTitle = view.findViewById(IdRes.tvAllBanks)
                searchErrorLayout = view.findViewById(IdRes.llSearchError)
                searchErrorText = view.findViewById(IdRes.tvSearchErrorText)
                accessSavedOptionText = view.findViewById(IdRes.tvAccessSavedOption)
                addIcon = view.findViewById(IdRes.ivAddIcon)
                rightArrow = view.findViewById(IdRes.ivRightArrow)
                savedOptionDetailsText = view.findViewById(IdRes.tvAccessSavedOptionDetails)

                banksList?.setLayoutManager(LinearLayoutManager(context))
                searchView = view.findViewById(IdRes.searchView)
                // These ids are looked up inside the SearchView's own child views, not in the
                // fragment layout.
                searchEditText = searchView?.findViewById(IdRes.search_src_text)
                searchButton = searchView?.findViewById(IdRes.search_button)
                closeButton = searchView?.findViewById(IdRes.search_close_btn)
                adjustSearchButtonMargin()

                closeButton?.setOnClickListener(ClearSearchClickListener(this))
                searchEditText?.onFocusChangeListener = FocusChangeListener(this)
                searchView?.setOnSearchClickListener(SearchClickListener(this))
                searchView?.setOnQueryTextListener(SearchQueryListener(this))
                // Clears any leftover query text without submitting it.
                searchView?.setQuery("", false)

                // The loader state is reset before the observers below attach, so the first value
                // they receive is the reset one.
                bankViewModel?.resetLoaderState()
                // This takes focus off the search field so the keyboard does not open on entry.
                focusSearchContainer()

                otherOptionsLayout?.setOnClickListener(this)
                searchErrorLayout?.setOnClickListener(this)
                addNewCardHeader?.setOnClickListener(this)

                // Each LiveData drives one observer that holds this fragment. Values are delivered
                // only while the fragment's view lifecycle is at least started.
                bankViewModel?.searchText?.observe(
                    viewLifecycleOwner,
                    SavedBanksObserver(this))
                bankViewModel?.isSearchIconified?.observe(
                    viewLifecycleOwner,
                    SearchIconifiedObserver(this)
                )
                bankViewModel?.hideKeyboard?.observe(
                    viewLifecycleOwner,
                    HideEditTextKeyboardObserver(this)
                )
                bankViewModel?.showSearchIcon?.observe(
                    viewLifecycleOwner,
                    SearchIconObserver(this)
                )
                bankViewModel?.searchWidth?.observe(
                    viewLifecycleOwner,
                    WidthObserver(this))
                bankViewModel?.refreshBankList?.observe(
                    viewLifecycleOwner,
                    AdapterRefreshObserver(this)
                )
                bankViewModel?.isClearButtonVisible?.observe(
                    viewLifecycleOwner,
                    ImageVisibilityObserver2(this))
                bankViewModel?.isQuickOptionsVisible?.observe(
                    viewLifecycleOwner,
                    LoaderVisibilityObserver(this))
                bankViewModel?.searchQuery?.observe(
                    viewLifecycleOwner,
                    SearchStateObserver(this))
                bankViewModel?.adjustSearchMargin?.observe(
                    viewLifecycleOwner,
                    CallbackObserver(this))
                bankViewModel?.sectionTitle?.observe(
                    viewLifecycleOwner,
                    ResultTextObserver(this))
                bankViewModel?.isNetBankingVisible?.observe(
                    viewLifecycleOwner,
                    TextVisibilityObserver2(this)
                )
                bankViewModel?.isUpiListVisible?.observe(
                    viewLifecycleOwner,
                    UpiSectionObserver(this)
                )
                bankViewModel?.isCurrencyVisible?.observe(
                    viewLifecycleOwner,
                    CurrencyObserver(this)
                )
                bankViewModel?.paymentOptionsList?.observe(
                    viewLifecycleOwner,
                    AdapterObserver(this))
                bankViewModel?.offersList?.observe(
                    viewLifecycleOwner,
                    AdapterObserver2(this))
                bankViewModel?.isEmiHeaderVisible?.observe(
                    viewLifecycleOwner,
                    GroupVisibilityObserver(this)
                )
               bankViewModel?.isSwitchEnabled?.observe(
                    viewLifecycleOwner,
                    SwitchStateObserver(this)
                )
            } else {
                // This fragment cannot run without a host activity, because both ViewModels depend
                // on it.
                throw Exception("Invalid Activity")
            }
        } ?: throw Exception("Invalid Activity")
        return view
    }

    /**
     * Adjusts the end margin of the search button.
     *
     * The margin is set using a predefined custom dimension.
     */
    fun adjustSearchButtonMargin() {
        searchButton?.let {
            // The cast requires the button's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            val layoutParams = it.layoutParams as LinearLayout.LayoutParams
            // Set the margin end to the desired value (in pixels)
            layoutParams.marginEnd =
                it.resources.getDimension(DimenRes.payu_dimen_minus_12dp).toInt()
            // Assigning the params back is what requests a new layout; changing the object alone
            // does not.
            it.layoutParams = layoutParams
        }
    }

    /**
     * Moves the focus from the search field to the search container when the search field
     * has focus and the container is focusable.
     */
    fun focusSearchContainer() {
        // The == true checks make this a no-op when either view is null.
        if (searchEditText?.hasFocus() == true && searchContainer?.isFocusable == true) {
            searchContainer?.requestFocus()
        }
    }

    /**
     * Updates the bank list and error layout visibility based on the current search results.
     *
     * If no results are found, the bank list is hidden and the error layout is shown.
     *
     * @param noResultsFound A boolean indicating whether search results are empty.
     * @param errorText The search text shown in the no-results message.
     */
    override fun setSearchEmptyState(noResultsFound: Boolean, errorText: String?) {
        if (noResultsFound) {
            banksList?.visibility = View.GONE
            searchErrorLayout?.visibility = View.VISIBLE
            // errorText is inserted into the format argument of the string resource.
            searchErrorText?.text =
                resources.getString(Strings.payu_no_results_found_related_to, errorText)
        } else {
            banksList?.visibility = View.VISIBLE
            searchErrorLayout?.visibility = View.GONE
        }
    }

    /**
     * Handles clicks on various views within the net banking screen.
     *
     * Based on the view ID, the method either moves the focus to the search container or
     * opens the wallet screen for the matching payment option.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Tapping the error message or the other-options area only moves focus off the search
            // field.
            IdRes.llSearchError, IdRes.llOtherOptions -> focusSearchContainer()
            IdRes.rlHeaderAddNewCard -> {
                var upiOption: PaymentOption? = null
                // allBanksList must be non-null here. If several options are UPI, the last one
                // found wins.
                allBanksList!!.forEach { option ->
                    option?.paymentType?.let {
                        if (it == PaymentType.UPI) {
                            upiOption = option
                        }
                    }
                }
                // If the list holds no UPI option, the click does nothing.
                upiOption?.let {
                    val paymentFlowState = PaymentFlowState().apply {
                        // The VPA state opens the wallet screen in VPA entry mode for the chosen
                        // UPI option.
                        paymentState = PaymentState.VPA
                    }
                    val paymentModel = PaymentModel().apply {
                        paymentOption = it
                        this.paymentFlowState = paymentFlowState
                    }
                    val fragment: Fragment = WalletFragment()
                    val bundle = Bundle().apply {
                        putParcelable("paymentModel", paymentModel)
                    }
                    fragment.arguments = bundle
                    sharedViewModel?.navigateToFragment(fragment, "WalletFragment")
                }
            }
        }
    }

    /**
     * Shows the EMI options of the selected bank, either as a nested list or on a new screen.
     *
     * @param option The selected PaymentOption, which holds details about the bank or EMI option.
     */
    override fun onOptionSelected(option: PaymentOption) {
        // The filtered list is computed even when the nested optionList branch below is taken.
        val filteredOptions: ArrayList<PaymentOption>? = bankViewModel?.filterBanksByName(option)
        // A nested optionList takes precedence and is shown as an EMI list. Otherwise the filtered
        // options open AddCardFragment. If both are null, nothing happens.
        if (option.optionList != null) {
            sharedViewModel?.showBankList(option.optionList, PaymentType.EMI)
        } else if (filteredOptions != null) {
            val fragment: Fragment = AddCardFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("emiList", filteredOptions)
            fragment.arguments = bundle
            sharedViewModel?.navigateToFragment(fragment, null)
        }
    }

    /**
     * Resets the charge amount in the shared view model.
     */
    override fun onCloseRequested() {
        // Drops any extra charge added by onOptionWithChargeSelected.
        sharedViewModel?.resetAmount()
    }

    /**
     * Called when an option with an additional charge is selected, updating the charge amount based on the selected option.
     *
     * @param option The selected PaymentOption, which contains details such as the additional charge and GST.
     */
    override fun onOptionWithChargeSelected(option: PaymentOption) {
        // The option's additional charge and GST are handed to the shared ViewModel to recompute
        // the amount.
        sharedViewModel?.updateAmount(option.additionalCharge, option.gst)
    }

    companion object {

        /**
         * Sends an analytics event for the fragment's payment type while its activity is running.
         */
        @JvmStatic
        fun logAnalyticsEvent(fragment: NetBankingFragment, value: String) {
            val activity = fragment.activity
            val paymentType = fragment.paymentType
            // No event is sent while the activity is finishing or when no payment type came in the
            // arguments.
            if (activity != null && !activity.isFinishing && paymentType != null) {
                AnalyticsUtils.logPaymentTypeEvent(activity.applicationContext, paymentType, value, "", false)
            }
        }
    }
}
