/*
 * Shows and hides a blocking progress dialog. Static wrappers forward to one shared Companion
 * instance. Passing the dialog returned by one call into the next call, or into dismissDialog,
 * closes the earlier one.
 */
package com.zenderia.infinity.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenderia.infinity.R;

public final class APIClient {
    public static final Companion Companion = new Companion();

    public static final void dismissDialog(final AlertDialog dialog) {
        Companion.dismissDialog(dialog);
    }

    public static final AlertDialog showProgressDialog(Context context, final AlertDialog dialog) {
        return Companion.showProgressDialog(context, dialog);
    }

    public static final class Companion {

        public Companion() {
        }

        public final void dismissDialog(final AlertDialog dialog) {
            // A null or hidden dialog is skipped, so repeated or early calls do nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // Dismisses any showing dialog and shows a new non-cancelable progress dialog
        public final AlertDialog showProgressDialog(Context context, final AlertDialog dialog) {

            if (dialog != null && dialog.isShowing()) {
                dismissDialog(dialog);
            }
            // With a null parent, the layout root's own layout params are not applied.
            View v = LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(v);
            AlertDialog progressDialog = builder.create();
            progressDialog.setCanceledOnTouchOutside(false);
            // The back button and outside touches cannot close it, so only dismiss calls can.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The returned instance is the caller's only handle for closing it later.
            return progressDialog;
        }
    }
}
