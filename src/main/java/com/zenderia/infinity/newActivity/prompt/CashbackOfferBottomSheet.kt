/*
 * Shows a cashback offer in a bottom sheet that cannot be cancelled by back press or outside tap.
 * newInstance stores the offer as JSON in the arguments and keeps the listener and activity in
 * fields. onCreateView parses the offer back, binds it and wires the buttons. The host learns of
 * choices through CashbackListener. It may call showOfferApplied only after the view exists,
 * because binding is assigned in onCreateView.
 */
package com.zenderia.infinity.newActivity.prompt

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zenderia.infinity.addCard.helper.utils.setDebouncedClickListener
import com.zenderia.infinity.databinding.CashbackOfferBottomSheetBinding
import com.zenderia.infinity.newActivity.model.response.LTRSubsEligibilityResponse

class CashbackOfferBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: CashbackOfferBottomSheetBinding
    /**
     * Set by newInstance; the offer data is kept in the arguments, the listener is not, so a sheet
     * recreated by the framework closes (its host shows the offer again).
     */
    private lateinit var listener: CashbackListener
    /**
     * Parsed again from the arguments each time the view is created, so it survives recreation
     * even though the listener does not.
     */
    private lateinit var offerData: LTRSubsEligibilityResponse.Data
    private lateinit var activity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::listener.isInitialized) dismiss()
    }

    interface CashbackListener {
        fun onAccept()
        fun onProceed()
        fun onClose()
    }

    companion object {
        fun newInstance(
            activity: Activity,
            listener: CashbackListener,
            data: LTRSubsEligibilityResponse.Data
        ): CashbackOfferBottomSheet {
            val sheet = CashbackOfferBottomSheet()
            sheet.listener = listener
            sheet.activity = activity
            // The offer travels as a JSON string rather than a Parcelable, and onCreateView reads
            // it back under the same "offerData" key.
            sheet.arguments = Bundle().apply { putString("offerData", Gson().toJson(data)) }
            // With this false, only the buttons that call dismiss can close the sheet.
            sheet.isCancelable = false
            return sheet
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireArguments throws if the sheet was built without newInstance, since only
        // newInstance sets the arguments.
        offerData = Gson().fromJson(requireArguments().getString("offerData"), LTRSubsEligibilityResponse.Data::class.java)
        binding = CashbackOfferBottomSheetBinding.inflate(inflater, container, false)

        binding.actionGetOffer.setDebouncedClickListener {
            listener.onProceed()
        }

        // Each tap flips the terms between shown and gone, and they start in whatever state the
        // layout declares.
        binding.actionOfferInfo.setDebouncedClickListener {
            if (binding.termsText.isVisible) {
                binding.termsText.visibility = View.GONE
            } else {
                binding.termsText.visibility = View.VISIBLE
            }
        }

        // Ignore notifies onAccept and then dismisses, while Done dismisses first and then
        // notifies onClose.
        binding.actionIgnore.setOnClickListener { onAcceptClicked(it) }
        binding.actionDone.setOnClickListener { onCloseClicked(it) }
        // The OTT app list is always hidden in this sheet, whatever the offer holds.
        binding.containerOttApps.visibility = View.GONE
        binding.setData(offerData)
        // offerTnC is treated as HTML markup, so its tags are rendered rather than shown as text.
        binding.termsText.text = Html.fromHtml(offerData.offerTnC)
        return binding.root
    }

    private fun onAcceptClicked(view: View) {
        // Animates any layout change the listener makes in cardRootOffer before the sheet is
        // dismissed.
        TransitionManager.beginDelayedTransition(binding.cardRootOffer)
        listener.onAccept()
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        listener.onClose()
    }


    /**
     * Show offer applied sucessfullly view
     * @param message Optional message appears after applying offer
     */
    fun showOfferApplied(message: String?) {
        // Swaps the offer card for the confirmation card, and the confirmation text falls back to
        // a default when message is null.
        binding.cardOffer.visibility = View.GONE
        binding.cardOfferSwitched.visibility = View.VISIBLE
        binding.ottAppsInfoText.text = message ?:"Offer applied successfully!"
    }
}
