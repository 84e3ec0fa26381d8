/*
 * Creates the concrete quick recharge search binding by mapping ten views, the root card plus nine
 * ids, and handing nine of them to the parent's fields. Construction clears the root's tag, stores
 * this binding on the root and schedules a first rebind through invalidateAll. No variables are
 * bound, so the dirty flag only tracks whether that rebind has run, and executeBindings writes
 * nothing to the chips, input or button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

public class QuickRechargeSearchBindingImpl extends QuickRechargeSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The nine ids fill slots 1 to 9 in this order. The constructor reads them back in the
        // parent's parameter order, so btFetchCustInfo comes from slot 9, etInputField from slot 7
        // and etInputLayout from slot 6.
        sViewsWithIds.put(R.id.actionClose, 1);
        sViewsWithIds.put(R.id.chipGroup, 2);
        sViewsWithIds.put(R.id.chipCustomerId, 3);
        sViewsWithIds.put(R.id.chipRmn, 4);
        sViewsWithIds.put(R.id.chipVcNo, 5);
        sViewsWithIds.put(R.id.etInputLayout, 6);
        sViewsWithIds.put(R.id.etInputField, 7);
        sViewsWithIds.put(R.id.txt_note, 8);
        sViewsWithIds.put(R.id.bt_fetch_cust_info, 9);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final MaterialCardView mboundView0;

    public QuickRechargeSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9: the root card plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public QuickRechargeSearchBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatButton) bindings[9]
                , (Chip) bindings[3]
                , (ChipGroup) bindings[2]
                , (Chip) bindings[4]
                , (Chip) bindings[5]
                , (TextInputEditText) bindings[7]
                , (TextInputLayout) bindings[6]
                , (TextView) bindings[8]
        );
        // Slot 0 is the root MaterialCardView. It is kept only here and is not one of the parent's
        // fields.
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind, so hasPendingBindings is true until
        // that runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set and nothing is stored, since this binding declares no variable
        // fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so executing only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
