/*
 * Registers item_saved_card with data binding through PlainLayoutBinding, which tags the root and
 * does no binding work.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for item_saved_card (see PlainLayoutBinding). */
public class SavedCardItemBindingImpl extends PlainLayoutBinding {

    public SavedCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
