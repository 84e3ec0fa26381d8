/*
 * Registers dialog_recharge_confirmation with data binding through PlainLayoutBinding, which sets
 * the root tag and does no binding work; this class adds only the constructor.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for dialog_recharge_confirmation (see PlainLayoutBinding). */
public class RechargeConfirmationDialogBindingImpl extends PlainLayoutBinding {

    public RechargeConfirmationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
