/*
 * Wraps the card_continue_button layout, whose root must be a LinearLayout, and looks up its
 * continue button once by id. inflate inflates detached and attaches only on request; bind wraps
 * an existing view.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/card_continue_button: one field per id'd view, looked up once in bind. */
public class CardContinueButtonBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.Button btnContinue;

    protected CardContinueButtonBinding(@NonNull View rootView) {
        // Throws ClassCastException if the layout root is not a LinearLayout.
        this.rootView = (android.widget.LinearLayout) rootView;
        // findViewById gives null if the id is missing, despite the NonNull mark; nothing here
        // checks for that.
        this.btnContinue = rootView.findViewById(R.id.btnContinue);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardContinueButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardContinueButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.card_continue_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardContinueButtonBinding bind(@NonNull View rootView) {
        return new CardContinueButtonBinding(rootView);
    }
}
