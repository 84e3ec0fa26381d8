/*
 * Shows a dialog inflated from the manual box layout, which the user closes with its close button
 * or with back. show needs only an Activity and keeps no state between calls.
 */
package com.zenderia.infinity.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.zenderia.infinity.R
import com.zenderia.infinity.databinding.ManualBoxBinding

class TileInstructions {
    companion object {

        /**
         * The view argument is ignored, and only the dialog is dismissed.
         */
        private fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        fun show(activity: Activity) {
            val dialog = Dialog(activity, R.style.DialogThemeQuickBox)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // This lets a back press cancel the dialog as well as the close button.
            dialog.setCancelable(true)

            val view = ManualBoxBinding.inflate(LayoutInflater.from(activity))

            dialog.setContentView(view.root)
            dialog.window?.run {
                // The window background is fully transparent, so only the inflated layout's own
                // drawing shows.
                setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            }

            view.closeButton.setOnClickListener {
                dismissDialog(dialog, it)
            }

            dialog.show()
        }
    }
}
