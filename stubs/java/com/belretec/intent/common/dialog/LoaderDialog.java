/* Stand-in for LoaderDialog of belretec's UPI intent SDK (no public registry): a spinner dialog. */
package com.belretec.intent.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoaderDialog extends Dialog {
    public LoaderDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
