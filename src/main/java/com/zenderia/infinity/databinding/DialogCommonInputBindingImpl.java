/*
 * Builds the data binding for dialog_common_input by collecting six id'd views in one tree walk
 * and passing them, cast to their widget types, to CommonInputDialogBinding. The layout binds no
 * variables, so the dirty flag only marks that a rebind is pending between invalidateAll and
 * executeBindings.
 */
package com.zenderia.infinity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenderia.infinity.R;
import app.databinding.CommonInputDialogBinding;

/**
 * dialog_common_input has no variables: the views are found by id (slot 0 is the root, found by its tag).
 */
public class DialogCommonInputBindingImpl extends CommonInputDialogBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // A changed number here needs the same change to the casts in the private constructor,
        // since the index alone decides which argument a view becomes.
        sViewsWithIds.put(R.id.actionNegative, 1);
        sViewsWithIds.put(R.id.actionPositive, 2);
        sViewsWithIds.put(R.id.etBox, 3);
        sViewsWithIds.put(R.id.etInputField, 4);
        sViewsWithIds.put(R.id.tvMessage, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
    }

    private long mDirtyFlags = -1L;

    public DialogCommonInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at index 0 and the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogCommonInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // etBox is cast to TextInputLayout and etInputField to TextInputEditText, so the layout
        // must use those classes for these ids.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[1], (androidx.appcompat.widget.AppCompatButton) bindings[2], (com.google.android.material.textfield.TextInputLayout) bindings[3], (com.google.android.material.textfield.TextInputEditText) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules a rebind, so hasPendingBindings returns true
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
