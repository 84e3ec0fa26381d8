/*
 * Shows a voucher reward in a non-cancellable bottom sheet. newInstance serialises the voucher
 * into the arguments as JSON and keeps the listener and activity in fields, and onCreateView
 * parses it back and binds it. Button taps animate changes within cardFooter and switch the
 * visible card among cardImage, cardDetails, cardVoucher and cardCode. Some taps report onAccept
 * or onProceed through RechargeListener, and others just dismiss. The host may later call
 * showOttApps and showRechargeView, but only after onCreateView has assigned binding.
 */
package com.zenderia.infinity.newActivity.prompt

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import app.adapters.OttAppAdapter
import com.zenderia.infinity.addCard.helper.utils.setDebouncedClickListener
import com.zenderia.infinity.databinding.BottomsheetWatchoLtrCouponBinding
import com.zenderia.infinity.newActivity.model.response.OttApp
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel

class RechargeRewardsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomsheetWatchoLtrCouponBinding
    private lateinit var listener: RechargeListener
    /**
     * Assigned in onCreateView from the arguments that newInstance fills; listener and activity
     * are not, so a sheet the framework recreates closes (its host shows the rewards again).
     */
    private lateinit var voucher: WatchoVoucherModel
    private lateinit var activity: Activity
    /**
     * Stays empty until showOttApps gets a non-empty list, and while empty the titleText tap does
     * nothing.
     */
    private var ottApps: List<OttApp> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::listener.isInitialized) dismiss()
    }

    interface RechargeListener {
        fun onAccept()
        fun onProceed()
    }

    companion object {
        fun newInstance(
            activity: Activity, listener: RechargeListener,
            voucher: WatchoVoucherModel
        ): RechargeRewardsBottomSheet {
            val sheet = RechargeRewardsBottomSheet()
            sheet.listener = listener
            sheet.activity = activity
            // Read back under the same "voucher" key in onCreateView, so the key strings must
            // match.
            sheet.arguments = Bundle().apply { putString("voucher", Gson().toJson(voucher)) }
            // Back press and outside taps do not close the sheet; only applyButton and
            // redeemButton do.
            sheet.isCancelable = false
            return sheet
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        voucher = Gson().fromJson(requireArguments().getString("voucher"), WatchoVoucherModel::class.java)
        binding = BottomsheetWatchoLtrCouponBinding.inflate(inflater, container, false)

        // Despite its name, this button does not dismiss; it brings the details card back in place
        // of the image card.
        binding.closeButton.setDebouncedClickListener {
            TransitionManager.beginDelayedTransition(binding.cardFooter)
            binding.cardDetails.visibility = View.VISIBLE
            binding.cardImage.visibility = View.GONE
        }


        binding.shareButton.setDebouncedClickListener {
            listener.onProceed()
        }

        // Only after showOttApps has supplied apps does this reveal buttonsLayout and retitle
        // codeText, hiding titleText so it cannot be tapped again.
        binding.titleText.setDebouncedClickListener {
            if (ottApps.isNotEmpty()){
                binding.codeText.text = "OTT Apps in this offer"
                binding.buttonsLayout.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
            }
        }
        binding.termsButton.setOnClickListener { onPrimaryClicked(it) }
        binding.copyButton.setOnClickListener { onSecondaryClicked(it) }
        binding.applyButton.setOnClickListener { onCancelClicked(it) }
        binding.redeemButton.setOnClickListener { onDismissClicked(it) }
        // Hidden until the titleText tap above finds OTT apps.
        binding.buttonsLayout.visibility = View.GONE
        binding.setVoucher(voucher)

        return binding.root
    }

    /**
     * Show offer benefit apps in grid view
     */
    fun showOttApps(apps: List<OttApp>) {
        // An empty list is ignored, which leaves any earlier apps and adapter in place.
        if (apps.isNotEmpty()) {
            ottApps = apps
            // The activity from newInstance serves as the context for both the adapter and the
            // grid.
            val adapter = OttAppAdapter(activity, ottApps) { app ->
                onOttAppClicked(app)
            }
            // Five columns, so for example 7 apps fill one full row and two cells of a second.
            binding.recyclerView.layoutManager = GridLayoutManager(activity, 5)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Hides the details card and shows the code card, and needs binding to be assigned first.
     */
    fun showRechargeView(){
        binding.cardDetails.visibility = View.GONE
        binding.cardCode.visibility = View.VISIBLE
    }

    private fun onOttAppClicked(app: OttApp?) {
    }

    /**
     * termsButton replaces the image card with the voucher card and then notifies onAccept.
     */
    private fun onPrimaryClicked(view: View) {
        TransitionManager.beginDelayedTransition(binding.cardFooter)
        binding.cardImage.visibility = View.GONE
        binding.cardVoucher.visibility = View.VISIBLE
        listener.onAccept()
    }

    /**
     * copyButton replaces the details card with the voucher card and then notifies onAccept, as
     * termsButton does.
     */
    private fun onSecondaryClicked(view: View) {
        TransitionManager.beginDelayedTransition(binding.cardFooter)
        binding.cardDetails.visibility = View.GONE
        binding.cardVoucher.visibility = View.VISIBLE
        listener.onAccept()
    }

    /**
     * applyButton and redeemButton both only dismiss, and neither notifies the listener.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }
}
