/*
 * Connects the recharge confirmation dialog to HomeScreenPostLoginFragment. Confirming starts the
 * deep-link recharge for the fragment's current guestCustomer, and cancelling does nothing.
 */
package com.zenderia.infinity.fragments;

import com.zenderia.infinity.dialog.RechargeConfirmationDialog;

class RechargeConfirmationListener implements RechargeConfirmationDialog.Listener {
    private final HomeScreenPostLoginFragment fragment;

    RechargeConfirmationListener(HomeScreenPostLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.startDeepLinkRecharge(fragment.guestCustomer);
    }

    @Override
    public void onCancel() {

    }
}
