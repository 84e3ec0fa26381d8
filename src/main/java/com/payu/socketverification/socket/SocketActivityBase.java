/*
 * Shows one progress dialog at a time and turns its back key into a prompt asking whether to
 * cancel the transaction. The dialog is held in a static field, so every instance of every
 * subclass shares it. The optional custom view belongs to each instance and is read only when a
 * new dialog is built. showProgressDialog builds or reuses the dialog, hideProgressDialog
 * dismisses it and forgets it, and the confirmation prompt passes this object to both button
 * listeners.
 */
package com.payu.socketverification.socket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.payu.socketverification.widgets.PayUProgressDialog;

import dialogs.ConfirmCancelListener;
import dialogs.KeepTransactionListener;
import app.logging.Logger2;
import com.zenderia.infinity.R;

/**
 * Base class that shows and hides the shared progress dialog and asks before cancelling a transaction.
 */
@SuppressWarnings({ "WeakerAccess", "JavaDoc" })
public abstract class SocketActivityBase
{

    // Static and shared. Null means no dialog is tracked, so the next show call builds a new one.
    public static PayUProgressDialog progressDialog;
    public View progressDialogView;

    public void hideProgressDialog(Activity activity)
    {
        if (progressDialog != null) {
            if (progressDialog.isShowing() && !activity.isFinishing()) progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing or the activity is finishing, so the next
        // show always starts from a fresh dialog.
        progressDialog = null;
    }

    public void showProgressDialog(final Activity activity)
    {
        Logger2.log("Showing Progress Bar");

        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

            if (progressDialog == null) {

                // The custom view is captured only here. Changing it later has no effect on a
                // dialog that is already built.
                progressDialog = new PayUProgressDialog(activity, progressDialogView);
            }

            progressDialog.setCancelable(false);
            Logger2.log("Progress Dialog " + progressDialog);

            // Without a custom view, the dialog takes its default settings from the activity.
            if (progressDialogView == null) {
                progressDialog.setPayUDialogSettings(activity);
            }

            Logger2.log("Progress Dialog showing" + progressDialog);
            if (progressDialog != null && !progressDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                // show() can throw BadTokenException when the activity window is no longer valid.
                // The exception is only logged, and the key listener is still attached afterwards.
                try {
                    progressDialog.show();
                } catch (WindowManager.BadTokenException e) {
                    if (e.getMessage() != null) Logger2.log("Catched Exception " + e.getMessage());
                }

                progressDialog.setOnKeyListener(new Dialog.OnKeyListener()
                {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                    {
                        // Every key is consumed because the handler returns true. Only back is
                        // acted on: it swaps the progress dialog for the cancel prompt.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            showCancelTransactionDialog(activity);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Asks the user to confirm cancelling the transaction.
     */

    private void showCancelTransactionDialog(final Activity activity)
    {

        // Skipped when the activity is gone, so no dialog is attached to a window that is going
        // away.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.payu_network_dialog);
        // Not cancelable, so the user has to choose one of the two buttons to close it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("Do you really want to cancel the transaction ?");
        dialogBuilder.setPositiveButton("Ok", new ConfirmCancelListener(this));
        dialogBuilder.setNegativeButton("Cancel", new KeepTransactionListener(this, activity));

        dialogBuilder.show();
    }

    // Implemented by subclasses. SocketHandler's version has an empty body.
    public abstract void onTranscationCancelled();

    public View getProgressDialogCustomView()
    {
        return progressDialogView;
    }

    public void setProgressDialogCustomView(View view)
    {
        this.progressDialogView = view;
    }
}
