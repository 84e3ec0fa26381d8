/*
 * Finds the web progress-dialog views and passes them to its superclass constructor. It keeps the
 * FrameLayout at slot 0 as rootLayout. It holds no bindable state: mDirtyFlags only records
 * whether a rebind is pending. That flag is raised through invalidateAll from the constructor,
 * reported by hasPendingBindings, and reset by executeBindings without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Binds infinity_progress_dialog, which has no variables, so executeBindings only clears the
 * dirty flag.
 */
public class InfinityProgressDialogWebBindingImpl extends AppCardItemBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 5. Slot 0, the root, is not listed and is found from its tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cp_cardview, 1);
        sViewsWithIds.put(R.id.cp_view, 2);
        sViewsWithIds.put(R.id.imageView_app_logo, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDesciption, 5);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public InfinityProgressDialogWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates six slots: the root plus the five listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public InfinityProgressDialogWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots out of numeric order (5 before 4). The order must match the superclass
        // constructor's parameters, and both are AppCompatTextView, so a swap would compile.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag only on the root, the one view found by tag rather than by id.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here, meaning a refresh is pending.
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
        // Stores nothing for any id, yet returns true for every call.
        boolean variableSet = true;
          return variableSet;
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
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
