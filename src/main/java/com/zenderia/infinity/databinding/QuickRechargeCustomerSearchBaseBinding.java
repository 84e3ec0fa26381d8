/*
 * Gives typed access to the quick_recharge_customer_search views while being a ViewDataBinding,
 * though it works like a view binding. The constructor passes zero observed fields to the parent
 * and then finds six views once by id. Every data-binding hook is a no-op or returns false, so the
 * binding never has pending work and never rebinds. The static inflate and bind methods are the
 * entry points, and both pass a null binding component.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/** View binding for layout/quick_recharge_customer_search: one field per id'd view, looked up once in bind. */
public class QuickRechargeCustomerSearchBaseBinding extends ViewDataBinding {

    @NonNull
    private final com.google.android.material.card.MaterialCardView rootView;
    public final com.google.android.material.chip.ChipGroup chipGroup;
    public final android.widget.Button submitButton;
    public final android.widget.ImageView icon;
    public final android.widget.TextView noteText;
    public final com.google.android.material.textfield.TextInputEditText inputField;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    public QuickRechargeCustomerSearchBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        super(bindingComponent, rootView, 0);
        // Throws ClassCastException unless the root is a MaterialCardView. getRoot is not
        // overridden here, so ViewDataBinding's getRoot returns the same view typed as View.
        this.rootView = (com.google.android.material.card.MaterialCardView) rootView;
        // findViewById returns null for an id not in the tree, so on a different layout these
        // fields can be null.
        this.chipGroup = rootView.findViewById(R.id.chipGroup);
        this.submitButton = rootView.findViewById(R.id.submit_button);
        this.icon = rootView.findViewById(R.id.icon);
        this.noteText = rootView.findViewById(R.id.noteText);
        this.inputField = rootView.findViewById(R.id.inputField);
        this.inputLayout = rootView.findViewById(R.id.inputLayout);
    }

    @NonNull
    public static QuickRechargeCustomerSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickRechargeCustomerSearchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.quick_recharge_customer_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickRechargeCustomerSearchBaseBinding bind(@NonNull View rootView) {
        return new QuickRechargeCustomerSearchBaseBinding(null, rootView);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since nothing in this class ever marks work as pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
