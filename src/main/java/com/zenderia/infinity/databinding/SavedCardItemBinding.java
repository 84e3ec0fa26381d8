/*
 * Wraps the item_saved_card row so adapter code reaches its bank and card texts, check image, CVV
 * input, card image and back layout through fields. Both inflate overloads end in bind. The
 * constructor looks each view up once by id, so later access needs no tree search.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/item_saved_card: one field per id'd view, looked up once in bind. */
public class SavedCardItemBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView bankNameText;
    public final android.widget.LinearLayout cardBackLayout;
    public final android.widget.TextView cardNameText;
    public final android.widget.TextView cardNumberText;
    public final android.widget.ImageView checkImage;
    public final android.widget.EditText cvvInput;
    public final android.widget.ImageView masterCardImage;

    protected SavedCardItemBinding(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        this.rootView = (android.widget.LinearLayout) rootView;
        this.bankNameText = rootView.findViewById(R.id.bankNameText);
        this.cardBackLayout = rootView.findViewById(R.id.cardBackLayout);
        this.cardNameText = rootView.findViewById(R.id.cardNameText);
        this.cardNumberText = rootView.findViewById(R.id.cardNumberText);
        this.checkImage = rootView.findViewById(R.id.checkImage);
        this.cvvInput = rootView.findViewById(R.id.cvvInput);
        this.masterCardImage = rootView.findViewById(R.id.masterCardImage);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SavedCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true. Attaching after inflation keeps the
        // root as the returned view rather than the parent.
        View root = inflater.inflate(R.layout.item_saved_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedCardItemBinding bind(@NonNull View rootView) {
        return new SavedCardItemBinding(rootView);
    }
}
