/*
 * Forwards every click on the view it is attached to as one onSelected call on the held
 * BankSelectionListener.
 */
package app.payment.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final BankSelectionListener listener;

    public ActionClickListener(BankSelectionListener dialog) {
        this.listener = dialog;
    }

    @Override
    public final void onClick(View v) {
        listener.onSelected();
    }
}
