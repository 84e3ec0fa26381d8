/*
 * Gives typed, one-time lookups of the back icon and title inside the saved-cards toolbar layout.
 * Both inflate methods inflate the layout and pass the root to bind, which runs the constructor;
 * getRoot hands that same root back.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/saved_cards_toolbar: one field per id'd view, looked up once in bind. */
public class SavedCardsToolbarBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final android.widget.ImageView ivToolbarBack;
    @NonNull
    public final android.widget.TextView tvToolbarTitle;

    protected SavedCardsToolbarBinding(@NonNull View rootView) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (android.widget.LinearLayout) rootView;
        this.ivToolbarBack = rootView.findViewById(R.id.ivToolbarBack);
        this.tvToolbarTitle = rootView.findViewById(R.id.tvToolbarTitle);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedCardsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedCardsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because inflate would then return the parent
        // instead of the layout's own root; addView below does the attaching.
        View root = inflater.inflate(R.layout.saved_cards_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedCardsToolbarBinding bind(@NonNull View rootView) {
        return new SavedCardsToolbarBinding(rootView);
    }
}
