/*
 * Concrete binding for recharge_customerid. The constructor asks mapBindings for nine slots, casts
 * slots 1 to 8 into the parent's view fields and keeps slot 0, the root LinearLayout, as
 * mboundView0. The dirty flags track only whether the first pass is still pending. invalidateAll
 * sets 0x1 and requests a rebind, and executeBindings clears the flags without writing any view.
 */
package com.zenderia.infinity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

public class RechargeCustomerIdBindingImpl extends RechargeCustomerIdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are found by id and slot 0, the root, by tag, so mapBindings gets 9.
        sViewsWithIds.put(R.id.chipGroup, 1);
        sViewsWithIds.put(R.id.chipCustomerId, 2);
        sViewsWithIds.put(R.id.chipRmn, 3);
        sViewsWithIds.put(R.id.chipVcNo, 4);
        sViewsWithIds.put(R.id.inputLayout, 5);
        sViewsWithIds.put(R.id.inputEditText, 6);
        sViewsWithIds.put(R.id.proceedButton, 7);
        sViewsWithIds.put(R.id.termsConditions, 8);
    }

    /**
     * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll
     * sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    public RechargeCustomerIdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public RechargeCustomerIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. Slot 1 is chipGroup and
        // slot 2 chipCustomerId, but the parent takes chipCustomerId first; likewise inputEditText
        // comes from slot 6 and inputLayout from slot 5.
        super(bindingComponent, root, 0
                , (Chip) bindings[2]
                , (ChipGroup) bindings[1]
                , (Chip) bindings[3]
                , (Chip) bindings[4]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (Button) bindings[7]
                , (TextView) bindings[8]
        );
        // Throws ClassCastException if the root is not a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once it has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
