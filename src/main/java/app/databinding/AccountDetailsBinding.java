/*
 * Binds the fixed views of an account-details screen to typed fields, with no bindable variables.
 * The static table gives each view with an id its own slot in a 39-entry array. The two-argument
 * constructor fills that array by walking the root view. The three-argument constructor casts each
 * slot and passes it to the superclass in that class's parameter order. After that, invalidateAll
 * sets the dirty flag and asks for a pass, and executeBindings only clears the flag, so a binding
 * pass writes nothing to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountDetailsBinding extends AccountDetailLayoutBinding  {

    /**
     * No layouts are included, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no entry
     * here, so the listed slots run from 1 to 38; for example, the status value view lands at
     * bindings[4]. Each slot must be unique and below the 39 given to mapBindings, or views would
     * overwrite each other or fall outside the array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(com.zenderia.infinity.R.id.cvAccountHeading, 1);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvAccDetails, 2);
                sViewsWithIds.put(com.zenderia.infinity.R.id.userDetailsCard, 3);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvStatusValue, 4);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvNameValue, 5);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvAccountBalanceValue, 6);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvVCNumberValue, 7);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvCustomerIDValue, 8);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvAddressValue, 9);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvMobileValue, 10);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvMobile2Value, 11);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvEmailValue, 12);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvDueDateValue, 13);
                sViewsWithIds.put(com.zenderia.infinity.R.id.lvlExtr, 14);
                sViewsWithIds.put(com.zenderia.infinity.R.id.cv3, 15);
                sViewsWithIds.put(com.zenderia.infinity.R.id.llGstInvoice, 16);
                sViewsWithIds.put(com.zenderia.infinity.R.id.ivGstInvoice, 17);
                sViewsWithIds.put(com.zenderia.infinity.R.id.gst_invoice_txtv, 18);
                sViewsWithIds.put(com.zenderia.infinity.R.id.llSoa, 19);
                sViewsWithIds.put(com.zenderia.infinity.R.id.llAccRefresh, 20);
                sViewsWithIds.put(com.zenderia.infinity.R.id.ivAccountRefresh, 21);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvAccountRefresh, 22);
                sViewsWithIds.put(com.zenderia.infinity.R.id.llProductInfo, 23);
                sViewsWithIds.put(com.zenderia.infinity.R.id.ivProdInfo, 24);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvProdInfo, 25);
                sViewsWithIds.put(com.zenderia.infinity.R.id.cv4, 26);
                sViewsWithIds.put(com.zenderia.infinity.R.id.llWhatsappConsent, 27);
                sViewsWithIds.put(com.zenderia.infinity.R.id.ivWhatsapp, 28);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvWhatappEligible, 29);
                sViewsWithIds.put(com.zenderia.infinity.R.id.llChangePassword, 30);
                sViewsWithIds.put(com.zenderia.infinity.R.id.ivChangePassword, 31);
                sViewsWithIds.put(com.zenderia.infinity.R.id.tvChangePassword, 32);
                sViewsWithIds.put(com.zenderia.infinity.R.id.llSubscribedDetail, 33);
                sViewsWithIds.put(com.zenderia.infinity.R.id.ivSubscribedPack, 34);
                sViewsWithIds.put(com.zenderia.infinity.R.id.subscription_pw_txtv, 35);
                sViewsWithIds.put(com.zenderia.infinity.R.id.llLogout, 36);
                sViewsWithIds.put(com.zenderia.infinity.R.id.ivLogout, 37);
                sViewsWithIds.put(com.zenderia.infinity.R.id.change_pw_txtv, 38);
            }
    /**
     * Bit mask of pending work, where any nonzero value means a pass is due. It starts at -1, and
     * the constructor's invalidateAll resets it to 1. In this class it is read and written only
     * inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public AccountDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 39 is the array size: the root plus the 38 mapped slots. mapBindings walks the root
        // and puts each view with a listed id into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, includes, sViewsWithIds));
    }
    public AccountDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its widget type in the superclass's parameter order, not in slot
        // order, so a view of another type in a slot throws ClassCastException here. The 0 is the
        // number of observed local fields, and this binding has none.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[36]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[33]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        // Clears the tag that mapping used to locate the root view.
        this.mainLayout.setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a binding pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty mask decides, since there are no variables or included layouts to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, because no view here depends on a variable.
            mDirtyFlags = 0;
        }
    }
}
