/*
 * Builds modal AlertDialogs from inflated layouts and routes button taps to listeners the caller
 * supplies. showMessageDialog is a static method, while the confirm and input dialogs are reached
 * through the shared Companion instance of DialogHelper. Each builder inflates a layout, makes the
 * window background transparent and fills the title and button texts only when they are given.
 * When the negative text is empty, the builders hide that button. Clicks go to static handlers
 * that dismiss the dialog before calling the listener.
 */
package com.zenderia.infinity.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenderia.infinity.R;

import app.databinding.CommonDialogBinding;
import app.databinding.CommonInputDialogBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DialogsUtil {
    /**
     * A shared helper instance that holds no state; the marker constructor only delegates to the
     * no-argument one.
     */
    public static final DialogHelper Companion = new DialogHelper(null);

    // 1. Single Action Listener
    public interface ConfirmListener {
        /**
         * Called once per tap on the positive button, after the dialog has been dismissed.
         */
        void onConfirm();
        /**
         * In this class it is called only by the negative button's handler, not when the dialog
         * closes some other way.
         */
        void onCancel();
    }

    // 2. Input Listener
    public interface InputListener {
        /**
         * Receives the non-empty text the user entered.
         */
        void onSubmit(String data);
        void onCancel();
    }

    /**
     * Information popup: the message, the title when one is given, and a close button that only
     * dismisses it (DialogsUtil.kt's showMessageDialog). The dialog is returned to the caller.
     */
    public static AlertDialog showMessageDialog(Context context, String title, String description) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_common_info, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(root).create();
        // Outside touches do not close the popup, which leaves the close button or a back press to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) root.findViewById(R.id.messageText)).setText(description);
        if (title != null && !title.isEmpty()) ((TextView) root.findViewById(R.id.titleText)).setText(title);
        root.findViewById(R.id.closeButton).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    // Static Helper (Equivalent to companion object)
    public static final class DialogHelper {
        public DialogHelper() {
        }

        public DialogHelper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 1. Single Action Popup (OK / Cancel)
         */
        public final AlertDialog showConfirmDialog(
                Context context,
                String title,
                String message,
                String negativeText,
                String positiveText,
                DialogsUtil.ConfirmListener listener
        ) {
            // When positiveText is null or empty, the positive button keeps its layout text. The
            // negative button is hidden in that case instead, which leaves a single-action popup.
            LayoutInflater inflater = LayoutInflater.from(context);
            CommonDialogBinding binding = CommonDialogBinding.inflate(inflater, null, false);

            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(binding.getRoot())
                    .create();

            dialog.setCanceledOnTouchOutside(false);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            binding.tvMessage.setText(message);

            if (title != null && title.length() > 0) {
                binding.tvTitle.setText(title);
            }

            if (positiveText != null && positiveText.length() > 0) {
                binding.actionPositive.setText(positiveText);
            }

            if (negativeText != null && negativeText.length() > 0) {
                binding.actionNegative.setText(negativeText);
            } else {
                binding.actionNegative.setVisibility(View.GONE);
            }

            // Both handlers dismiss first and then call the listener, so the listener runs with
            // the dialog already dismissed.
            binding.actionPositive.setOnClickListener(v ->
                    DialogsUtil.DialogHelper.onConfirmClick(dialog, listener, v)
            );
            binding.actionNegative.setOnClickListener(v ->
                    DialogsUtil.DialogHelper.onConfirmCancelClick(dialog, listener, v)
            );
            dialog.show();
            // The dialog is returned so the caller can dismiss it later.
            return dialog;
        }

        /**
         * Dismisses the dialog and confirms.
         */
        public static final void onConfirmClick(
                AlertDialog dialog,
                DialogsUtil.ConfirmListener listener,
                View view
        ) {
            dialog.dismiss();
            listener.onConfirm();
        }

        /**
         * Dismisses the dialog and cancels.
         */
        public static final void onConfirmCancelClick(
                AlertDialog dialog,
                DialogsUtil.ConfirmListener listener,
                View view
        ) {
            dialog.dismiss();
            listener.onCancel();
        }

        /**
         * 2. Single Input Dialog
         */
        public final void showInputDialog(
                Context context,
                String title,
                String message,
                String hintText,
                String negativeText,
                String positiveText,
                InputListener listener
        ) {
            // Unlike the confirm dialog, outside-touch cancelling keeps its default and nothing is
            // returned. Closing the dialog without a button calls neither listener method.
            LayoutInflater inflater = LayoutInflater.from(context);
            CommonInputDialogBinding binding = CommonInputDialogBinding.inflate(inflater, null, false);

            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(binding.getRoot())
                    .create();

            binding.tvMessage.setText(message);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            if (title != null && title.length() > 0) {
                binding.tvTitle.setText(title);
            }

            if (hintText != null && hintText.length() > 0) {
                binding.etBox.setHint(hintText);
            }

            if (positiveText != null && positiveText.length() > 0) {
                binding.actionPositive.setText(positiveText);
            }

            if (negativeText != null && negativeText.length() > 0) {
                binding.actionNegative.setText(negativeText);
            } else {
                binding.actionNegative.setVisibility(View.GONE);
            }

            // The positive handler gets the binding, so it reads and flags the input field at tap
            // time rather than when the dialog is built.
            binding.actionPositive.setOnClickListener(v ->
                    onSubmitClick(binding, dialog, listener, v)
            );

            binding.actionNegative.setOnClickListener(v ->
                    onInputCancelClick(dialog, listener, v)
            );

            dialog.show();
        }

        /**
         * Submits the entered text, or flags the field when it is empty.
         */
        public static final void onSubmitClick(
                CommonInputDialogBinding binding,
                AlertDialog dialog,
                DialogsUtil.InputListener listener,
                View view
        ) {
            // Only a zero-length entry is refused, so whitespace-only text is accepted. On refusal
            // the dialog stays open, shows the error and puts focus back on the field.
            CharSequence input = binding.etInputField.getText();

            if (input == null || input.length() == 0) {
                binding.etInputField.setError("Enter valid data");
                binding.etInputField.requestFocus();
            } else {
                dialog.dismiss();
                // The text is copied to a String before the listener receives it.
                listener.onSubmit(input.toString());
            }
        }

        /**
         * Dismisses the input dialog and cancels.
         */
        public static final void onInputCancelClick(
                AlertDialog dialog,
                DialogsUtil.InputListener listener,
                View view
        ) {
            dialog.dismiss();
            listener.onCancel();
        }
    }
}
