/*
 * Binds the fragment_main layout by passing the component and root straight to PlainLayoutBinding;
 * it adds no views or variables.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for fragment_main (see PlainLayoutBinding). */
public class FragmentMainBinding extends PlainLayoutBinding {

    public FragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
