/*
 * Shows the app's dialogs and sends analytics events. Static helpers show a styled message box,
 * log Firebase screen views and named events, push events through
 * Application.getCleverTapInstance(), and take the last segment of a slash path. The instance
 * methods use the Context given to the constructor, which they cast to AppCompatActivity. Each
 * shows an alert with a server message. On Ok it either just closes the alert, finishes the
 * activity, or ends the whole app.
 */
package com.zenderia.infinity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.Objects;

public class DialogHelper {
    /**
     * Held only for the instance methods, which cast it to AppCompatActivity to check whether it
     * is finishing and to close it.
     */
    private Context context;
    public DialogHelper(Context context){
        this.context=context;
    }

    /**
     * Returns without showing anything when the activity is already finishing. The Ok button in
     * custom_dialog_box closes the box through dismissDialog.
     */
    public static void showHtmlDialog(Context context, Spanned content) {
        if (context == null || ((Activity)context).isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.custom_dialog_box);
        if(dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

       // Both views are looked up in custom_dialog_box, so that layout must contain tv_dialog and
       // ok, or the calls below fail on a null view.
       TextView tvDialog= dialog.findViewById(R.id.tv_dialog);
        tvDialog.setText(content);
        Button button = dialog.findViewById(R.id.ok);
        button.setOnClickListener(v -> dismissDialog(dialog,v));

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    /**
     * Returns the text after the last slash, so "media/img/a.png" gives "a.png". String.split
     * drops trailing empty pieces, so "a/b/" gives "b". A path made only of slashes splits to
     * nothing and is returned as it is.
     */
    public static String getLastSegment(String path) {
        if (path == null || path.isEmpty()) return path;
        String[] words = path.split("/");
        if (words.length == 0) return path;
        return words[words.length - 1];
    }
    /**
     * Dismisses only a dialog that is still on screen, so a second tap after it has closed does
     * nothing.
     */
    private static void dismissDialog(final Dialog dialog, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    /**
     * Ends every activity in this task and then stops the process with status 0, so nothing keeps
     * running after the Ok tap.
     */
    private void exitApp(final DialogInterface dialog, int which) {
        dialog.cancel();
        ((AppCompatActivity) this.context).finishAffinity();
        System.exit(0);
    }

    private void finishActivity(final DialogInterface dialog, int which) {
        dialog.cancel();
        ((AppCompatActivity)this.context).finish();
    }

    /**
     * The instance is checked with requireNonNull. When it is null, the exception is caught and
     * printed like any thrown by pushEvent, so the event is dropped without failing the caller.
     */
    public static void pushCleverTapEvent(Map eventData,String eventName){
        try {
            Objects.requireNonNull(Application.getCleverTapInstance()).pushEvent(eventName,eventData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a SCREEN_VIEW whose screen name is the activity argument and whose screen class is
     * always "MainActivity".
     */
    public static void logScreenView(Context context,String activity, String component) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, activity);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity");
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Spaces become underscores in the event name, action and actionName, so "Buy Now" is sent as
     * "Buy_Now". The action argument must be non-null. image_name is added only when actionName
     * has text, while source and medium are fixed values. The application context is used, so no
     * caller context is needed.
     */
    public  static  void logFirebaseEvent(String eventName, String action,String actionName){
        Bundle params = new Bundle();
        params.putString("event", action.replace(" ","_"));
        if(actionName!=null && !actionName.isEmpty()) {
            params.putString("image_name", actionName.replace(" ","_"));
        }
        params.putString("source","MA");
        params.putString("medium","Infinity");
        eventName=eventName.replace(" ","_");
        FirebaseAnalytics analytics= FirebaseAnalytics.getInstance(Application.getAppContext());
        analytics.logEvent(eventName,params);
    }

    /**
     * Returns without showing anything when the activity is finishing or the message is null or
     * empty.
     */
    public void showErrorDialog(final String message) {
        if (this.context == null || ((AppCompatActivity)this.context).isFinishing()){
            return;
        }

        if(message == null || message.equalsIgnoreCase("")) return;

        String serverMessage = message;
        // Server messages tagged with these markers are split on "|" and only the second part is
        // shown, for example "CustomErrMsg|Try later" shows "Try later". A marked message with no
        // second part after "|" is shown whole.
        if (serverMessage.split("\\|").length < 2) {
            // Nothing to split off; the whole message is shown.
        } else if (serverMessage.contains("CustomErrMsg")) {
            serverMessage = serverMessage.split("\\|")[1];
        } else if (serverMessage.contains("CustomErrCode")) {
            serverMessage = serverMessage.split("\\|")[1];
        } else if (serverMessage.contains("CustomErrorCode")) {
            serverMessage = message.split("\\|")[1];
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
        // The later setCancelable(true) in the chain below overrides this, so the back key can
        // close the dialog. Ok only cancels the dialog and leaves the activity open.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(serverMessage)
                .setCancelable(true)
                .setPositiveButton("Ok",
                        (dialog, id) -> cancelDialog(dialog, id));

        AlertDialog alertDialog = alertDialogBuilder.create();
        // Any exception from show is printed, and the method returns normally.
        try {
            if (this.context == null) return;
            if (alertDialog != null) alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the message the same way as showErrorDialog, but Ok runs exitApp and ends the app.
     */
    public void showErrorDialogExit(final String message) {
        if (this.context == null || ((AppCompatActivity)this.context).isFinishing()) {
            return;
        }

        if(message == null || message.equalsIgnoreCase("")) return;

        String serverMessage = message;
        if (serverMessage.split("\\|").length < 2) {
            // Nothing to split off; the whole message is shown.
        } else if (serverMessage.contains("CustomErrMsg")) {
            serverMessage = serverMessage.split("\\|")[1];
        } else if (serverMessage.contains("CustomErrCode")) {
            serverMessage = serverMessage.split("\\|")[1];
        } else if (serverMessage.contains("CustomErrorCode")) {
            serverMessage = serverMessage.split("\\|")[1];
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(serverMessage)
                .setCancelable(true)
                .setPositiveButton("Ok",
                        (dialog, id) -> exitApp(dialog, id));

        AlertDialog alertDialog = alertDialogBuilder.create();
        try {
            if (this.context == null) return;
            if (alertDialog != null) alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as showErrorDialog, except that Ok runs finishActivity, which closes only this
     * activity.
     */
    public void showErrorDialogFinish(final String message) {
        if (this.context == null || ((AppCompatActivity)this.context).isFinishing()) {
            return;
        }

        if(message == null || message.equalsIgnoreCase("")) return;

        String serverMessage = message;
        if (serverMessage.split("\\|").length < 2) {
            // Nothing to split off; the whole message is shown.
        } else if (serverMessage.contains("CustomErrMsg")) {
            serverMessage = serverMessage.split("\\|")[1];
        } else if (serverMessage.contains("CustomErrCode")) {
            serverMessage = serverMessage.split("\\|")[1];
        } else if (serverMessage.contains("CustomErrorCode")) {
            serverMessage = serverMessage.split("\\|")[1];
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(serverMessage)
                .setCancelable(true)
                .setPositiveButton("Ok",
                        (dialog, id) -> finishActivity(dialog, id));

        AlertDialog alertDialog = alertDialogBuilder.create();
        try {
            if (this.context == null) return;
            if (alertDialog != null) alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
