/*
 * Wraps the inflated net_banking view tree so callers reach its toolbar, top bank container, two
 * bank RecyclerViews and button row through fields instead of searching the tree each time. Both
 * inflate overloads end in bind, which runs the constructor. The constructor finds each view once
 * by id, and the two included layouts are wrapped by their own binding classes' bind methods.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/net_banking: one field per id'd view, looked up once in bind. */
public class NetBankingBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    public final ToolbarHeaderBinding toolbarMain;
    public final android.widget.LinearLayout topBankMainView;
    public final androidx.recyclerview.widget.RecyclerView rcvNbFixedBankList;
    public final androidx.recyclerview.widget.RecyclerView rcvNbList;
    public final BtnCommonBinding btnLayout;

    protected NetBankingBinding(@NonNull View rootView) {
        // The cast throws ClassCastException if the given root is not a LinearLayout, so bind fits
        // only a view inflated from this layout.
        this.rootView = (android.widget.LinearLayout) rootView;
        this.toolbarMain = ToolbarHeaderBinding.bind(rootView.findViewById(R.id.toolbarMain));
        this.topBankMainView = rootView.findViewById(R.id.topBankMainView);
        this.rcvNbFixedBankList = rootView.findViewById(R.id.rcvNbFixedBankList);
        this.rcvNbList = rootView.findViewById(R.id.rcvNbList);
        this.btnLayout = BtnCommonBinding.bind(rootView.findViewById(R.id.btnLayout));
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetBankingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetBankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and attaching
        // is done separately below so the returned root stays the layout's own view.
        View root = inflater.inflate(R.layout.net_banking, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetBankingBinding bind(@NonNull View rootView) {
        return new NetBankingBinding(rootView);
    }
}
