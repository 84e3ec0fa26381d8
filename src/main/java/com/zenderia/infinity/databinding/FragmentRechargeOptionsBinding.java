/*
 * Declares the view fields shared by every binding of the fragment_recharge_options layout: the
 * amount, the payment method labels, the credit card panel, and the postpaid, UPI and wallet
 * lists. The constructor only stores views that a subclass has already found, and passes the
 * component, root and local field count on to ViewDataBinding. The static inflate overloads hand
 * inflation to ViewDataBinding.inflateInternal with this layout id. The library then creates the
 * concrete binding for the layout, so no binding is constructed here.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Base binding for fragment_recharge_options: the payment options of a recharge; FragmentRechargeOptionsBinding2 maps the views.
 */
public abstract class FragmentRechargeOptionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.cardview.widget.CardView creditCard;
    @NonNull
    public final android.widget.TextView netBanking;
    @NonNull
    public final android.widget.TextView postPay;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPostpaidList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvUpiList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWalletList;
    @NonNull
    public final android.widget.TextView upi;
    @NonNull
    public final android.widget.TextView wallets;

    /**
     * Subclasses must pass the views in parameter order; this constructor does no lookups of its
     * own.
     */
    protected FragmentRechargeOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView amount, android.widget.LinearLayout contentLayout, androidx.cardview.widget.CardView creditCard, android.widget.TextView netBanking, android.widget.TextView postPay, androidx.recyclerview.widget.RecyclerView rvPostpaidList, androidx.recyclerview.widget.RecyclerView rvUpiList, androidx.recyclerview.widget.RecyclerView rvWalletList, android.widget.TextView upi, android.widget.TextView wallets) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.contentLayout = contentLayout;
        this.creditCard = creditCard;
        this.netBanking = netBanking;
        this.postPay = postPay;
        this.rvPostpaidList = rvPostpaidList;
        this.rvUpiList = rvUpiList;
        this.rvWalletList = rvWalletList;
        this.upi = upi;
        this.wallets = wallets;
    }

    @NonNull
    public static FragmentRechargeOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRechargeOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library builds the concrete binding registered for this layout id; that binding must
        // extend this class for the returned value to be valid.
        return ViewDataBinding.<FragmentRechargeOptionsBinding>inflateInternal(inflater, R.layout.fragment_recharge_options, root, attachToRoot, component);
    }
}
