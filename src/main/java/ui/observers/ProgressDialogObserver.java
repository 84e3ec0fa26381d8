package ui.observers;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.payu.ui.model.utils.f_2;
import com.payu.ui.view.fragments.AddCardFragment;

import com.zenderia.infinity.R;

/**
 * Keeps one progress dialog in the static f_2.f, shared across fragments.
 */
public final class ProgressDialogObserver<T> implements Observer {
    public final AddCardFragment fragment;

    public ProgressDialogObserver(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        if ((Boolean) value) {
            Context context = this.fragment.getContext();
            if (context != null) {
                ProgressDialog dialog = f_2.f;
                // The dialog is built only when none exists. setCancelable(false) stops the user
                // from cancelling it. With no context, nothing is shown.
                if (dialog == null) {
                    f_2.f = new ProgressDialog(context);
                    f_2.f.setMessage(context.getString(R.string.payu_please_wait));
                    f_2.f.setCancelable(false);
                    f_2.f.show();
                } else {
                    dialog.show();
                }
            }
        } else {
            ProgressDialog dialog = f_2.f;
            // Only a showing dialog is dismissed and cleared. A hidden one stays in f_2.f and is
            // shown again on the next true.
            if (dialog != null && dialog.isShowing()) {
                f_2.f.dismiss();
                f_2.f = null;
            }
        }

    }
}
