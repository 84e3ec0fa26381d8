/*
 * Exposes the buttons and text views of the fragment_account_detail screen as final fields. The
 * only entry point is inflate. It inflates the layout unattached, may add it to the parent, casts
 * the root to LinearLayout and hands it to the private constructor, which looks up every field
 * once by id. There is no bind method, so this binding can only be built from a fresh inflation,
 * never from a view that already exists.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/**
 * View binding for R.layout.fragment_account_detail: subscriber details and the account actions.
 */
public final class FragmentAccountDetailBinding implements ViewBinding {

    @NonNull public final LinearLayout rootLayout;
    @NonNull public final Button btnChangePassword;
    @NonNull public final Button btnLogout;
    @NonNull public final Button btnProductInfo;
    @NonNull public final Button btnRecharge;
    @NonNull public final Button btnRefresh;
    @NonNull public final Button btnSoa;
    @NonNull public final Button btnWhatsapp;
    @NonNull public final TextView tvAddress;
    @NonNull public final TextView tvAlternateMobile;
    @NonNull public final TextView tvBalance;
    @NonNull public final TextView tvCustomerId;
    @NonNull public final TextView tvDueDate;
    @NonNull public final TextView tvEmail;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvPrimaryMobile;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvVcNumber;

    /**
     * Private, so inflate is the only path that builds this binding. The root passed in is both
     * the value getRoot returns and the base for every lookup below.
     */
    private FragmentAccountDetailBinding(@NonNull LinearLayout root) {
        rootLayout = root;
        btnChangePassword = root.findViewById(R.id.btnChangePassword);
        btnLogout = root.findViewById(R.id.btnLogout);
        btnProductInfo = root.findViewById(R.id.btnProductInfo);
        btnRecharge = root.findViewById(R.id.btnRecharge);
        btnRefresh = root.findViewById(R.id.btnRefresh);
        btnSoa = root.findViewById(R.id.btnSoa);
        btnWhatsapp = root.findViewById(R.id.btnWhatsapp);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvAlternateMobile = root.findViewById(R.id.tvAlternateMobile);
        tvBalance = root.findViewById(R.id.tvBalance);
        tvCustomerId = root.findViewById(R.id.tvCustomerId);
        tvDueDate = root.findViewById(R.id.tvDueDate);
        tvEmail = root.findViewById(R.id.tvEmail);
        tvName = root.findViewById(R.id.tvName);
        tvPrimaryMobile = root.findViewById(R.id.tvPrimaryMobile);
        // Unlike the other ids here, the status view's id is snake_case, so renaming it in the
        // layout means changing this reference.
        tvStatus = root.findViewById(R.id.tv_status);
        tvVcNumber = root.findViewById(R.id.tvVcNumber);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentAccountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attaching is left to addView, so the inflater returns the layout root itself rather than
        // the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_account_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentAccountDetailBinding((LinearLayout) root);
    }
}
