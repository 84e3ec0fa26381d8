/*
 * Builds the swap-offer binding as a concrete subclass of BottomsheetWatchoLtrCouponBinding,
 * mapping 19 views and binding three messages to a voucher model. setVoucher stores the voucher,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under
 * a lock, reads the discount days and applicable packs, and assembles the description, extra-days
 * and swap-confirmation texts. The cards, buttons and recycler view are only mapped and receive no
 * values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zenderia.infinity.R;
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel;

public class SwapOfferBinding extends BottomsheetWatchoLtrCouponBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 4 to 18. Slots 1 to 3 have no entry here; like slot 0, they are filled
        // from view tags when mapBindings walks the tree.
        sViewsWithIds.put(R.id.cardSwapDescription, 4);
        sViewsWithIds.put(R.id.containerOttApps, 5);
        sViewsWithIds.put(R.id.tvOttAppsInfo, 6);
        sViewsWithIds.put(R.id.recyclerviewOtts, 7);
        sViewsWithIds.put(R.id.actionOfferInfo, 8);
        sViewsWithIds.put(R.id.actionIgnore, 9);
        sViewsWithIds.put(R.id.actionSwapOffer, 10);
        sViewsWithIds.put(R.id.cardSwapConfirmation, 11);
        sViewsWithIds.put(R.id.actionConfirmationCancel, 12);
        sViewsWithIds.put(R.id.actionConfirmationConfirm, 13);
        sViewsWithIds.put(R.id.cardExtraDays, 14);
        sViewsWithIds.put(R.id.actionCompleted, 15);
        sViewsWithIds.put(R.id.cardOfferSwitched, 16);
        sViewsWithIds.put(R.id.tvSwitchedDoneMessage, 17);
        sViewsWithIds.put(R.id.actionDone, 18);
    }

    /**
     * Starts with every bit set, so the binding is pending before the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public SwapOfferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, indexes 0 to 18, which matches the highest slot in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public SwapOfferBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Views are passed in the parent constructor's parameter order, not slot order. Slot 0,
        // the root MaterialCardView, is passed among them rather than kept in a field here.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[15]
                , (AppCompatButton) bindings[12]
                , (AppCompatButton) bindings[13]
                , (AppCompatButton) bindings[18]
                , (AppCompatButton) bindings[9]
                , (AppCompatTextView) bindings[8]
                , (AppCompatButton) bindings[10]
                , (MaterialCardView) bindings[14]
                , (MaterialCardView) bindings[16]
                , (MaterialCardView) bindings[11]
                , (MaterialCardView) bindings[4]
                , (LinearLayoutCompat) bindings[5]
                , (MaterialCardView) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (RecyclerView) bindings[7]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[17]
        );
        // Clears the tags on the root card and the three text views that executeBindings writes.
        // setRootTag then stores this binding on the root.
        this.couponCard.setTag(null);
        this.description.setTag(null);
        this.tvExtraDaysInfo.setTag(null);
        this.tvSwapConfirmationMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit and 0x1 the voucher bit, so the initial -1L and either
            // bit alone all pass the 0x3 test in executeBindings.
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
        // 3 is the voucher variable's id. Other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setVoucher((WatchoVoucherModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Overrides the parent's setter so that it stores mVoucher, marks the voucher bit dirty and
     * notifies property 3 before requesting the rebind.
     */
    @Override
    public void setVoucher(@Nullable WatchoVoucherModel voucher) {
        this.mVoucher = voucher;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field change is ignored and reported as
        // needing no rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setVoucher that arrives during this
        // pass sets a new bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String voucherDiscountDays = null;
        String voucherPacksApplicable = null;
        WatchoVoucherModel voucher = this.mVoucher;
        String switchOfferText = null;
        String extraDaysText = null;
        String swapConfirmationText = null;

        // the texts are rebuilt when the voucher changed or everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            if (voucher != null) {
                voucherPacksApplicable = voucher.getPacksApplicable();
                voucherDiscountDays = voucher.getDiscountDays();
            }

            // Example: with discount days "30" and packs applicable "Basic", the three texts
            // become "You can switch your 30 extra days offer with Basic pack at no extra cost",
            // "Enjoy your 30 extra viewing days" and "Your 30 free days offer will be disabled as
            // you are opting for Basic pack".
            switchOfferText = ("You can switch your ") + (voucherDiscountDays);
            extraDaysText = ("Enjoy your ") + (voucherDiscountDays);
            swapConfirmationText = ("Your ") + (voucherDiscountDays);

            // Each text was begun above with its opening words and the day count; here it gets the
            // pack name and closing words.
            switchOfferText = (((switchOfferText) + (" extra days offer with ")) + (voucherPacksApplicable)) + (" pack at no extra cost");
            extraDaysText = (extraDaysText) + (" extra viewing days");
            swapConfirmationText = (((swapConfirmationText) + (" free days offer will be disabled as you are opting for ")) + (voucherPacksApplicable)) + (" pack");
        }
        // The same 0x3 test gates the writes, so the views change only in a pass where the texts
        // were rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
            // description, tvExtraDaysInfo and tvSwapConfirmationMessage receive the switch offer
            // text, the extra-days text and the confirmation text respectively.
            TextViewBindingAdapter.setText(this.description, switchOfferText);
            TextViewBindingAdapter.setText(this.tvExtraDaysInfo, extraDaysText);
            TextViewBindingAdapter.setText(this.tvSwapConfirmationMessage, swapConfirmationText);
        }
    }
}
