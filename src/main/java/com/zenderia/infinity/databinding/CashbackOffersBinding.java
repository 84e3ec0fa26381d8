/*
 * Holds the five views of activity_cashback_offers as public fields, set once by a subclass
 * constructor. Inflation goes through ViewDataBinding.inflateInternal with no parent and no
 * attachment, so the caller must place the returned root.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

/**
 * Base binding for activity_cashback_offers: the cashback offers screen (offer cards go into offersContainer); CashbackOffersActivityBinding maps the views.
 */
public abstract class CashbackOffersBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cashbackLayout;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final android.widget.LinearLayout offersContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * Arguments are stored as passed, and the order cashbackLayout, emptyText, errorText,
     * offersContainer, recycler must match the subclass's slot order.
     */
    protected CashbackOffersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout cashbackLayout, android.widget.TextView emptyText, android.widget.TextView errorText, android.widget.LinearLayout offersContainer, androidx.recyclerview.widget.RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashbackLayout = cashbackLayout;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.offersContainer = offersContainer;
        this.recycler = recycler;
    }

    @NonNull
    public static CashbackOffersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CashbackOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The type argument only fixes the return type; the concrete binding created is the one
        // the data binding library registers for this layout.
        return ViewDataBinding.<CashbackOffersBinding>inflateInternal(inflater, R.layout.activity_cashback_offers, null, false, component);
    }
}
