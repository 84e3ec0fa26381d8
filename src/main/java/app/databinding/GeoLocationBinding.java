/*
 * Binds a geo-location update screen whose hierarchy holds one included layout with its own
 * binding. The includes table tells mapBindings to build that inner binding at slot 2, inside the
 * container at slot 1. The constructor then registers the inner binding as contained.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on
 * to the inner binding, so the two act as one unit. The outer binding has no variables, and its
 * own pass only clears its dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenderia.infinity.R;

public class GeoLocationBinding extends GeoLocationBindingBase  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 13 matches the array size given to mapBindings. setIncludes(1, ...) states that the
        // include sits inside the view at slot 1, gives its tag, puts its binding at slot 2 and
        // names its layout resource.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(1, 
            new String[] {"update_geo_location_inner_layout"},
            new int[] {2},
            new int[] {R.layout.update_geo_location_inner_layout});
        // Views with ids take slots 3 to 12, because slots 0 to 2 hold the root, the container and
        // the inner binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 3);
        sViewsWithIds.put(R.id.tvText, 4);
        sViewsWithIds.put(R.id.edtAddress, 5);
        sViewsWithIds.put(R.id.edtAddress2, 6);
        sViewsWithIds.put(R.id.edtAddress3, 7);
        sViewsWithIds.put(R.id.tvRefresh, 8);
        sViewsWithIds.put(R.id.btnSubmit, 9);
        sViewsWithIds.put(R.id.map_button, 10);
        sViewsWithIds.put(R.id.rlProgressLayout, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @Nullable
    public final UpdateGeoLocationInnerLayoutBinding innerLayoutBinding;

    public GeoLocationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }
    public GeoLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Slot 2 holds a binding object rather than a view, because the includes table made
        // mapping create it.
        this.innerLayoutBinding = (UpdateGeoLocationInnerLayoutBinding) bindings[2];
        // Registers the inner binding as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.innerLayoutBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marking the inner binding dirty as well makes the first pass refresh the included views
        // too.
        innerLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending work for this binding.
        if (innerLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the inner binding follows the same lifecycle owner as this one.
        innerLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the inner binding's pending pass as part of this one.
        executeBindingsOn(innerLayoutBinding);
    }
}
