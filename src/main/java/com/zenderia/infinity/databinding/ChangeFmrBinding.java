/*
 * Binds the activity_change_hdbase layout under this class name; the constructor passes its
 * arguments to PlainLayoutBinding unchanged.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for activity_change_hdbase (see PlainLayoutBinding). */
public class ChangeFmrBinding extends PlainLayoutBinding {

    public ChangeFmrBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
