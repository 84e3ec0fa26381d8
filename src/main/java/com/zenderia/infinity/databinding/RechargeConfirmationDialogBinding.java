/*
 * Wraps the dialog_recharge_confirmation view tree so dialog code reaches its cancel and recharge
 * actions and five text views through fields. Both inflate overloads end in bind, which passes the
 * root to the constructor, where each view is looked up once by id. A caller holding an already
 * inflated root can call bind directly.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/dialog_recharge_confirmation: one field per id'd view, looked up once in bind. */
public class RechargeConfirmationDialogBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView actionCancel;
    public final android.widget.TextView actionRecharge;
    public final android.widget.TextView amountActualText;
    public final android.widget.TextView customerIdText;
    public final android.widget.TextView customerNameText;
    public final android.widget.TextView customerVcNoText;
    public final android.widget.TextView messageText;

    protected RechargeConfirmationDialogBinding(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout, so bind fits only a root
        // inflated from this layout.
        this.rootView = (android.widget.LinearLayout) rootView;
        // Each lookup returns null if the id is missing, and the field then stays null for the
        // binding's life.
        this.actionCancel = rootView.findViewById(R.id.actionCancel);
        this.actionRecharge = rootView.findViewById(R.id.actionRecharge);
        this.amountActualText = rootView.findViewById(R.id.amountActualText);
        this.customerIdText = rootView.findViewById(R.id.customerIdText);
        this.customerNameText = rootView.findViewById(R.id.customerNameText);
        this.customerVcNoText = rootView.findViewById(R.id.customerVcNoText);
        this.messageText = rootView.findViewById(R.id.messageText);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from one, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_recharge_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeConfirmationDialogBinding bind(@NonNull View rootView) {
        return new RechargeConfirmationDialogBinding(rootView);
    }
}
