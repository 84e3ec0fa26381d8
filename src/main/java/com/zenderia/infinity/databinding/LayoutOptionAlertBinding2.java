/*
 * Binds the layout_option_alert layout by passing the component and root straight to
 * PlainLayoutBinding; it adds no views or variables of its own.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for layout_option_alert (see PlainLayoutBinding). */
public class LayoutOptionAlertBinding2 extends PlainLayoutBinding {

    public LayoutOptionAlertBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
