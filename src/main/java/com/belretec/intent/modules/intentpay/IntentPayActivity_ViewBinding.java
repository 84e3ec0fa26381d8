/*
 * Assigns IntentPayActivity's seven view fields by id from the inflated view tree after the base
 * class binds its own, and clears them again on unbind.
 */
package com.belretec.intent.modules.intentpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenderia.infinity.R;
import com.belretec.intent.common.BaseActivity_ViewBinding;

public class IntentPayActivity_ViewBinding<T extends IntentPayActivity> extends BaseActivity_ViewBinding<T> {
  public IntentPayActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so the
    // layout must contain all seven views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.payeeNameTextView = Utils.findRequiredViewAsType(source, R.id.payeeNameTextView, "field 'payeeNameTextView'", TextView.class);
    target.merchantTxnIdTextView = Utils.findRequiredViewAsType(source, R.id.merchantTxnIdTextView, "field 'merchantTxnIdTextView'", TextView.class);
    target.payusinglabelTextView = Utils.findRequiredViewAsType(source, R.id.payusinglabelTextView, "field 'payusinglabelTextView'", TextView.class);
    target.merchantImageView = Utils.findRequiredViewAsType(source, R.id.merchantImageView, "field 'merchantImageView'", ImageView.class);
    target.merchantImageLinearLayout = Utils.findRequiredViewAsType(source, R.id.merchantImageLinearLayout, "field 'merchantImageLinearLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    // The target is cast before super.unbind() runs, and its fields are then nulled so the
    // activity no longer references these views.
    IntentPayActivity target = (IntentPayActivity) this.target;
    super.unbind();

    target.recyclerView = null;
    target.amountTextView = null;
    target.payeeNameTextView = null;
    target.merchantTxnIdTextView = null;
    target.payusinglabelTextView = null;
    target.merchantImageView = null;
    target.merchantImageLinearLayout = null;
  }
}
