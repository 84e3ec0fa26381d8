// Stand-in for the PayU socket-verification SDK's progress dialog (no public registry): the merchant's
// view, or a plain spinner with a word on it.
package com.payu.socketverification.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PayUProgressDialog extends Dialog {
    public PayUProgressDialog(Context context, View customView) {
        super(context);
        if (customView != null) setContentView(customView);
    }

    /** The default look: a spinner and "Please wait". */
    public void setPayUDialogSettings(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("Please wait");
        text.setPadding(24, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
