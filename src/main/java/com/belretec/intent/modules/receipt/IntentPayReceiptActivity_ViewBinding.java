/*
 * Binds the receipt screen's views to IntentPayReceiptActivity fields and releases them again. The
 * constructor first lets BaseActivity_ViewBinding do its own binding. It then looks up 28 view ids
 * in source and stores each cast result in the matching package-access field of target, covering
 * every view field the activity declares. unbind calls the base unbind and sets the same 28 fields
 * back to null. The constructor must run before any code reads those fields, and after unbind
 * every one of them is null.
 */
package com.belretec.intent.modules.receipt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zenderia.infinity.R;
import com.belretec.intent.common.BaseActivity_ViewBinding;

/**
 * T is bounded by IntentPayReceiptActivity, so a subclass of the activity can be bound by this
 * same code while the base binding keeps a typed target.
 */
public class IntentPayReceiptActivity_ViewBinding<T extends IntentPayReceiptActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * source is the view tree searched for each id, and target is the object whose fields receive
   * the results.
   */
  public IntentPayReceiptActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so anything it binds for BaseActivity is in place before the
    // receipt fields are assigned.
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted description names the field in that message, so a layout without
    // successTextView fails here rather than later in onNetworkChanged.
    target.successTextView = Utils.findRequiredViewAsType(source, R.id.successTextView, "field 'successTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.successImageView = Utils.findRequiredViewAsType(source, R.id.successImageView, "field 'successImageView'", ImageView.class);
    target.timedateTextView = Utils.findRequiredViewAsType(source, R.id.timedateTextView, "field 'timedateTextView'", TextView.class);
    target.transactionidTextView = Utils.findRequiredViewAsType(source, R.id.transactionidTextView, "field 'transactionidTextView'", TextView.class);
    target.secondsCoundownTextView = Utils.findRequiredViewAsType(source, R.id.secondsCoundownTextView, "field 'secondsCoundownTextView'", TextView.class);
    // This view and the error, connection, rooted-device and session-expired views that follow are
    // not read by IntentPayReceiptActivity's methods. The layout must still contain every one of
    // these ids, or binding throws.
    target.poweredByLinearLayout = Utils.findRequiredViewAsType(source, R.id.poweredByLinearLayout, "field 'poweredByLinearLayout'", LinearLayout.class);
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field 'errorIcon'", ImageView.class);
    target.errorMessageTitle = Utils.findRequiredViewAsType(source, R.id.errorMessageTitle, "field 'errorMessageTitle'", TextView.class);
    target.errorMessageTextView = Utils.findRequiredViewAsType(source, R.id.errorMessageTextView, "field 'errorMessageTextView'", TextView.class);
    target.tryAgainTextView = Utils.findRequiredViewAsType(source, R.id.tryAgainTextView, "field 'tryAgainTextView'", TextView.class);
    target.errorContentView = Utils.findRequiredViewAsType(source, R.id.errorContentView, "field 'errorContentView'", RelativeLayout.class);
    target.unAuthMessageTextView = Utils.findRequiredViewAsType(source, R.id.unAuthMessageTextView, "field 'unAuthMessageTextView'", TextView.class);
    target.closeTextView = Utils.findRequiredViewAsType(source, R.id.closeTextView, "field 'closeTextView'", TextView.class);
    target.unReliableLayout = Utils.findRequiredViewAsType(source, R.id.unReliableLayout, "field 'unReliableLayout'", RelativeLayout.class);
    // This is the banner whose background colour onNetworkChanged switches for each status.
    target.successRelativeLayout = Utils.findRequiredViewAsType(source, R.id.successRelativeLayout, "field 'successRelativeLayout'", RelativeLayout.class);
    target.noConnectionIcon = Utils.findRequiredViewAsType(source, R.id.noConnectionIcon, "field 'noConnectionIcon'", ImageView.class);
    target.connectionMessageTitle = Utils.findRequiredViewAsType(source, R.id.connectionMessageTitle, "field 'connectionMessageTitle'", TextView.class);
    target.connectionMessageSubTitle = Utils.findRequiredViewAsType(source, R.id.connectionMessageSubTitle, "field 'connectionMessageSubTitle'", TextView.class);
    target.networkRetryTextView = Utils.findRequiredViewAsType(source, R.id.networkRetryTextView, "field 'networkRetryTextView'", TextView.class);
    target.noConnectionLayout = Utils.findRequiredViewAsType(source, R.id.noConnectionLayout, "field 'noConnectionLayout'", RelativeLayout.class);
    target.rootedIcon = Utils.findRequiredViewAsType(source, R.id.rootedIcon, "field 'rootedIcon'", ImageView.class);
    target.rootedMessageTitle = Utils.findRequiredViewAsType(source, R.id.rootedMessageTitle, "field 'rootedMessageTitle'", TextView.class);
    target.rootedMessageSubTitle = Utils.findRequiredViewAsType(source, R.id.rootedMessageSubTitle, "field 'rootedMessageSubTitle'", TextView.class);
    target.rootedKillTextView = Utils.findRequiredViewAsType(source, R.id.rootedKillTextView, "field 'rootedKillTextView'", TextView.class);
    target.rootedDeviceLayout = Utils.findRequiredViewAsType(source, R.id.rootedDeviceLayout, "field 'rootedDeviceLayout'", RelativeLayout.class);
    target.sessionExpiredTextView = Utils.findRequiredViewAsType(source, R.id.sessionExpiredTextView, "field 'sessionExpiredTextView'", TextView.class);
    target.sessionExpiredLayout = Utils.findRequiredViewAsType(source, R.id.sessionExpiredLayout, "field 'sessionExpiredLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the nulling below works on the
    // reference captured at this point, whatever the base unbind does with its own state.
    IntentPayReceiptActivity target = this.target;
    super.unbind();

    // Nulling every field drops the activity's references to the views. Any view access after
    // unbind, such as a countdown tick still running, then meets a null field.
    target.successTextView = null;
    target.amountTextView = null;
    target.successImageView = null;
    target.timedateTextView = null;
    target.transactionidTextView = null;
    target.secondsCoundownTextView = null;
    target.poweredByLinearLayout = null;
    target.errorIcon = null;
    target.errorMessageTitle = null;
    target.errorMessageTextView = null;
    target.tryAgainTextView = null;
    target.errorContentView = null;
    target.unAuthMessageTextView = null;
    target.closeTextView = null;
    target.unReliableLayout = null;
    target.successRelativeLayout = null;
    target.noConnectionIcon = null;
    target.connectionMessageTitle = null;
    target.connectionMessageSubTitle = null;
    target.networkRetryTextView = null;
    target.noConnectionLayout = null;
    target.rootedIcon = null;
    target.rootedMessageTitle = null;
    target.rootedMessageSubTitle = null;
    target.rootedKillTextView = null;
    target.rootedDeviceLayout = null;
    target.sessionExpiredTextView = null;
    target.sessionExpiredLayout = null;
  }
}
