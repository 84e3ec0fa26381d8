/*
 * Supplies the concrete binding for activity_watcho_coupon: it maps five view slots, gives four to
 * ActivityWatchoCouponBinding and keeps the root LinearLayoutCompat as container. No view takes a
 * value from a variable, so only invalidateAll sets the dirty flags and executeBindings just
 * clears them. setVariable accepts the voucher under id 3 and returns false for any other id.
 */
package com.zenderia.infinity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenderia.infinity.R;

public class ActivityWatchoCouponBindingImpl extends ActivityWatchoCouponBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // All four child views are found by id; the toolbarTitle field takes the new_toolbarTitle
        // id in slot 2, and slot 0 is left for the root container.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.new_toolbarTitle, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvNoData, 4);
    }
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;

    /**
     * Starts with every bit set; nothing here ORs in new bits, so after a pass only invalidateAll
     * makes it non-zero again.
     */
    public long dirtyFlags = -1L;

    public ActivityWatchoCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityWatchoCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: slot 2 title, slot 3 list, slot 1 toolbar,
        // slot 4 no-data text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
        );
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.container.setTag(null);
        setRootTag(root);
        // Requests a pass even though executeBindings only resets the flags, so hasPendingBindings
        // reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only accepted id; anything else returns false.
        if (3 == variableId) {
            setVoucher((com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Only stores the voucher; no view of this layout is bound to it.
    public void setVoucher(@Nullable com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel Voucher) {
        this.mVoucher = Voucher;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 under the lock makes hasPendingBindings return false after the pass; no
        // view is written.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
