package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Locates the geo-location inner layout's views and hands them to
 * UpdateGeoLocationInnerLayoutBinding. It keeps the two ConstraintLayouts, rootLayout and
 * innerLayout, as its own fields. No data is bound. invalidateAll sets one dirty bit and schedules
 * a rebind, hasPendingBindings reports that bit, and executeBindings clears it. Every view
 * reference is fixed after construction.
 */
public class UpdateGeoLocationInnerLayoutBindingImpl extends UpdateGeoLocationInnerLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 2 to 23. Slots 0 and 1, rootLayout and innerLayout, are absent and are
     * found by mapBindings from their tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonLayout, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.tilHouseNo, 5);
        sViewsWithIds.put(R.id.tietHouseNo, 6);
        sViewsWithIds.put(R.id.tilStreet, 7);
        sViewsWithIds.put(R.id.tietStreet, 8);
        sViewsWithIds.put(R.id.tilLandmark, 9);
        sViewsWithIds.put(R.id.tietLandMark, 10);
        sViewsWithIds.put(R.id.tilPinCode, 11);
        sViewsWithIds.put(R.id.tietPinCode, 12);
        sViewsWithIds.put(R.id.ivRefresh, 13);
        sViewsWithIds.put(R.id.tilArea, 14);
        sViewsWithIds.put(R.id.autoCompleteArea, 15);
        sViewsWithIds.put(R.id.tilState, 16);
        sViewsWithIds.put(R.id.tietState, 17);
        sViewsWithIds.put(R.id.tilCity, 18);
        sViewsWithIds.put(R.id.tietCity, 19);
        sViewsWithIds.put(R.id.tilDistrict, 20);
        sViewsWithIds.put(R.id.tietDistrict, 21);
        sViewsWithIds.put(R.id.CLProgress, 22);
        sViewsWithIds.put(R.id.remote_bg, 23);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The nested container at slot 1, which exists only on this concrete class and not on the
     * abstract binding.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout innerLayout;

    public UpdateGeoLocationInnerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates 24 slots: two tagged layouts plus the 22 id-mapped views. The count must reach
        // the highest slot, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public UpdateGeoLocationInnerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base constructor's parameter order. For example, CLProgress is slot 22 but
        // the first view argument. A same-typed wrong index, such as 19 and 21 swapped for city
        // and district, would still compile.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.AutoCompleteTextView) bindings[15]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags only on the two layouts found by tag.
        this.rootLayout.setTag(null);
        this.innerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.innerLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and schedules a rebind that changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used because no variables exist to need bits of their own.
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
        boolean variableSet = true;
          // Stores nothing for any id, yet returns true for every call.
          return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
