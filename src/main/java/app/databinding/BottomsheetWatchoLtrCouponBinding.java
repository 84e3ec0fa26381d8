/*
 * Declares the binding base type for the bottomsheet_watcho_ltr_coupon layout. It has one public
 * final field per view that has an id in that layout, plus the bindable mVoucher variable. The
 * constructor only stores the views it is handed, so the caller must pass them in the exact
 * parameter order. inflate passes the default binding component to inflateWithComponent, which
 * inflates the layout through ViewDataBinding.inflateInternal and casts the result to this type.
 * How mVoucher reaches the views is left to the subclass that implements setVoucher.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Abstract, so instances come only from inflation or from a concrete subclass constructor; callers
 * reach the views directly through the public fields.
 */
public abstract class BottomsheetWatchoLtrCouponBinding extends ViewDataBinding {

    /**
     * Every view field is final and annotated NonNull, so each one must be found in the inflated
     * layout before this constructor runs; none is reassigned later.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionCompleted;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionConfirmationCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionConfirmationConfirm;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionDone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionIgnore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionOfferInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionSwapOffer;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardExtraDays;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardOfferSwitched;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardSwapConfirmation;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardSwapDescription;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat containerOttApps;
    @NonNull
    public final com.google.android.material.card.MaterialCardView couponCard;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerviewOtts;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvExtraDaysInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvOttAppsInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSwapConfirmationMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSwitchedDoneMessage;
    /**
     * Holds the last voucher handed to setVoucher; it is public and not final, and Bindable lets
     * change notifications refer to this property.
     */
    @Bindable
    public com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel mVoucher;

    /**
     * Takes the binding component, the root view and the count of observed local fields for
     * ViewDataBinding, then the nineteen views in field order; swapping two arguments of the same
     * type would bind the wrong view without any error.
     */
    public BottomsheetWatchoLtrCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton actionCompleted, androidx.appcompat.widget.AppCompatButton actionConfirmationCancel, androidx.appcompat.widget.AppCompatButton actionConfirmationConfirm, androidx.appcompat.widget.AppCompatButton actionDone, androidx.appcompat.widget.AppCompatButton actionIgnore, androidx.appcompat.widget.AppCompatTextView actionOfferInfo, androidx.appcompat.widget.AppCompatButton actionSwapOffer, com.google.android.material.card.MaterialCardView cardExtraDays, com.google.android.material.card.MaterialCardView cardOfferSwitched, com.google.android.material.card.MaterialCardView cardSwapConfirmation, com.google.android.material.card.MaterialCardView cardSwapDescription, androidx.appcompat.widget.LinearLayoutCompat containerOttApps, com.google.android.material.card.MaterialCardView couponCard, androidx.appcompat.widget.AppCompatTextView description, androidx.recyclerview.widget.RecyclerView recyclerviewOtts, androidx.appcompat.widget.AppCompatTextView tvExtraDaysInfo, androidx.appcompat.widget.AppCompatTextView tvOttAppsInfo, androidx.appcompat.widget.AppCompatTextView tvSwapConfirmationMessage, androidx.appcompat.widget.AppCompatTextView tvSwitchedDoneMessage) {
        // The superclass must be set up first; the view fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionCompleted = actionCompleted;
        this.actionConfirmationCancel = actionConfirmationCancel;
        this.actionConfirmationConfirm = actionConfirmationConfirm;
        this.actionDone = actionDone;
        this.actionIgnore = actionIgnore;
        this.actionOfferInfo = actionOfferInfo;
        this.actionSwapOffer = actionSwapOffer;
        this.cardExtraDays = cardExtraDays;
        this.cardOfferSwitched = cardOfferSwitched;
        this.cardSwapConfirmation = cardSwapConfirmation;
        this.cardSwapDescription = cardSwapDescription;
        this.containerOttApps = containerOttApps;
        this.couponCard = couponCard;
        this.description = description;
        this.recyclerviewOtts = recyclerviewOtts;
        this.tvExtraDaysInfo = tvExtraDaysInfo;
        this.tvOttAppsInfo = tvOttAppsInfo;
        this.tvSwapConfirmationMessage = tvSwapConfirmationMessage;
        this.tvSwitchedDoneMessage = tvSwitchedDoneMessage;
    }

    /**
     * Subclasses decide whether a new voucher triggers a rebind; the annotation allows null.
     */
    public abstract void setVoucher(@Nullable com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel Voucher);

    @NonNull
    public static BottomsheetWatchoLtrCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as inflate but with an explicit binding component, which may be null.
     */
    @Deprecated
    @NonNull
    public static BottomsheetWatchoLtrCouponBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast holds only if the layout resource is mapped to this binding type; otherwise it
        // throws ClassCastException at runtime.
        return (BottomsheetWatchoLtrCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_watcho_ltr_coupon, root, attachToRoot, bindingComponent);
    }
}
