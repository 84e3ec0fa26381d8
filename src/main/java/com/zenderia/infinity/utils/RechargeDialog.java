package com.zenderia.infinity.utils;

import android.app.AlertDialog;

import com.zenderia.infinity.activities.MainActivity2;

/**
 * Tells the user why an action is blocked and offers to recharge; Recharge opens the recharge
 * screen with the given source values.
 */
public class RechargeDialog {
    private final AlertDialog dialog;

    public RechargeDialog(MainActivity2 activity, String message, String source, String argsFromSource) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("Recharge", (d, which) -> activity.openRechargeNow(source, argsFromSource))
                .setNegativeButton("Cancel", (d, which) -> d.dismiss())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
