package ui.observers;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.fragments.AddCardFragment;

import com.zenderia.infinity.R;

/**
 * Keeps one progress dialog in PayuUiUtils.progressDialog, shared across fragments.
 */
public final class ProgressDialogObserver<T> implements Observer<T> {
    public final AddCardFragment fragment;

    public ProgressDialogObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if ((Boolean) value) {
            Context context = this.fragment.getContext();
            if (context != null) {
                ProgressDialog dialog = PayuUiUtils.INSTANCE.getProgressDialog();
                // The dialog is built only when none exists. setCancelable(false) stops the user
                // from cancelling it. With no context, nothing is shown.
                if (dialog == null) {
                    dialog = new ProgressDialog(context);
                    PayuUiUtils.INSTANCE.setProgressDialog(dialog);
                    dialog.setMessage(context.getString(R.string.payu_please_wait));
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    dialog.show();
                }
            }
        } else {
            ProgressDialog dialog = PayuUiUtils.INSTANCE.getProgressDialog();
            // Only a showing dialog is dismissed and cleared. A hidden one stays in PayuUiUtils.progressDialog and is
            // shown again on the next true.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                PayuUiUtils.INSTANCE.setProgressDialog(null);
            }
        }

    }
}
