/*
 * Wraps the dialog_bottomsheet layout, whose root must be a MaterialCardView, and looks up eight
 * child views by id in the constructor. inflate always inflates detached and adds the view to the
 * parent only when asked. bind wraps an existing view without any checks.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/dialog_bottomsheet: one field per id'd view, looked up once in bind. */
public class BottomSheetDialogBinding implements ViewBinding {

    @NonNull
    private final com.google.android.material.card.MaterialCardView rootView;
    /**
     * None of these fields is checked. findViewById gives null for an id the layout lacks, so a
     * field can be null instead of failing here.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    public final androidx.appcompat.widget.AppCompatImageView actionDone;
    public final androidx.appcompat.widget.AppCompatTextView tvOffer;
    public final androidx.appcompat.widget.AppCompatTextView tvDescription;
    public final android.widget.TextView actionText;
    public final android.widget.ImageView icon;
    public final android.widget.TextView messageText;
    public final android.widget.TextView titleText;

    protected BottomSheetDialogBinding(@NonNull View rootView) {
        // Throws ClassCastException if the layout root is not a MaterialCardView.
        this.rootView = (com.google.android.material.card.MaterialCardView) rootView;
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.actionDone = rootView.findViewById(R.id.actionDone);
        this.tvOffer = rootView.findViewById(R.id.tvOffer);
        this.tvDescription = rootView.findViewById(R.id.tvDescription);
        this.actionText = rootView.findViewById(R.id.actionText);
        this.icon = rootView.findViewById(R.id.icon);
        this.messageText = rootView.findViewById(R.id.messageText);
        this.titleText = rootView.findViewById(R.id.titleText);
    }

    @Override
    @NonNull
    public com.google.android.material.card.MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root get layout params without attaching it; if
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetDialogBinding bind(@NonNull View rootView) {
        // Unlike a checked bind, this accepts any MaterialCardView root and leaves missing
        // children as null.
        return new BottomSheetDialogBinding(rootView);
    }
}
