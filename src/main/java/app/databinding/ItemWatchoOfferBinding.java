/*
 * Declares the binding base type for the item_watcho_offer layout, with six view fields, the
 * bindable mVoucher variable and an abstract setVoucher. Views reach it through the constructor in
 * a fixed order. inflate passes the default binding component to inflateWithComponent, which
 * inflates the layout via ViewDataBinding.inflateInternal and casts the result.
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

public abstract class ItemWatchoOfferBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionRedeem;
    @NonNull
    public final com.google.android.material.card.MaterialCardView couponCard;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView amountActual;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView applicable;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView couponCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    /**
     * Last voucher passed to setVoucher; ItemWatchoOfferBindingImpl reads it when it refreshes the
     * texts.
     */
    @Bindable
    public com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel mVoucher;

    /**
     * The six views must arrive in the declared field order; the four text view arguments share
     * one type and could be swapped without a compile error.
     */
    public ItemWatchoOfferBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton actionRedeem, com.google.android.material.card.MaterialCardView couponCard, androidx.appcompat.widget.AppCompatTextView amountActual, androidx.appcompat.widget.AppCompatTextView applicable, androidx.appcompat.widget.AppCompatTextView couponCode, androidx.appcompat.widget.AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionRedeem = actionRedeem;
        this.couponCard = couponCard;
        this.amountActual = amountActual;
        this.applicable = applicable;
        this.couponCode = couponCode;
        this.title = title;
    }

    /**
     * Implementations store the voucher and may schedule a rebind; a null voucher is permitted.
     */
    public abstract void setVoucher(@Nullable com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel Voucher);

    @NonNull
    public static ItemWatchoOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWatchoOfferBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout is not mapped to this binding type.
        return (ItemWatchoOfferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_watcho_offer, root, attachToRoot, bindingComponent);
    }
}
