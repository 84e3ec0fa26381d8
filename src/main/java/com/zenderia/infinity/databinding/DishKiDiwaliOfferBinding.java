/*
 * Binds the bottomsheet_dkd_offer layout by passing the component and root straight to
 * PlainLayoutBinding; it adds no views or variables of its own.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for bottomsheet_dkd_offer (see PlainLayoutBinding). */
public class DishKiDiwaliOfferBinding extends PlainLayoutBinding {

    public DishKiDiwaliOfferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
