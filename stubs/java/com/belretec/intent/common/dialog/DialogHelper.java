/* Stand-in for DialogHelper of belretec's UPI intent SDK (no public registry): plain alert dialogs. */
package com.belretec.intent.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogHelper {
    private DialogHelper() {}

    public static void show(Context context, String message, String positive, final DialogCallback callback) {
        show(context, null, message, positive, null, callback);
    }

    public static void show(Context context, String title, String message, String positive, String negative,
            final DialogCallback callback) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positive, (d, w) -> callback.onPositive());
        if (negative != null) b.setNegativeButton(negative, (d, w) -> callback.onNegative());
        b.show();
    }

    public static void showDialog(Context context, String message, String positive) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(positive, null).show();
    }
}
