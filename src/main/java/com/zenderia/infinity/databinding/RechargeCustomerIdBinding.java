/*
 * Declares the data-binding base for recharge_customerid: eight view fields, each assigned once in
 * the constructor from views that the concrete subclass maps. A static inflate returns the binding
 * registered for the layout. With no bindable variable, the fields are the only state after
 * construction, and callers reach the chips, input, proceed button and terms text through them.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

/**
 * Base binding for recharge_customerid (pre-login recharge search), holding eight views and no
 * bindable variable.
 */
public abstract class RechargeCustomerIdBinding extends ViewDataBinding {

    @NonNull
    public final Chip chipCustomerId;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final Chip chipRmn;

    @NonNull
    public final Chip chipVcNo;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final Button proceedButton;

    @NonNull
    public final TextView termsConditions;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
     */
    public RechargeCustomerIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Chip chipCustomerId, ChipGroup chipGroup, Chip chipRmn, Chip chipVcNo,
                                     TextInputEditText inputEditText, TextInputLayout inputLayout,
                                     Button proceedButton, TextView termsConditions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipCustomerId = chipCustomerId;
        this.chipGroup = chipGroup;
        this.chipRmn = chipRmn;
        this.chipVcNo = chipVcNo;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.proceedButton = proceedButton;
        this.termsConditions = termsConditions;
    }

    @NonNull
    public static RechargeCustomerIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // inflateInternal is generic in its return type, so the result is typed as this class
        // without a cast. A layout registered to an unrelated binding class fails with
        // ClassCastException at runtime.
        return ViewDataBinding.inflateInternal(inflater, R.layout.recharge_customerid, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
