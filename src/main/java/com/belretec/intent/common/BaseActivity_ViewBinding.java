package com.belretec.intent.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenderia.infinity.R;

/**
 * Copies the shared views from the inflated layout into the BaseActivity fields, then clears them
 * on unbind; ButterKnife.bind finds this class by the target class name.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and casts to the stated view type, so a layout missing any of these
   * ids fails during binding.
   */
  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.errorContentView = Utils.findRequiredViewAsType(source, R.id.errorContentView, "field 'errorContentView'", RelativeLayout.class);
    target.tryAgainTextView = Utils.findRequiredViewAsType(source, R.id.tryAgainTextView, "field 'tryAgainTextView'", TextView.class);
    target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.errorMessageTextView, "field 'errorMessageTextView'", TextView.class);
    target.networkRetryTextView = Utils.findRequiredViewAsType(source, R.id.networkRetryTextView, "field 'networkRetryTextView'", TextView.class);
    target.connectionMessageTitle = Utils.findRequiredViewAsType(source, R.id.connectionMessageTitle, "field 'connectionMessageTitle'", TextView.class);
    target.noConnectionLayout = Utils.findRequiredViewAsType(source, R.id.noConnectionLayout, "field 'noConnectionLayout'", RelativeLayout.class);
    target.rootedKillTextView = Utils.findRequiredViewAsType(source, R.id.rootedKillTextView, "field 'rootedKillTextView'", TextView.class);
    target.rootedDeviceLayout = Utils.findRequiredViewAsType(source, R.id.rootedDeviceLayout, "field 'rootedDeviceLayout'", RelativeLayout.class);
    target.sessionExpiredLayout = Utils.findRequiredViewAsType(source, R.id.sessionExpiredLayout, "field 'sessionExpiredLayout'", RelativeLayout.class);
    target.sessionExpiredTextView = Utils.findRequiredViewAsType(source, R.id.sessionExpiredTextView, "field 'sessionExpiredTextView'", TextView.class);
    target.unReliableLayout = Utils.findRequiredViewAsType(source, R.id.unReliableLayout, "field 'unReliableLayout'", RelativeLayout.class);
    target.closeTextView = Utils.findRequiredViewAsType(source, R.id.closeTextView, "field 'closeTextView'", TextView.class);
    target.unAuthMessageTextView = Utils.findRequiredViewAsType(source, R.id.unAuthMessageTextView, "field 'unAuthMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views so the activity no longer holds them once unbound.
    target.errorContentView = null;
    target.tryAgainTextView = null;
    target.errorMessageTextView = null;
    target.networkRetryTextView = null;
    target.connectionMessageTitle = null;
    target.noConnectionLayout = null;
    target.rootedKillTextView = null;
    target.rootedDeviceLayout = null;
    target.sessionExpiredLayout = null;
    target.sessionExpiredTextView = null;
    target.unReliableLayout = null;
    target.closeTextView = null;
    target.unAuthMessageTextView = null;

    this.target = null;
  }
}
