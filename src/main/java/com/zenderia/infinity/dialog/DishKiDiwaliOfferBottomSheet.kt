/*
 * Shows an offer eligibility response in a bottom sheet that cannot be cancelled, and passes the
 * user's choice to a Listener supplied by the caller. newInstance turns the response into JSON and
 * stores it in the arguments. onCreateView parses it back with Gson, binds it to the layout and
 * connects the action and close controls to the listener. Neither control dismisses the sheet
 * itself, so the listener or the caller has to close it.
 */
package com.zenderia.infinity.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.zenderia.infinity.addCard.helper.utils.setDebouncedClickListener
import com.zenderia.infinity.databinding.DkdOfferBottomSheetBinding
import com.zenderia.infinity.models.dishkidiwali.DishKiDiwaliOfferEligibilityResponse

/**
 * Built through newInstance: the response is kept in the arguments, the listener only in a field,
 * so a sheet the framework recreates closes.
 */
class DishKiDiwaliOfferBottomSheet : BottomSheetDialogFragment() {

    private lateinit var listener: Listener
    private var activity: Activity? = null
    private lateinit var response: DishKiDiwaliOfferEligibilityResponse
    private lateinit var binding: DkdOfferBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::listener.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The response is rebuilt from the JSON string that newInstance stored, each time the view
        // is created.
        response = Gson().fromJson(requireArguments().getString("response"), DishKiDiwaliOfferEligibilityResponse::class.java)
        DkdOfferBottomSheetBinding.inflate(inflater, container, false).also {
            binding = it
            // The action button calls onConfirm and leaves the sheet open.
            it.actionButton.setDebouncedClickListener {
                listener.onConfirm()
            }
            it.imageView.setOnClickListener(::onCloseClicked)
            // The parsed response is passed to the layout's data-binding variable, so the layout's
            // own binding expressions read from it.
            it.offerResponse = response
        }
        return binding.root
    }

    private fun onCloseClicked(view: View) {
        listener.onClose()
    }

    interface Listener {
        fun onConfirm()
        fun onClose()
    }

    companion object {
        fun newInstance(
            activity: Activity,
            listener: Listener,
            response: DishKiDiwaliOfferEligibilityResponse
        ) = DishKiDiwaliOfferBottomSheet().apply {
            this.listener = listener
            this.activity = activity
            this.arguments = Bundle().apply { putString("response", Gson().toJson(response)) }
            // With cancelling turned off, a back press or an outside tap does not close the sheet,
            // and it stays up until something calls dismiss.
            this.isCancelable = false
        }
    }
}
