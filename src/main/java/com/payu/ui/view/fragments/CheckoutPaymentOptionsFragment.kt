/*
 * Builds the checkout payment-options screen: it inflates the layout, keeps references to its
 * sections and lists, and subscribes to the activity-scoped CheckoutViewModel. Updates from the
 * view model's quick options, more options and summary text arrive through observer objects built
 * with this fragment. showQuickOptions fills the horizontal quick-options list with at most three
 * entries and toggles View All. Tapping View All reads the current quick-options value from the
 * same view model and hands its payment modes to a SavedCardsFragment. onCreateView must run
 * first, since it sets sharedViewModel and the view fields that the other methods read.
 */
package com.payu.ui.view.fragments

import app.payment.ui.QuickOptionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.payu.base.models.PaymentMode
import com.payu.ui.model.models.PaymentModeListState
import com.payu.ui.model.utils.AnalyticsUtils
import ui.observers.PaymentOptionsObserver
import ui.observers.SavedOptionsObserver
import ui.observers.VisibleTextObserver
import com.zenderia.infinity.R.id as IdRes
import com.zenderia.infinity.R.layout as LayoutRes
import app.checkout.CheckoutViewModel

/**
 * The fragment is its own click listener, and onClick picks the action from the clicked view's id.
 */
class CheckoutPaymentOptionsFragment : Fragment(), View.OnClickListener {

    /**
     * Stays null until onCreateView resolves it; until then the safe calls that read it do
     * nothing.
     */
    var sharedViewModel: CheckoutViewModel? = null
    @JvmField var quickOptionsLayout: LinearLayout? = null
    var otherOptionsLayout: LinearLayout? = null
    @JvmField var unlockSavedOptionsLayout:RelativeLayout?= null
    var quickOptionsList: RecyclerView? = null
    var otherOptionsList: RecyclerView? = null
    var checkoutOptionsLayout: RelativeLayout? = null
    @JvmField var viewAllButton: TextView? = null
    @JvmField var summaryTitle: TextView? = null

    /**
     * Initializes the fragment, setting up the layout and observing the saved cards data and
     * payment options from the shared ViewModel.
     *
     * @throws Exception if the fragment is not attached to an activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            LayoutRes.checkout_payment_options,
            container, false
        )
        val quickOptionsMainLayout: NestedScrollView? = view.findViewById(IdRes.svCheckoutOptions)
        quickOptionsLayout = view.findViewById(IdRes.ll_quick_options)
        otherOptionsLayout = view.findViewById(IdRes.ll_other_options)
        unlockSavedOptionsLayout=view.findViewById(IdRes.rlUnlockSavedOptions)
        quickOptionsList = view.findViewById(IdRes.rv_quick_options)
        // Quick options scroll sideways, while the other-options list below keeps the default
        // vertical orientation.
        quickOptionsList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        otherOptionsList = view.findViewById(IdRes.rv_other_options)
        otherOptionsList?.layoutManager = LinearLayoutManager(context)
        checkoutOptionsLayout = view.findViewById(IdRes.rlCheckoutOptions)
        viewAllButton = view.findViewById(IdRes.tvViewAll)
        viewAllButton?.setOnClickListener(this)
        // The checkout options section starts hidden each time the view is created.
        checkoutOptionsLayout?.visibility = View.GONE
        summaryTitle = view.findViewById(IdRes.tv_si_summary_title)

        activity?.let {
            // Scoped to the activity, so every fragment of that activity asking for
            // CheckoutViewModel gets the same instance and its data.
            val sharedViewModel = ViewModelProvider(it).get(CheckoutViewModel::class.java)
            if (sharedViewModel != null) {
                this.sharedViewModel = sharedViewModel

                // Bound to the view lifecycle, so these observers are dropped when the view is
                // destroyed and a recreated view does not add duplicates.
                this.sharedViewModel?.quickOptionsData?.observe(
                    viewLifecycleOwner,
                    SavedOptionsObserver<Any>(this) // Observing for saved cards data
                )

                this.sharedViewModel?.moreOptionsData?.observe(
                    viewLifecycleOwner,
                    PaymentOptionsObserver(this)
                )

                this.sharedViewModel?.siSummaryText?.observe(
                    viewLifecycleOwner,
                    VisibleTextObserver<Any>(this)
                )
            } else {
                // Without an activity the view is never returned; creation fails with this
                // exception instead.
                throw Exception("Invalid Activity")
            }
        } ?: throw Exception("Invalid Activity")

        return view
    }

    /**
     * Handles click events for the shared view model.
     * Specifically, it navigates to the "View All" fragment when the "View All" text is clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            IdRes.tvViewAll -> {
                activity?.let {
                    // Analytics is skipped while the activity is finishing or destroyed, but
                    // navigation below still goes ahead.
                    if(!it.isDestroyed && !it.isFinishing)
                        AnalyticsUtils.logClickEvent(it.applicationContext, "View All", "Quick Options")
                }
                // Null when quickOptionsData holds no value yet, in which case a null list is
                // stored under the key.
                val cards: ArrayList<PaymentMode>? =
                    (sharedViewModel?.quickOptionsData?.value)?.paymentModes
                val fragment: Fragment = SavedCardsFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList("PayUSavedCards", cards)
                bundle.putBoolean("should_hide_add_card", true)
                fragment.arguments = bundle
                sharedViewModel?.navigateToFragment(fragment, null)
            }
        }
    }

    /**
     * Shows the quick options for a given list of payment modes. If there are more than
     * three items, only the first three items are shown.
     *
     * @param paymentModeListState The [PaymentModeListState] containing the list of payment modes to show.
     */
    fun showQuickOptions(paymentModeListState: PaymentModeListState) {
        unlockSavedOptionsLayout?.visibility= View.GONE
        quickOptionsList?.visibility = View.VISIBLE
        val paymentModes = paymentModeListState.paymentModes
        // With 5 modes, View All is shown and the first 3 are displayed; with 3 or fewer, View All
        // is hidden and every mode is displayed.
        val displayedOptions = if (paymentModes?.size!! > 3) {
            viewAllButton?.visibility = View.VISIBLE
            paymentModes!!.take(3) as ArrayList<PaymentMode>
        } else {
            viewAllButton?.visibility = View.GONE
            paymentModes
        }

        // A new adapter is built on each call, replacing the previous one rather than updating it.
        quickOptionsList?.adapter =
            QuickOptionsAdapter(context, sharedViewModel, displayedOptions)
    }
}
