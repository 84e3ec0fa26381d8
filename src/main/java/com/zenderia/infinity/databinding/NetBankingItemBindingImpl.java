/*
 * Keeps each net-banking row in step with its NetBankingModel. setNetBankingModel stores the
 * model, marks a dirty bit and asks for a rebind, and executeBindings later copies the model's
 * down, selected and name values into the row's views. mDirtyFlags is shared between those paths
 * under the object's lock. Bit 0x1 marks a new model and bit 0x2 a full invalidation, and either
 * one makes the next executeBindings rewrite every view. The constructor maps the five views,
 * clears their binding tags and invalidates, so the first pass always runs.
 */
package com.zenderia.infinity.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenderia.infinity.R;
import com.zenderia.infinity.addCard.netbanking.model.NetBankingModel;

public class NetBankingItemBindingImpl extends NetBankingItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    public NetBankingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so all five slots come from the views' binding tags rather than
        // from ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public NetBankingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: slot 1 is checkImage, slot 2 bankIcon, slot 3
        // bankName and slot 4 bankUnavailable. A change to the layout's tags must keep these casts
        // matched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Once the views are mapped the binding tags are no longer needed, so each view's tag is
        // cleared for other uses.
        this.cardMain.setTag(null);
        this.bankIcon.setTag(null);
        this.checkImage.setTag(null);
        this.bankUnavailable.setTag(null);
        this.bankName.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops bit 0x1, but 0x2 alone still passes the 0x3
                // mask in executeBindings, so a full rebind follows.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is the only one this layout accepts, and the cast throws
        // ClassCastException for an object that is not a model. Any other id leaves the binding
        // unchanged and returns false.
        if (1 == variableId) {
            setNetBankingModel((com.zenderia.infinity.addCard.netbanking.model.NetBankingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNetBankingModel(@Nullable com.zenderia.infinity.addCard.netbanking.model.NetBankingModel NetBankingModel) {
        this.mNetBankingModel = NetBankingModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a model set right after
            // construction still rebinds everything once.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 that setVariable maps to this model, notifying listeners registered
        // on this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so nothing ever reports a change
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setNetBankingModel that arrives
            // during the pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass sees one model even if the field is reassigned
        // meanwhile.
        NetBankingModel netBankingModel = mNetBankingModel;
        // 0 equals View.VISIBLE, which is what the unavailable label keeps unless the check below
        // hides it.
        int bankUnavailableVisibility = 0;
        boolean netBankingModelIsBankDown = false;
        String netBankingModelBankName = null;
        int bankNameTextColor = 0;
        boolean netBankingModelIsBankSelected = false;
        Drawable checkImageDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves down and selected false and the name null. The views below then
            // render it as an available, unselected row with empty bank name text.
            if (netBankingModel != null) {
                netBankingModelIsBankDown = netBankingModel.isBankDown();
                netBankingModelIsBankSelected = netBankingModel.isBankSelected();
                netBankingModelBankName = netBankingModel.getBankName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(netBankingModelIsBankDown) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(netBankingModelIsBankSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Example: a model with isBankDown true and isBankSelected false gives
            // material_light_grey text, leaves the label VISIBLE and picks the ic_circle drawable.
            // With both values false the row gets colorPrimaryDark text, a GONE label and
            // ic_circle.
            bankNameTextColor = getColorFromResource(bankName, netBankingModelIsBankDown ? R.color.material_light_grey : R.color.colorPrimaryDark);
            // the "bank unavailable" label is only shown while the bank is down
            if (!netBankingModelIsBankDown) {
                bankUnavailableVisibility = View.GONE;
            }
            // AppCompatResources resolves the drawable from the check image's own context, so its
            // theme applies.
            checkImageDrawable = AppCompatResources.getDrawable(checkImage.getContext(), netBankingModelIsBankSelected ? R.drawable.ic_tick : R.drawable.ic_circle);
        }
        // Same mask as above, so the views are written only in a pass where the values were
        // computed; otherwise they keep their last state.
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is set by a project binding adapter that receives the whole model, which
            // may be null.
            com.zenderia.infinity.addCard.netbanking.adapter.BankBindingAdapters.loadBankIcon(this.bankIcon, netBankingModel);
            ImageViewBindingAdapter.setImageDrawable(this.checkImage, checkImageDrawable);
            this.bankUnavailable.setVisibility(bankUnavailableVisibility);
            this.bankName.setTextColor(bankNameTextColor);
            TextViewBindingAdapter.setText(this.bankName, netBankingModelBankName);
        }
    }
}
