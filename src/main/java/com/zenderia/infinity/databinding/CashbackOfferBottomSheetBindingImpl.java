/*
 * Declares the binding type for bottomsheet_cashback_offer as a PlainLayoutBinding, separate from
 * the view binding class CashbackOfferBottomSheetBinding for the same layout.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Data binding for bottomsheet_cashback_offer (see PlainLayoutBinding). */
public class CashbackOfferBottomSheetBindingImpl extends PlainLayoutBinding {

    public CashbackOfferBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
