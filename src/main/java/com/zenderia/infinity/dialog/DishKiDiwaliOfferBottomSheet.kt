package com.zenderia.infinity.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenderia.infinity.addCard.helper.utils.setDebouncedClickListener
import com.zenderia.infinity.databinding.DkdOfferBottomSheetBinding
import com.zenderia.infinity.models.dishkidiwali.DishKiDiwaliOfferEligibilityResponse

/**
 * Listener and response are lateinit and set only by newInstance, so the sheet must be built
 * through it; a recreated instance would throw on first access.
 */
class DishKiDiwaliOfferBottomSheet : BottomSheetDialogFragment() {

    private lateinit var listener: Listener
    private var activity: Activity? = null
    private lateinit var response: DishKiDiwaliOfferEligibilityResponse
    private lateinit var binding: DkdOfferBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned inside also before root is returned, so it is set whenever the
        // view exists.
        DkdOfferBottomSheetBinding.inflate(inflater, container, false).also {
            binding = it
            // Debounced so rapid taps do not fire onConfirm more than once; the sheet does not
            // dismiss itself, so the listener must.
            it.actionButton.setDebouncedClickListener {
                listener.onConfirm()
            }
            it.imageView.setOnClickListener(::onCloseClicked)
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
            this.response = response
            // Not cancelable, so back press and outside taps are ignored; only the close image or
            // the listener can end it.
            this.isCancelable = false
        }
    }
}
