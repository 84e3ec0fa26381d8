/*
 * Holds typed references to the views of the customer-detail layout, along with the bindable
 * CustomerDetail that feeds them. A caller builds it with one of the static inflate methods, then
 * hands a CustomerDetail to setCustomerDetail. The concrete subclass stores that value and
 * schedules the view update. The view fields are final and are filled once by the constructor, so
 * they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zenderia.infinity.R;
import com.zenderia.infinity.modals.customer.CustomerDetail;

public abstract class ActivityCustomerDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionRecharge;

  @NonNull
  public final TextView labelMonthlyRechargeAmount;

  @NonNull
  public final TextView labelNextRechargeDate;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView textViewCurrentBalance;

  @NonNull
  public final AppCompatTextView textViewMonthlyRechargeAmount;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final TextView textViewNextRechargeDate;

  @NonNull
  public final TextView textViewVcNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final MaterialCardView userDetailsCard;

  @Bindable
  public CustomerDetail mCustomerDetail;

  /**
   * Receives views that the subclass has already located. _localFieldCount goes to the base class
   * as the number of observable fields it tracks.
   */
  public ActivityCustomerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton actionRecharge, TextView labelMonthlyRechargeAmount,
      TextView labelNextRechargeDate, Toolbar myToolbar, TextView textViewCurrentBalance,
      AppCompatTextView textViewMonthlyRechargeAmount, AppCompatTextView textViewName,
      TextView textViewNextRechargeDate, TextView textViewVcNo, TextView tvStatus,
      MaterialCardView userDetailsCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRecharge = actionRecharge;
    this.labelMonthlyRechargeAmount = labelMonthlyRechargeAmount;
    this.labelNextRechargeDate = labelNextRechargeDate;
    this.myToolbar = myToolbar;
    this.textViewCurrentBalance = textViewCurrentBalance;
    this.textViewMonthlyRechargeAmount = textViewMonthlyRechargeAmount;
    this.textViewName = textViewName;
    this.textViewNextRechargeDate = textViewNextRechargeDate;
    this.textViewVcNo = textViewVcNo;
    this.tvStatus = tvStatus;
    this.userDetailsCard = userDetailsCard;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   * Null is accepted.
   */
  public abstract void setCustomerDetail(@Nullable CustomerDetail customerDetail);

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is not added to any parent
    // and the caller must place it, for example as an activity's content view.
    return ViewDataBinding.<ActivityCustomerDetailBinding>inflateInternal(inflater, R.layout.activity_customer_detail, null, false, component);
  }
}
