/*
 * Connects the customer-detail views to a CustomerDetail. The constructor finds the views,
 * setCustomerDetail records a new value, and executeBindings copies its fields into six text
 * views. These share mDirtyFlags, which is read and written under the object's lock. Setters and
 * invalidateAll raise bits and call requestRebind; executeBindings takes a snapshot of the bits
 * and clears them before writing any view. Bit 0x1 marks a new CustomerDetail and bit 0x2 a full
 * refresh, and either bit triggers the same rewrite of all six views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;
import com.zenderia.infinity.modals.customer.CustomerDetail;

public class ActivityCustomerDetailBindingImpl extends ActivityCustomerDetailBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 11, which are views the binding references but executeBindings
     * never writes. Slots 0 to 6 are not listed, so mapBindings finds them from their layout tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 7);
        sViewsWithIds.put(R.id.userDetailsCard, 8);
        sViewsWithIds.put(R.id.label_next_recharge_date, 9);
        sViewsWithIds.put(R.id.label_monthly_recharge_amount, 10);
        sViewsWithIds.put(R.id.actionRecharge, 11);
    }
    /**
     * The ScrollView at slot 0 is the layout root and has no field on the abstract binding.
     */
    @NonNull
    public final android.widget.ScrollView rootScrollView;

    public ActivityCustomerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates a 12-slot array covering slots 0 to 11, filled by walking the view tree under
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityCustomerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots in the base constructor's parameter order, not slot order:
        // actionRecharge is slot 11, yet textViewName is slot 1. The 0 means no observable fields
        // are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tags that mapBindings used to find the root and the six bound text views, so
        // the lookup tags do not stay on them.
        this.rootScrollView.setTag(null);
        this.textViewCurrentBalance.setTag(null);
        this.textViewMonthlyRechargeAmount.setTag(null);
        this.textViewName.setTag(null);
        this.textViewNextRechargeDate.setTag(null);
        this.textViewVcNo.setTag(null);
        this.tvStatus.setTag(null);

        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first bind while mCustomerDetail is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them. Bit 0x2 alone is enough because
                // executeBindings treats either bit as a full rewrite.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any setter or invalidateAll call until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 2, the same id passed to notifyPropertyChanged for customerDetail. A
        // value of another type throws ClassCastException at the cast. Any other id stores nothing
        // and returns false.
        if (2 == variableId) {
            setCustomerDetail((CustomerDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerDetail(@Nullable CustomerDetail CustomerDetail) {
        // The value is stored before the dirty bit is raised and before requestRebind, so the
        // scheduled executeBindings reads the new value.
        this.mCustomerDetail = CustomerDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that property 2 changed. This is separate from updating
        // this binding's own views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter called after this point raises
        // new bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerDetailGetMonthlyRecharge = null;
        java.lang.String customerDetailMonthlyRechargeJavaLangString = null;
        java.lang.String customerDetailBalanceJavaLangString = null;
        java.lang.String customerDetailSubscribeName = null;
        java.lang.String customerDetailSubscribeStatus = null;
        java.lang.String customerDetailVcNoJavaLangString = null;
        java.lang.String customerDetailCard = null;
        java.lang.String customerDetailGetNextRechargeDate = null;
        java.lang.String customerDetailBalance2 = null;

        // Reads the field once into a local, so all six views are built from the same object even
        // if setCustomerDetail runs meanwhile.
        CustomerDetail customerDetail = mCustomerDetail;

        // Mask 0x3 covers both the customerDetail bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (customerDetail != null) {
                    // read customerDetail.subscribe_name
                    customerDetailSubscribeName = customerDetail.getSubscribe_name();
                    // read customerDetail.balance
                    customerDetailBalance2 = customerDetail.getBalance();
                    // read customerDetail.monthly_recharge
                    customerDetailGetMonthlyRecharge = customerDetail.getMonthly_recharge();
                    // read customerDetail.card
                    customerDetailCard = customerDetail.getCard();
                    // read customerDetail.next_recharge_date
                    customerDetailGetNextRechargeDate = customerDetail.getNext_recharge_date();
                    // read customerDetail.subscribe_status
                    customerDetailSubscribeStatus = customerDetail.getSubscribe_status();
                }


                // read ("\u20b9 ") + (customerDetail.balance)
                customerDetailBalanceJavaLangString = ("\u20b9 ") + (customerDetailBalance2);
                // read ("\u20b9 ") + (customerDetail.monthly_recharge)
                customerDetailMonthlyRechargeJavaLangString = ("\u20b9 ") + (customerDetailGetMonthlyRecharge);
                // read ("VC No ") + (customerDetail.card)
                customerDetailVcNoJavaLangString = ("VC No ") + (customerDetailCard);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCurrentBalance, customerDetailBalanceJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMonthlyRechargeAmount, customerDetailMonthlyRechargeJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, customerDetailSubscribeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNextRechargeDate, customerDetailGetNextRechargeDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVcNo, customerDetailVcNoJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, customerDetailSubscribeStatus);
        }
    }
    // flag 0 (0x1L): customerDetail, flag 1 (0x2L): invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
