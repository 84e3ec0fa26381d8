/*
 * Binds the transaction status activity's six views by id from the inflated layout into its
 * package-visible fields, after the base class binds its own views, and sets those fields back to
 * null on unbind.
 */
package com.belretec.intent.modules.status;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenderia.infinity.R;
import com.belretec.intent.common.BaseActivity_ViewBinding;

public class TransactionStatusActivity_ViewBinding<T extends TransactionStatusActivity> extends BaseActivity_ViewBinding<T> {
    public TransactionStatusActivity_ViewBinding(T t, View view) {
        super(t, view);
        // findRequiredViewAsType fails with an error that quotes the description string when the
        // id is absent or the view has another type.
        t.circularProgressBar = Utils.findRequiredViewAsType(view, R.id.circularProgressBar, "field 'circularProgressBar'", ProgressBar.class);
        t.timeTextView = Utils.findRequiredViewAsType(view, R.id.timeTextView, "field 'timeTextView'", TextView.class);
        t.payerVpaTextView = Utils.findRequiredViewAsType(view, R.id.payerVpaTextView, "field 'payerVpaTextView'", TextView.class);
        t.payerNameTextView = Utils.findRequiredViewAsType(view, R.id.payerNameTextView, "field 'payerNameTextView'", TextView.class);
        t.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        t.confirmTextView = Utils.findRequiredViewAsType(view, R.id.confirmTextView, "field 'confirmTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() runs, so the fields below are cleared
        // through this local whatever the base unbind does to target.
        TransactionStatusActivity t = (TransactionStatusActivity) this.target;
        super.unbind();
        // Clearing the references lets the activity stop holding the destroyed layout's views.
        t.circularProgressBar = null;
        t.timeTextView = null;
        t.payerVpaTextView = null;
        t.payerNameTextView = null;
        t.titleTextView = null;
        t.confirmTextView = null;
    }
}
