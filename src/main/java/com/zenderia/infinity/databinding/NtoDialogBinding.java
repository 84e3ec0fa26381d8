/*
 * Gives dialog code typed access to the nto_dialog view tree. inflate builds the layout,
 * optionally attaches it and then wraps it. The private constructor finds the close view, the
 * description text and the included button row once by id. inflate is the only way to get an
 * instance, since there is no bind method.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/**
 * Binding for nto_dialog (ConfirmPrompt): close icon, message and the included OK button row.
 */
public final class NtoDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LayoutDialogButtonBinding buttonLayout;
    @NonNull
    public final View crossView;
    @NonNull
    public final TextView tvNtoDescription;

    private NtoDialogBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.buttonLayout = LayoutDialogButtonBinding.bind(rootView.findViewById(R.id.buttonLayout));
        this.crossView = rootView.findViewById(R.id.crossView);
        this.tvNtoDescription = rootView.findViewById(R.id.tvNtoDescription);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NtoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // parent must not be null when attachToParent is true. The cast on the return throws
        // ClassCastException if the layout root is not a LinearLayout.
        View root = inflater.inflate(R.layout.nto_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NtoDialogBinding((LinearLayout) root);
    }
}
