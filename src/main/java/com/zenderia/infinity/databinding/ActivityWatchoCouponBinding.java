/*
 * Declares the binding base type for the activity_watcho_coupon layout, exposing the toolbar, its
 * title, a RecyclerView and a no-data text view, plus a bindable mVoucher. inflate takes no parent
 * argument: it passes the default component to inflateWithComponent, which inflates with a null
 * parent and attachToRoot false, so the caller must attach the root view itself.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenderia.infinity.R;

public abstract class ActivityWatchoCouponBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvNoData;
    /**
     * Unlike the other voucher bindings, this base declares no setVoucher; the field is set
     * through ActivityWatchoCouponBindingImpl.
     */
    @Bindable
    public com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel mVoucher;

    /**
     * The four views must be passed in this parameter order; the two TextView parameters could be
     * swapped without a compile error.
     */
    public ActivityWatchoCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView toolbarTitle, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarTitle = toolbarTitle;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvNoData = tvNoData;
    }

    @NonNull
    public static ActivityWatchoCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWatchoCouponBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout is not mapped to this type.
        return (ActivityWatchoCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_watcho_coupon, null, false, bindingComponent);
    }
}
