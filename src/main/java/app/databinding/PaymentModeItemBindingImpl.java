/*
 * Fills a payment mode row's title and subtitle from a PaymentModeModel. setVariable routes
 * variable id 4 to setOption, which stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later copies and clears the flags under the lock, then reads the label and
 * subcategory and writes them to the views. The logo view is only mapped and never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenderia.infinity.R;
import com.zenderia.infinity.models.PaymentModeModel;

public class PaymentModeItemBindingImpl extends PaymentModeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the logo needs an id entry. The title and subtitle fill slots 1 and 2 from their
        // view tags when mapBindings walks the tree, and the logo goes to slot 3.
        sViewsWithIds.put(R.id.logo, 3);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayoutCompat mboundView0;

    public PaymentModeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, title 1, subtitle 2, logo 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PaymentModeItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // The tags of the two bound text views are cleared after mapping, as the root's is.
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means invalidate everything, which leaves 0x1 for the option variable.
            // Either bit triggers the text update in executeBindings.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 4 is the option variable's id. Any other id returns false, so the caller knows the value
        // was not applied.
        if (4 == variableId) {
            setOption((PaymentModeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOption(@Nullable PaymentModeModel option) {
        this.option = option;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4 before scheduling the rebind. The views do not change
        // until executeBindings runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setOption that arrives during
        // this pass sets a fresh bit, which the next pass handles.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String optionSubcategory = null;
        PaymentModeModel option = this.option;
        String optionLabel = null;

        // Example: after setOption the flags are 0x1, and 0x1 & 0x3 is nonzero, so both strings
        // are read. With a null option, both stay null and null is passed to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (option != null) {
                optionSubcategory = option.getSubcategory();
                optionLabel = option.getLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The subtitle shows the subcategory and the title shows the label.
            TextViewBindingAdapter.setText(this.subTitle, optionSubcategory);
            TextViewBindingAdapter.setText(this.title, optionLabel);
        }
    }
}
