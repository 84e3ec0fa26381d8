/*
 * Binds a WatchoVoucherModel to the item_watcho_offer views, filling four text views with the
 * coupon description, discount amount, applicable packs and coupon code. The constructor maps the
 * inflated views into a six-slot array, hands them to ItemWatchoOfferBinding and calls
 * invalidateAll, so the first executeBindings writes every text. setVoucher, called directly or
 * through setVariable with id 3, stores the voucher, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the dirty bits under the object lock and redraws when either
 * bit was set. No observable fields are watched, so changes inside the same voucher object show
 * only after setVoucher or invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenderia.infinity.R;

public class ItemWatchoOfferBindingImpl extends ItemWatchoOfferBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only actionRedeem is looked up by id, into slot 5; the other five views fill slots 0 to
        // 4, which is why the array has six slots.
        sViewsWithIds.put(R.id.actionRedeem, 5);
    }

    /**
     * Bit 0x1 marks a changed voucher and 0x2 a full invalidation; starting at -1 sets every bit,
     * and invalidateAll narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public ItemWatchoOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemWatchoOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable object is tracked; slot 0 is the root card
        // and slot 5 the redeem button, while slots 1 to 4 go to title, amountActual, applicable
        // and couponCode in that order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Tags are cleared once the views are mapped; actionRedeem is not among them because it
        // was found by id.
        this.couponCard.setTag(null);
        this.amountActual.setTag(null);
        this.applicable.setTag(null);
        this.couponCode.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding, then invalidateAll schedules the first full binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any earlier bits, but 0x2 alone still falls
                // inside the 0x3 mask that executeBindings checks, so every view is rewritten.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a binding pass is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 3 is rejected by returning false, leaving the voucher untouched.
        if (3 == variableId) {
            setVoucher((com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoucher(@Nullable com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel Voucher) {
        this.mVoucher = Voucher;
        synchronized(this) {
            // OR keeps a pending 0x2; for example, setVoucher right after construction leaves 0x3,
            // and the next pass sets all four texts once.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 3 before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever makes the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setVoucher arriving during the
        // pass sets fresh bits that are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel voucher = this.mVoucher;
        java.lang.String valueRsVoucherDiscountAmount = null;
        java.lang.String voucherCode = null;
        java.lang.String voucherCouponDescription = null;
        java.lang.String voucherPacksApplicable = null;
        java.lang.String applicableWithVoucherPacksApplicable = null;
        java.lang.String voucherDiscountAmount = null;

        // Reads the four voucher values only when a bit of 0x3 is set; with discount amount "49"
        // and packs "Gold" the texts become "value (Rs. 49)" and "Applicable with - Gold".
        if ((dirtyFlags & 0x3L) != 0) {
            if (voucher != null) {
                voucherCouponDescription = voucher.getCouponDescription();
                voucherDiscountAmount = voucher.getDiscountAmount();
                voucherPacksApplicable = voucher.getPacksApplicable();
                voucherCode = voucher.getCouponCode();
            }
            // built even without a voucher, so the texts then read "null"
            valueRsVoucherDiscountAmount = "value (Rs. " + voucherDiscountAmount + ")";
            applicableWithVoucherPacksApplicable = "Applicable with - " + voucherPacksApplicable;
        }
        // Null values from a missing voucher pass straight to setText, so couponCode and title are
        // then given null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountActual, valueRsVoucherDiscountAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applicable, applicableWithVoucherPacksApplicable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponCode, voucherCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, voucherCouponDescription);
        }
    }
    /* flag mapping
        flag 0 (0x1L): voucher
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
