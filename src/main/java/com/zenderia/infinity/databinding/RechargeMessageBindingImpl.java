/*
 * Registers dialog_da_customer_layout with data binding through PlainLayoutBinding, which sets the
 * root tag and does no binding work.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for dialog_da_customer_layout (see PlainLayoutBinding). */
public class RechargeMessageBindingImpl extends PlainLayoutBinding {

    public RechargeMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
