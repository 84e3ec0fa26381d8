/*
 * Keeps one progress dialog, shared through PayuUiUtils.INSTANCE, in step with the observed flag.
 * True shows it and creates a non-cancelable please-wait dialog on first use. False dismisses it
 * and clears the stored reference.
 */
package ui.observers;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;
import com.payu.ui.model.utils.PayuUiUtils;
import com.payu.ui.view.fragments.SavedCardsFragment;

public final class ProgressDialogObserver2<T> implements Observer<T> {
    public final SavedCardsFragment fragment;

    public ProgressDialogObserver2(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        if ((Boolean) value) {
            Context context = this.fragment.getContext();
            if (context != null) {
                ProgressDialog dialog = PayuUiUtils.INSTANCE.getProgressDialog();
                // The new dialog is stored before it is shown, so a later false emission can find
                // it through the same holder.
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
            // If the stored dialog exists but is not showing, it is neither dismissed nor cleared,
            // so the next true emission shows that same instance again.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                PayuUiUtils.INSTANCE.setProgressDialog(null);
            }
        }
    }
}
