/*
 * Holds the nine views of cashback_offer_item_layout as public final fields, filled once by a
 * subclass constructor that passes them in. The static inflate overloads create the layout without
 * a parent and let the data binding library build and return the binding, using the default
 * binding component unless a component is supplied.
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
 * Base binding for cashback_offer_item_layout: one cashback offer card with its amounts and the matching offers list; Cashback3kBinding maps the views.
 */
public abstract class Cashback3kBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView availedText;
    @NonNull
    public final android.widget.TextView balanceText;
    @NonNull
    public final android.widget.TextView creditedText;
    @NonNull
    public final android.widget.LinearLayout detailsContainer;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.Button moreButton;
    @NonNull
    public final android.widget.Button offerDetailsButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The local field count goes straight to ViewDataBinding and sets how many observable fields
     * the binding tracks; the subclass passes 0. Each view argument is stored as given, so a field
     * is null if the subclass found no view for that id.
     */
    protected Cashback3kBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView availedText, android.widget.TextView balanceText, android.widget.TextView creditedText, android.widget.LinearLayout detailsContainer, android.widget.TextView emptyText, android.widget.Button moreButton, android.widget.Button offerDetailsButton, androidx.recyclerview.widget.RecyclerView recycler, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availedText = availedText;
        this.balanceText = balanceText;
        this.creditedText = creditedText;
        this.detailsContainer = detailsContainer;
        this.emptyText = emptyText;
        this.moreButton = moreButton;
        this.offerDetailsButton = offerDetailsButton;
        this.recycler = recycler;
        this.titleText = titleText;
    }

    @NonNull
    public static Cashback3kBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Cashback3kBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<Cashback3kBindingBase>inflateInternal(inflater, R.layout.cashback_offer_item_layout, null, false, component);
    }
}
