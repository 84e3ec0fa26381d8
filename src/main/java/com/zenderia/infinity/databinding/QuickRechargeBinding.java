/*
 * Supplies the concrete data binding for quick_settings_box to its parent class
 * QuickSettingsBoxBinding, mapping four views by id and passing them to that parent's constructor.
 * The dirty flags record only that the first pass has not yet run. The constructor's invalidateAll
 * sets 0x1 and schedules a rebind, and executeBindings clears the flags without touching any view.
 */
package com.zenderia.infinity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenderia.infinity.R;
import app.databinding.QuickSettingsBoxBinding;

/**
 * quick_settings_box has no variables: the views are found by id (slot 0 is the root, found by its tag).
 */
public class QuickRechargeBinding extends QuickSettingsBoxBinding {

    /**
     * Maps each id to its slot in the array from mapBindings; slots 1 to 4 match the casts passed
     * to the parent.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionPackChange, 1);
        sViewsWithIds.put(R.id.actionQuickRecharge, 2);
        sViewsWithIds.put(R.id.actionWatchoPlans, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
    }

    private long mDirtyFlags = -1L;

    public QuickRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private QuickRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.LinearLayoutCompat) bindings[1], (androidx.appcompat.widget.LinearLayoutCompat) bindings[2], (androidx.appcompat.widget.LinearLayoutCompat) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            // Reports true from construction until the first executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, so callers setting one get false and nothing changes.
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
