/*
 * Declares the binding type for cashback_offers_row_installation without adding any views or
 * behaviour of its own.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for cashback_offers_row_installation (see PlainLayoutBinding). */
public class CashbackInstallationOfferBinding extends PlainLayoutBinding {

    public CashbackInstallationOfferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes both arguments to PlainLayoutBinding unchanged.
        super(bindingComponent, root);
    }
}
