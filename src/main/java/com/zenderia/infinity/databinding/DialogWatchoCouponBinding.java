/*
 * Wraps dialog_watcho_coupon, a LinearLayout with redeem and save-for-later buttons and a voucher
 * text view, in a ViewDataBinding with no tracked fields. Views are looked up once in the
 * constructor, and setVoucher writes the coupon code straight into the text view instead of going
 * through the rebind cycle, so the data binding lifecycle methods are left empty.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel;

/** View binding for layout/dialog_watcho_coupon: one field per id'd view, looked up once in bind. */
public class DialogWatchoCouponBinding extends ViewDataBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    public final android.widget.Button redeemButton;
    public final android.widget.Button saveForLaterButton;
    public final android.widget.TextView voucher;

    public DialogWatchoCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Zero local fields means no observable is registered for this binding.
        super(bindingComponent, rootView, 0);
        this.rootView = (android.widget.LinearLayout) rootView;
        this.redeemButton = rootView.findViewById(R.id.redeemButton);
        this.saveForLaterButton = rootView.findViewById(R.id.saveForLaterButton);
        this.voucher = rootView.findViewById(R.id.voucher);
    }

    /** The coupon shown in the voucher view (its code). */
    public void setVoucher(@Nullable WatchoVoucherModel voucher) {
        // this.voucher is the TextView field, shadowed by the parameter of the same name; a null
        // model sets null text, which the TextView shows as empty.
        this.voucher.setText(voucher == null ? null : voucher.getCouponCode());
    }

    @NonNull
    public static DialogWatchoCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWatchoCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_watcho_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWatchoCouponBinding bind(@NonNull View rootView) {
        // bind uses no binding component, and the root must be a LinearLayout for the
        // constructor's cast.
        return new DialogWatchoCouponBinding(null, rootView);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because setVoucher updates the view immediately and nothing is left for
        // executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
