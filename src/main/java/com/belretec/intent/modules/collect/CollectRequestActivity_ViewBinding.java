/*
 * Connects CollectRequestActivity's four view fields to views in its layout by id, after the base
 * binding has run, and sets them back to null on unbind.
 */
package com.belretec.intent.modules.collect;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenderia.infinity.R;
import com.belretec.intent.common.BaseActivity_ViewBinding;

public class CollectRequestActivity_ViewBinding<T extends CollectRequestActivity> extends BaseActivity_ViewBinding<T> {

    public CollectRequestActivity_ViewBinding(T target, View view) {
        super(target, view);

        // Looks up the id and casts it to the given type. The quoted field name is used in the
        // error raised when the view is missing.
        target.circularProgressBar = Utils.findRequiredViewAsType(view, R.id.circularProgressBar, "field 'circularProgressBar'", ProgressBar.class);
        target.timeTextView = Utils.findRequiredViewAsType(view, R.id.timeTextView, "field 'timeTextView'", TextView.class);
        target.payerVpaTextView = Utils.findRequiredViewAsType(view, R.id.payerVpaTextView, "field 'payerVpaTextView'", TextView.class);
        target.payerNameTextView = Utils.findRequiredViewAsType(view, R.id.payerNameTextView, "field 'payerNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps a reference to the activity across the base unbind call, so its
        // fields can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        // Clearing these drops the activity's references to its views once binding ends.
        target.circularProgressBar = null;
        target.timeTextView = null;
        target.payerVpaTextView = null;
        target.payerNameTextView = null;
    }
}
