/*
 * Shows three dialogs, each built from its own view-binding layout inside an AppCompat AlertDialog
 * whose window background is made transparent. Each method fills text from its arguments and wires
 * button clicks that dismiss the dialog. The confirm and input dialogs then report the click to
 * the caller through the ConfirmListener or InputListener interface declared below.
 */
package com.zenderia.infinity.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenderia.infinity.databinding.CommonDialogBinding
import com.zenderia.infinity.databinding.CommonInfoDialogBinding
import com.zenderia.infinity.databinding.DialogCommonInputBinding

class DialogsUtil {

    companion object {
        /**
         * Shows the dialog at once and also returns it, so the caller can dismiss it later. The
         * title is always set, but message and button labels keep the layout's defaults when null
         * or empty. An empty or null positiveText hides that button completely.
         */
        fun showConfirmDialog(
            context: Context,
            description: String?,
            title: String,
            positiveText: String?,
            negativeText: String?,
            listener: ConfirmListener
        ): AlertDialog {
            val inflater = LayoutInflater.from(context)
            val binding = CommonDialogBinding.inflate(inflater, null, false)
            val dialog = AlertDialog.Builder(context)
                .setView(binding.root)
                .create()
            // Only touches outside are blocked; the dialog's own cancelable flag is left at its
            // default, so the back key can still close it without any listener call.
            dialog.setCanceledOnTouchOutside(false)
            // Clears the default dialog frame so only the inflated layout's own background shows.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            binding.titleText.text = title
            if (!description.isNullOrEmpty()) {
                binding.messageText.text = description
            }
            if (!negativeText.isNullOrEmpty()) {
                binding.negativeButton.text = negativeText
            }
            if (!positiveText.isNullOrEmpty()) {
                binding.positiveButton.text = positiveText
            } else {
                binding.positiveButton.visibility = View.GONE
            }
            // Both handlers dismiss before calling the listener, so the dialog is already closing
            // when the callback runs.
            binding.negativeButton.setOnClickListener {
                dialog.dismiss()
                listener.onConfirm()
            }
            binding.positiveButton.setOnClickListener {
                dialog.dismiss()
                listener.onCancel()
            }
            dialog.show()
            return dialog
        }

        /**
         * Unlike the other two methods, this returns nothing, and outside-touch cancel is left at
         * its default. When negativeText is null or empty, the cancel button is hidden, leaving
         * submit as the only button.
         */
        fun showInputDialog(
            context: Context,
            title: String?,
            description: String,
            editTexthint: String?,
            negativeText: String?,
            positiveText: String?,
            listener: InputListener
        ) {
            val inflater = LayoutInflater.from(context)
            val binding = DialogCommonInputBinding.inflate(inflater, null, false)
            val dialog = AlertDialog.Builder(context)
                .setView(binding.root)
                .create()
            binding.messageText.text = description
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            if (!title.isNullOrEmpty()) {
                binding.titleText.text = title
            }
            if (!editTexthint.isNullOrEmpty()) {
                binding.inputLayout.hint = editTexthint
            }
            if (!positiveText.isNullOrEmpty()) {
                binding.positiveAction.text = positiveText
            }
            if (!negativeText.isNullOrEmpty()) {
                binding.negativeAction.text = negativeText
            } else {
                binding.negativeAction.visibility = View.GONE
            }
            // Only an empty field is rejected, so input such as a single space still passes. On
            // rejection the error is shown on the field and the dialog stays open.
            binding.positiveAction.setOnClickListener {
                val value = binding.inputField.text
                if (value == null || value.isEmpty()) {
                    binding.inputField.error = "Enter valid data"
                    binding.inputField.requestFocus()
                } else {
                    dialog.dismiss()
                    listener.onSubmit(value.toString())
                }
            }
            binding.negativeAction.setOnClickListener {
                dialog.dismiss()
                listener.onCancel()
            }
            dialog.show()
        }

        /**
         * The close button only dismisses the dialog, and no callback is given. The returned
         * dialog lets the caller close it from code.
         */
        fun showMessageDialog(context: Context, title: String?, description: String): AlertDialog {
            val inflater = LayoutInflater.from(context)
            val binding = CommonInfoDialogBinding.inflate(inflater, null, false)
            val dialog = AlertDialog.Builder(context).setView(binding.root).create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            binding.messageText.text = description
            if (!title.isNullOrEmpty()) {
                binding.titleText.text = title
            }
            binding.closeButton.setOnClickListener { dialog.dismiss() }
            dialog.show()
            return dialog
        }
    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * onSubmit receives the field's text as a String and is called only when that text is
     * non-empty.
     */
    interface InputListener {
        fun onSubmit(number: String)
        fun onCancel()
    }
}
