package app.analytics;

import android.app.Activity;
import android.app.AlertDialog;

/** Error messages of the sign-in screen, in a plain alert with one OK button. */
public class AnalyticsTracker {

    private final Activity activity;

    public AnalyticsTracker(Activity activity) {
        this.activity = activity;
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
