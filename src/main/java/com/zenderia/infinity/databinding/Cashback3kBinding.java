/*
 * Builds the data binding for cashback_offer_item_layout by gathering its views in one tree walk
 * and passing them to the base class in slot order. Because the layout binds no expressions, the
 * dirty-flag cycle only tracks whether a rebind is pending: invalidateAll marks it, requestRebind
 * schedules it, and executeBindings clears it without touching any view.
 */
package com.zenderia.infinity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenderia.infinity.R;

/**
 * cashback_offer_item_layout has no variables: the views are found by id (slot 0 is the root, found by its tag).
 */
public class Cashback3kBinding extends Cashback3kBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot number must match the bindings array index cast in the private constructor,
        // and slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.availedText, 1);
        sViewsWithIds.put(R.id.balanceText, 2);
        sViewsWithIds.put(R.id.creditedText, 3);
        sViewsWithIds.put(R.id.detailsContainer, 4);
        sViewsWithIds.put(R.id.emptyText, 5);
        sViewsWithIds.put(R.id.moreButton, 6);
        sViewsWithIds.put(R.id.offerDetailsButton, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.titleText, 9);
    }

    private long mDirtyFlags = -1L;

    public Cashback3kBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private Cashback3kBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[5], (android.widget.Button) bindings[6], (android.widget.Button) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view so it can later be recovered from the view; the
        // root's own tag was cleared just before this.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a rebind is pending, and hasPendingBindings stays true
            // until executeBindings resets the flags to zero.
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
