/*
 * Declares the binding type for dialog_common_info; the constructor passes the binding component
 * and root to PlainLayoutBinding unchanged.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for dialog_common_info (see PlainLayoutBinding). */
public class CommonInfoDialogBindingImpl extends PlainLayoutBinding {

    public CommonInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
