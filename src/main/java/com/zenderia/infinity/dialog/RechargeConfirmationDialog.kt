/*
 * Asks the user to confirm a recharge for one customer in a bottom sheet that cannot be cancelled,
 * then passes the answer to a Listener. newInstance stores the CustomerInfoModel as a Parcelable
 * argument. onCreateView reads it back and fills in the name, VC number, customer id, amount and a
 * confirmation message. Each button dismisses the sheet before it calls its listener method.
 */
package com.zenderia.infinity.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenderia.infinity.databinding.RechargeConfirmationDialogBinding
import com.zenderia.infinity.models.CustomerInfoModel

/**
 * Built through newInstance: the customer info is kept in the arguments, the listener only in a
 * field, so a dialog the framework recreates closes.
 */
class RechargeConfirmationDialog : BottomSheetDialogFragment() {

    private lateinit var listener: Listener
    private var activity: Activity? = null
    private lateinit var customerInfo: CustomerInfoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::listener.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The !! throws if the sheet was created without the customerInfo argument, so it has to
        // be built through newInstance.
        customerInfo = requireArguments().getParcelable("customerInfo")!!
        val binding = RechargeConfirmationDialogBinding.inflate(inflater, container, false)

        binding.customerNameText.text = customerInfo.Name
        binding.customerVcNoText.text = customerInfo.VCNo
        binding.customerIdText.text = customerInfo.CustomerId
        // A string template turns the amount into text, whatever its declared type.
        binding.amountActualText.text = "${customerInfo.rechargeAmount}"

        binding.messageText.text = "You are going to recharge ${customerInfo.Name} d2h account. The action requires a confirmation."

        binding.actionRecharge.setOnClickListener(::onConfirmClicked)
        binding.actionCancel.setOnClickListener(::onCancelClicked)

        return binding.root
    }

    /**
     * The sheet is dismissed first, so it is already closing when the listener reacts.
     */
    private fun onConfirmClicked(view: View) {
        dismiss()
        listener.onConfirm()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        listener.onCancel()
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        fun newInstance(
            activity: Activity, listener: Listener, model: CustomerInfoModel
        ) = RechargeConfirmationDialog().apply {
            this.listener = listener
            this.activity = activity
            this.arguments = Bundle().apply { putParcelable("customerInfo", model) }
            // Back presses and outside taps are ignored, so the confirm and cancel buttons are the
            // only way the sheet closes.
            this.isCancelable = false
        }
    }
}
