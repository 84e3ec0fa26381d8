/*
 * Shows a progress dialog built from progress_dialog_layout and hides it again. Callers keep the
 * returned dialog and pass it back to dismiss, or to showProgressDialog, which closes one that is
 * already showing before opening a new one.
 */
package com.zenderia.infinity.network

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.zenderia.infinity.R

class APIClient {

    companion object {

        @JvmStatic
        fun showProgressDialog(context: Context, dialog: AlertDialog?): AlertDialog? {

            if (dialog?.isShowing == true)
                dismiss(dialog)

            val progressBarView = LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, null)

            val alertDialogBuilder = AlertDialog.Builder(context)
            alertDialogBuilder.setView(progressBarView)
            val alertDialog = alertDialogBuilder.create()
            // Neither touching outside nor pressing back closes it, so it stays up until dismiss
            // is called.
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            alertDialog.show()
            return alertDialog
        }

        @JvmStatic
        fun dismiss(dialog : AlertDialog?) {
            dialog?.let { if (it.isShowing) it.dismiss() }
        }

    }
}
