/*
 * Concrete binding for simple_text_layout that copies title into tvTitle. mapBindings collects two
 * views from the root: the CardView in slot 0 and the title TextView in slot 1. The constructor
 * clears their binding tags and calls invalidateAll. setTitle, or setVariable with id 5, marks bit
 * 0x1 dirty and requests a rebind; executeBindings then reads and clears the flags under the
 * object's lock before calling setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SimpleTextLayoutBindingImpl extends SimpleTextLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CardView mboundView0;

    /**
     * Dirty bits are 0x1 for title and 0x2 for invalidate-all. Starting at -1 sets every bit, so
     * hasPendingBindings is true even before the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SimpleTextLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    public SimpleTextLayoutBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (TextView) objects[1]);

        this.mboundView0 = (CardView) objects[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        boolean dataBound = true;
        if (5 == variableId) {
            setTitle((String) variable);
        } else {
            dataBound = false;
        }
        return dataBound;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String title = this.title;

        // Either bit triggers the text update. Right after construction the flags are 0x2, and 2 &
        // 3 = 2, so even a null title is bound; after setTitle alone, 1 & 3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    // flag mapping
    // flag 0 (0x1L): title
}
