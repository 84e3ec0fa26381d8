/*
 * Closes the fragment's error dialog; when dismissOnClose is false it first pops the host's back
 * stack, leaving the screen, before dismissing.
 */
package com.zenderia.infinity.fragments;

import androidx.fragment.app.DialogFragment;

import listener.DialogCloseListener;

public final class DialogCloseHandler implements DialogCloseListener {
    public final boolean dismissOnClose;

    public final UpdateGeoLocationFragment fragment;

    public DialogCloseHandler(boolean dismissOnClose,
                              UpdateGeoLocationFragment fragment) {
        this.dismissOnClose = dismissOnClose;
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        if (!this.dismissOnClose) {
            UpdateGeoLocationFragment.mainActivityOf(this.fragment).getSupportFragmentManager().popBackStack();
        }

        // The dialog is read at close time, so this acts on whichever dialog the fragment holds
        // then.
        DialogFragment dialog = this.fragment.getErrorDialog();
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
