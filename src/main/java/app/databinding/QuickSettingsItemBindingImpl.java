/*
 * Binds the name of a QuickSettingsConfig.Option to the optionName text view, extending
 * ItemQuickRechargeBinding. The constructor maps four view slots, passes three of them to the
 * superclass, keeps optionName itself and calls invalidateAll so the first pass writes the name.
 * setOption, also reached through setVariable with id 4, stores the option, sets bit 0x1 and
 * requests a rebind. executeBindings clears the bits under the lock and sets the text when either
 * bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenderia.infinity.R;

public class QuickSettingsItemBindingImpl extends ItemQuickRechargeBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Two views are found by id: actionQuickRecharge goes to slot 2 and the icon id from
        // butterknife.R goes to slot 3; slots 0 and 1 hold the root card and optionName.
        sViewsWithIds.put(R.id.actionQuickRecharge, 2);
        sViewsWithIds.put(butterknife.R.id.icon, 3);
    }

    /**
     * Starts with all bits set; invalidateAll then replaces it with 0x2, and 0x1 marks a new
     * option.
     */
    public long dirtyFlags = -1L;
    /**
     * Filled from slot 1 only after the superclass constructor returns, so it is still null while
     * that constructor runs.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView optionName;

    public QuickSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuickSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the superclass is the TableRow from slot 2, the image view from slot 3,
        // then the root card from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TableRow) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
        );
        // Only the two bound views have their tags cleared; the two views found by id keep theirs.
        this.itemCard.setTag(null);
        this.optionName = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.optionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; other ids return false and leave the option as it was.
        if (4 == variableId) {
            setOption((com.zenderia.infinity.models.QuickSettingsConfig.Option) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOption(@Nullable com.zenderia.infinity.models.QuickSettingsConfig.Option Option) {
        // ORing keeps a pending full invalidation, so setOption right after construction leaves
        // 0x3 and one pass writes the name.
        this.quickSettingsOption = Option;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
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
        // Flags are copied and zeroed under one lock, so a setOption that arrives during the pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zenderia.infinity.models.QuickSettingsConfig.Option option = quickSettingsOption;
        java.lang.String optionOptionName = null;

        // With a null option the name stays null and the text view is given null, for example
        // after setOption(null).
        if ((dirtyFlags & 0x3L) != 0) {
            if (option != null) {
                optionOptionName = option.getOptionName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionName, optionOptionName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): option
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
