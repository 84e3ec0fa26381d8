/*
 * Shows the payment modes for a recharge and hands the chosen one back to the host activity.
 * onCreate reads the wallet list and amount from the fragment arguments. onCreateView inflates the
 * binding, shows the amount, wires the headers and fills three RecyclerViews: wallets, postpaid
 * and UPI, with the last two gated by Firebase Remote Config. Tapping the wallet, UPI or postpaid
 * header expands that list and collapses the other two. Any final choice puts a "walletName" extra
 * on the result and finishes the activity with RESULT_FIRST_USER.
 */
package com.zenderia.infinity.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenderia.infinity.R
import com.zenderia.infinity.adapters.PaymentModeAdapter
import com.zenderia.infinity.databinding.FragmentRechargeOptionsBinding
import com.zenderia.infinity.models.PaymentModeModel
import com.zenderia.infinity.utils.PrefKeys

class RechargeOptionsFragment : Fragment() {

    /**
     * Assigned in onCreateView, and every helper dereferences it with !!, so they may only run
     * after inflation.
     */
    private var binding: FragmentRechargeOptionsBinding? = null

    /**
     * Replaced in onCreate by the "wallet_list" argument, which can be null if the key is absent;
     * it goes to the adapter unchanged.
     */
    private var walletList: ArrayList<PaymentModeModel>? = ArrayList()

    /**
     * Shown as-is in the amount view; "NA" survives only when there are no arguments at all, while
     * arguments without an "amount" key give null.
     */
    private var amount: String? = "NA"

    companion object {
        /**
         * The keys "wallet_list" and "amount" must match the ones onCreate reads back.
         */
        fun newInstance(
            list: ArrayList<PaymentModeModel>,
            amount: String?
        ): RechargeOptionsFragment {
            val fragment = RechargeOptionsFragment()
            val args = Bundle()
            args.putParcelableArrayList("wallet_list", list)
            args.putString("amount", amount)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupWalletList(list: ArrayList<PaymentModeModel>?) {

        // Tapping a wallet row ends the flow straight away with that row's name.
        val adapter = PaymentModeAdapter(list) { item: PaymentModeModel ->
            // return selected item back to calling activity
            returnSelectedWallet(item)
        }
        binding!!.rvWalletList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding!!.rvWalletList.setHasFixedSize(true)
        binding!!.rvWalletList.layoutManager = LinearLayoutManager(context)
        binding!!.rvWalletList.adapter = adapter
    }

    private fun setupClickListeners() {
        // A missing key reads as false in Remote Config, so net banking stays hidden unless the
        // flag is explicitly true.
        if (!FirebaseRemoteConfig.getInstance().getBoolean(PrefKeys.netBankingKey())) {
            binding!!.netBanking.visibility = View.GONE
        }

        binding!!.creditCard.setOnClickListener {
            returnDebitCardSelection()
        }

        binding!!.netBanking.setOnClickListener {
            returnNetBankingSelection()
        }

        binding!!.wallets.setOnClickListener {
            toggleWalletList()
        }

        binding!!.upi.setOnClickListener {
            toggleUpiList()
        }

        binding!!.postPay.setOnClickListener {
            togglePostpaidList()
        }

        // show the UPI section only if some installed app can handle a UPI payment link
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data =
            Uri.parse("upi://pay?pa=HELLO_WORLD@paytm&pn=HELLOWORLD&mc=1234&tid=PYTM20200429093759749406&tr=20200429093759749406&am=109&cu=INR")
        // resolveActivity gives null when no installed app handles the link, and the let gives
        // null when the fragment has no context; either way the UPI header is hidden.
        if (context?.let { intent.resolveActivity(it.packageManager) } != null) {
            binding!!.upi.visibility = View.VISIBLE
        } else {
            binding!!.upi.visibility = View.GONE
        }
    }

    /**
     * beginDelayedTransition must run before the visibility changes so that expanding this list
     * and collapsing the others are animated together.
     */
    private fun toggleWalletList() {
        TransitionManager.beginDelayedTransition(binding!!.contentLayout)
        val currentVisibility = binding!!.rvWalletList.visibility
        binding!!.rvWalletList.visibility =
            if (currentVisibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding!!.rvPostpaidList.visibility = View.GONE
        binding!!.rvUpiList.visibility = View.GONE
    }

    /**
     * Same accordion rule as the wallet toggle: flip this list and force the other two to GONE.
     */
    private fun toggleUpiList() {
        TransitionManager.beginDelayedTransition(binding!!.contentLayout)
        val currentVisibility = binding!!.rvUpiList.visibility
        binding!!.rvUpiList.visibility =
            if (currentVisibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding!!.rvPostpaidList.visibility = View.GONE
        binding!!.rvWalletList.visibility = View.GONE
    }

    /**
     * Same accordion rule, applied to the postpaid list.
     */
    private fun togglePostpaidList() {
        TransitionManager.beginDelayedTransition(binding!!.contentLayout)
        val currentVisibility = binding!!.rvPostpaidList.visibility
        binding!!.rvPostpaidList.visibility =
            if (currentVisibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding!!.rvWalletList.visibility = View.GONE
        binding!!.rvUpiList.visibility = View.GONE
    }

    /**
     * Every return method follows one result protocol: a "walletName" extra and RESULT_FIRST_USER
     * rather than RESULT_OK, so the caller must check for that code; with no activity attached,
     * the tap does nothing.
     */
    private fun returnSelectedWallet(item: PaymentModeModel) {
        val returnIntent = Intent()
        returnIntent.putExtra("walletName", item.name)
        activity?.setResult(Activity.RESULT_FIRST_USER, returnIntent)
        activity?.finish()
    }


    private fun returnNetBankingSelection() {
        val returnIntent = Intent()
        // Net banking returns the localized string resource as its name, so the value the caller
        // gets depends on the locale.
        returnIntent.putExtra("walletName", getString(R.string.net_banking))
        activity?.setResult(Activity.RESULT_FIRST_USER, returnIntent)
        activity?.finish()
    }

    private fun returnDebitCardSelection() {
        val returnIntent = Intent()
        // Cards return this fixed English label, not a string resource.
        returnIntent.putExtra("walletName", "Debit Card/ Credit Card")
        activity?.setResult(Activity.RESULT_FIRST_USER, returnIntent)
        activity?.finish()
    }

    private fun returnSelectedPostpaidMode(item: PaymentModeModel) {
        val returnIntent = Intent()
        returnIntent.putExtra("walletName", item.name)
        activity?.setResult(Activity.RESULT_FIRST_USER, returnIntent)
        activity?.finish()
    }

    private fun returnSelectedUpiMode(item: PaymentModeModel) {
        val returnIntent = Intent()
        returnIntent.putExtra("walletName", item.name)
        activity?.setResult(Activity.RESULT_FIRST_USER, returnIntent)
        activity?.finish()
    }

    private fun setupPostpaidOptions() {
        // Enabled only when the remote string equals "1", ignoring case; any other value, such as
        // "true", hides postpaid.
        val isPostpaidEnabled: Boolean =
            (FirebaseRemoteConfig.getInstance().getString(PrefKeys.postpaidRechargeKey()).equals("1", ignoreCase = true));

        if (isPostpaidEnabled) {
            binding!!.postPay.visibility = View.VISIBLE
            // The postpaid list always holds this single hard-coded entry.
            val list = ArrayList<PaymentModeModel>()
            list.add(
                PaymentModeModel(
                    R.drawable.paytm_postpaid,
                    "Paytm Postpaid"
                )
            )
            val adapter = PaymentModeAdapter(list) { item: PaymentModeModel ->
                // return selected item back to calling activity
                returnSelectedPostpaidMode(item)
            }
            binding!!.rvPostpaidList.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            binding!!.rvPostpaidList.setHasFixedSize(true)
            binding!!.rvPostpaidList.layoutManager = LinearLayoutManager(context)
            binding!!.rvPostpaidList.adapter = adapter
        } else {
            binding!!.postPay.visibility = View.GONE
        }
    }

    private fun setupUpiOptions() {
        val list = ArrayList<PaymentModeModel>()
        // Each flag adds its entry on its own: both true gives two rows with HDFC first, and only
        // one true gives one row.
        if (FirebaseRemoteConfig.getInstance().getBoolean("SHOW_UPI_HDFC_PROD")) {
            list.add(
                PaymentModeModel(
                    R.drawable.ic_upi_new,
                    resources.getString(R.string.upi_hdfc),
                    "UPI",
                    "(Powered by HDFC)"
                )
            )
        }
        if (FirebaseRemoteConfig.getInstance().getBoolean("SHOW_UPI_PAYTM_PROD")) {
            list.add(
                PaymentModeModel(
                    R.drawable.ic_upi_new,
                    resources.getString(R.string.upi_paytm),
                    "UPI",
                    "(Powered by Paytm)"
                )
            )
        }

        // With neither flag set, the UPI header is hidden even if an app can handle UPI links.
        if (list.size > 0) {
            val adapter = PaymentModeAdapter(list) { item: PaymentModeModel ->
                // return selected item back to calling activity
                returnSelectedUpiMode(item)
            }
            binding!!.rvUpiList.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            binding!!.rvUpiList.setHasFixedSize(true)
            binding!!.rvUpiList.layoutManager = LinearLayoutManager(context)
            binding!!.rvUpiList.adapter = adapter
        } else {
            // This can override the VISIBLE set in setupClickListeners, which is why this method
            // has to run after it.
            binding!!.upi.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, walletList stays an empty list and amount stays "NA".
        arguments?.let {
            walletList = it.getParcelableArrayList("wallet_list")
            amount = it.getString("amount")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container only supplies layout params, and the fragment
        // adds the returned root itself.
        binding = FragmentRechargeOptionsBinding.inflate(layoutInflater, container, false)
        binding!!.amount.text = amount
        // Listeners and the UPI check come before the list setup so that setupUpiOptions has the
        // final say on whether UPI is visible.
        setupClickListeners()
        setupWalletList(walletList)
        setupPostpaidOptions()
        // If this ran before setupClickListeners, a resolvable UPI app could show the header over
        // an empty list.
        setupUpiOptions()
        return binding!!.root
    }

}
