/*
 * Implements the sign-in screen binding by finding its 20 id-bearing views plus the root in an
 * inflated layout and handing them to the superclass. sViewsWithIds gives each view id a slot in
 * the array that mapBindings fills, with slot 0 as the root. The constructor then casts the slots
 * in the superclass's parameter order. No variables or expressions are bound, so the dirty-flag
 * methods only track whether a rebind is pending, and executeBindings just clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public class ActivitySigninNewBindingImpl extends ActivitySigninNewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must stay unique and inside the 21-slot array passed to mapBindings. Adding
        // a view means raising that count and adding a matching cast.
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(androidx.biometric.R.id.scrollView, 2);
        sViewsWithIds.put(R.id.chipGroup, 3);
        sViewsWithIds.put(R.id.chipRmn, 4);
        sViewsWithIds.put(R.id.chipCustomerId, 5);
        sViewsWithIds.put(R.id.chipVcNo, 6);
        sViewsWithIds.put(R.id.tilRMN, 7);
        sViewsWithIds.put(R.id.etInputField, 8);
        sViewsWithIds.put(R.id.checkBoxRequestOtp, 9);
        sViewsWithIds.put(R.id.actionRequestOtp, 10);
        sViewsWithIds.put(R.id.passwordContainer, 11);
        sViewsWithIds.put(R.id.passwordTextInputLayout, 12);
        sViewsWithIds.put(R.id.etInputFieldPassword, 13);
        sViewsWithIds.put(R.id.checkBoxRememberPassword, 14);
        sViewsWithIds.put(R.id.txtForgetPassword, 15);
        sViewsWithIds.put(R.id.actionLogin, 16);
        sViewsWithIds.put(R.id.layoutTicketNumber, 17);
        sViewsWithIds.put(R.id.actionLoginWithTicket, 18);
        sViewsWithIds.put(R.id.actionRegistration, 19);
        sViewsWithIds.put(R.id.actionNewConnection, 20);
    }
    /**
     * Starts with every bit set, so the binding reports pending work from the moment it is built.
     * invalidateAll narrows the flag to 0x1 and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public ActivitySigninNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the 20 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivitySigninNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. For example, actionLogin
        // was given slot 16 above, so bindings[16] goes first. The 0 means no observable fields
        // are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.ScrollView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root layout's tag. setRootTag then stores this binding on the root view so
        // the binding can be found from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first binding pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this object's lock, so hasPendingBindings and
        // executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only marks the binding as clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
