/*
 * Binds the merchant_activity_checkout layout by passing the component and root straight to
 * PlainLayoutBinding; it adds no views or variables of its own.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for merchant_activity_checkout (see PlainLayoutBinding). */
public class MerchantActivityCheckoutBinding extends PlainLayoutBinding {

    public MerchantActivityCheckoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
