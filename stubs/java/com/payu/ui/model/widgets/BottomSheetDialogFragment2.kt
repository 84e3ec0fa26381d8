// Stand-in for the PayU CheckoutPro UI SDK's bottom sheet (billing service, no public registry): shows
// the layout passed under "layoutId" and hands its view to the listener to fill; tells it when the sheet is dismissed.
package com.payu.ui.model.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomSheetDialogFragment2 : BottomSheetDialogFragment() {

    interface BottomSheetListener {
        fun setupEmiTenureList(view: View, bottomSheet: BottomSheetDialogFragment2)
        fun onNoOp()
    }

    private var listener: BottomSheetListener? = null

    fun setBottomSheetListener(listener: BottomSheetListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(requireArguments().getInt("layoutId"), container, false)
        listener?.setupEmiTenureList(view, this)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onNoOp()
    }
}
