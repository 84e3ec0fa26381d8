/*
 * Finds the ten views of fragment_recharge_options in one tree walk and tracks whether a binding
 * pass is pending. sViewsWithIds maps each view id to a slot in the array that mapBindings fills,
 * and the private constructor casts slots 1 to 10 into the base class fields. mDirtyFlags is the
 * only state: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it, all under the instance lock.
 */
package com.zenderia.infinity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenderia.infinity.R;

/**
 * fragment_recharge_options has no variables: the views are found by id (slot 0 is the root, found by its tag).
 */
public class FragmentRechargeOptionsBinding2 extends FragmentRechargeOptionsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the indexes read in the private constructor. For example, amount
        // goes to slot 1 and is read back as bindings[1].
        sViewsWithIds.put(R.id.amount, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.creditCard, 3);
        sViewsWithIds.put(R.id.netBanking, 4);
        sViewsWithIds.put(R.id.postPay, 5);
        sViewsWithIds.put(R.id.rvPostpaidList, 6);
        sViewsWithIds.put(R.id.rvUpiList, 7);
        sViewsWithIds.put(R.id.rvWalletList, 8);
        sViewsWithIds.put(R.id.upi, 9);
        sViewsWithIds.put(R.id.wallets, 10);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentRechargeOptionsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root plus the ten mapped ids. The array is filled
        // before this instance exists, then handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentRechargeOptionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[2], (androidx.cardview.widget.CardView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Runs only after the root's layout tag is cleared, and stores this binding on the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, since the layout has no variables to track.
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
            // Clearing the flags is the whole pass, because there are no expressions to evaluate.
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
