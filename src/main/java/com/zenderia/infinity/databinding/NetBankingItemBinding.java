/*
 * Declares the data-binding contract for the item_nb_bank row: five view fields set once from the
 * constructor, and one bindable model field, mNetBankingModel. Subclasses fill that field through
 * setNetBankingModel and read it when they execute their bindings. The inflate overloads pass the
 * layout id to ViewDataBinding.inflateInternal, which builds the binding registered for that
 * layout and returns it typed as this class. The three-argument form uses the default binding
 * component.
 */
package com.zenderia.infinity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NetBankingItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardMain;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView bankIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView checkImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bankUnavailable;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bankName;
    /**
     * Written by setNetBankingModel in the subclass. Because it is a plain public field, assigning
     * it directly sets no dirty flag and schedules no rebind.
     */
    @Bindable
    public com.zenderia.infinity.addCard.netbanking.model.NetBankingModel mNetBankingModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0
     * because it observes none.
     */
    public NetBankingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cardMain
        , androidx.appcompat.widget.AppCompatImageView bankIcon
        , androidx.appcompat.widget.AppCompatImageView checkImage
        , androidx.appcompat.widget.AppCompatTextView bankUnavailable
        , androidx.appcompat.widget.AppCompatTextView bankName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardMain = cardMain;
        this.bankIcon = bankIcon;
        this.checkImage = checkImage;
        this.bankUnavailable = bankUnavailable;
        this.bankName = bankName;
    }
    public abstract void setNetBankingModel(@Nullable com.zenderia.infinity.addCard.netbanking.model.NetBankingModel netBankingModel);

    @NonNull
    public static NetBankingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetBankingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout's registered binding extends this class; otherwise it throws
        // ClassCastException.
        return (NetBankingItemBinding) ViewDataBinding.inflateInternal(inflater, com.zenderia.infinity.R.layout.item_nb_bank, root, attachToRoot, bindingComponent);
    }

}
