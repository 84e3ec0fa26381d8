/* Stand-in for ErrorDialog of belretec's UPI intent SDK (no public registry): the dialog shown while the
   SDK fetches or retries; a spinner. */
package com.belretec.intent.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ErrorDialog extends Dialog {
    public ErrorDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
