/*
 * Binds the fragment_saved_card layout by passing the component and root straight to
 * PlainLayoutBinding; it adds no views or variables of its own.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for fragment_saved_card (see PlainLayoutBinding). */
public class FragmentSavedCardBinding extends PlainLayoutBinding {

    public FragmentSavedCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
