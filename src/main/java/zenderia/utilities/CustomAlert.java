package zenderia.utilities;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a service message in a plain alert with a single OK button.
 */
public class CustomAlert {

    public void showAlert(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
