/*
 * Concrete binding for fragment_soa with no bound expressions. mapBindings fills nine slots: slots
 * 0 and 1 hold two ConstraintLayouts that are absent from the id table, and slots 2 to 8 hold the
 * views mapped in sViewsWithIds. The constructor passes the named views to the superclass and
 * clears the tags on the two layouts. Since there are no variables, executeBindings only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenderia.infinity.R;

public class SoaFragmentBindingImpl extends SoaFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout mboundView0;

    @NonNull
    public final ConstraintLayout mboundView;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the objects array, and the constructor's casts depend
        // on these indexes; for example, R.id.autoCompleteMonth maps to slot 6, which becomes
        // autoCompleteMonth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonLayout, 2);
        sViewsWithIds.put(R.id.tvHeaderText, 3);
        sViewsWithIds.put(R.id.tv_Month, 4);
        sViewsWithIds.put(R.id.tilSpinnerMonth, 5);
        sViewsWithIds.put(R.id.autoCompleteMonth, 6);
        sViewsWithIds.put(R.id.tilSpinnerYear, 7);
        sViewsWithIds.put(R.id.autoCompleteYear, 8);
    }

    public SoaFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The slot count of 9 is one more than the highest index used (8); a smaller count would
        // leave no slot for autoCompleteYear.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    public SoaFragmentBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0,
                (AutoCompleteTextView) objects[6],
                (AutoCompleteTextView) objects[8],
                (View) objects[2],
                (TextInputLayout) objects[5],
                (TextInputLayout) objects[7],
                (TextView) objects[3],
                (TextView) objects[4]);

        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mboundView = (ConstraintLayout) objects[1];
        this.mboundView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit exists, because no variable can set any other bit.
            mDirtyFlags = 1;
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
