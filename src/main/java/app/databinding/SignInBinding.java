/*
 * Binds the older sign-in layout. sViewsWithIds gives each of 13 view ids a slot, mapBindings
 * fills a 14-slot array with slot 0 as the root, and the constructor casts those slots into the
 * fields of AbstractSignInFormBinding. Nothing is bound by expression, so the flag methods only
 * report and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public class SignInBinding extends AbstractSignInFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots are positions in the array passed to the constructor, so renumbering here means
        // updating every cast index below.
        sViewsWithIds.put(R.id.imageView1, 1);
        sViewsWithIds.put(R.id.scrollView1, 2);
        sViewsWithIds.put(R.id.customerid_editText_container, 3);
        sViewsWithIds.put(R.id.customerid_editText, 4);
        sViewsWithIds.put(R.id.rtn_editText, 5);
        sViewsWithIds.put(R.id.editText_otp, 6);
        sViewsWithIds.put(R.id.email_editText, 7);
        sViewsWithIds.put(R.id.password_editText, 8);
        sViewsWithIds.put(R.id.con_password_editText, 9);
        sViewsWithIds.put(R.id.signup_imageButton, 10);
        sViewsWithIds.put(R.id.HeaderProgress, 11);
        sViewsWithIds.put(R.id.Progress, 12);
        sViewsWithIds.put(R.id.signin_imageBtn, 13);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order, not slot order. For example, HeaderProgress
        // is slot 11 and goes first as headerProgress; signin_imageBtn at slot 13 becomes
        // signInButton, while signup_imageButton at slot 10 becomes signUpButton. A wrong index
        // only fails with ClassCastException when the types differ; two TextInputEditText slots
        // swapped would run miswired.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            );
        // Root slot 0 must be a LinearLayoutCompat, or this cast throws.
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and asks for a first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run, since the flag starts
            // at -1 and invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the 0 passed to super), so no field change can
        // mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
