package ui.observers;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;
import com.payu.ui.model.utils.f_2;
import com.payu.ui.view.fragments.SavedCardsFragment;

public final class ProgressDialogObserver2<T> implements Observer {
    public final SavedCardsFragment fragment;

    public ProgressDialogObserver2(SavedCardsFragment savedCardsFragment) {
        this.fragment = savedCardsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        if ((Boolean) obj) {
            Context context = this.fragment.getContext();
            if (context != null) {
                // The dialog lives in a static field, so every screen using it shares one
                // instance.
                ProgressDialog dialog = f_2.f;
                if (dialog == null) {
                    // The dialog is built once with the current context and reused on later true
                    // values.
                    f_2.f = new ProgressDialog(context);
                    f_2.f.setMessage(context.getString(R.string.payu_please_wait));
                    // Not cancelable, so only a false value hides it.
                    f_2.f.setCancelable(false);
                    f_2.f.show();
                } else {
                    dialog.show();
                }
            }
        } else {
            ProgressDialog dialog = f_2.f;
            if (dialog != null && dialog.isShowing()) {
                f_2.f.dismiss();
                // Cleared after dismissing, so the next true value builds a fresh dialog with the
                // context current at that time.
                f_2.f = null;
            }
        }
    }
}
