/*
 * Maps the add-new-card form: a card preview, Material text inputs for number, expiry, CVV, holder
 * name and label, a save-card row, and two included layouts. Inflation may attach the root to a
 * parent, then passes it to bind, which calls the constructor. The constructor finds each plain
 * view by id. Each included layout is wrapped by handing its root view to that layout's own bind.
 * The nested bindings are built from views inside this root, so their views belong to the same
 * view hierarchy.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/fragment_add_new_card (includes: card_header, card_continue_button): one field per id'd view, looked up once in bind. */
public class FragmentAddNewCardBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Sub-binding for the included card_header layout; its views are reached through its own
     * fields.
     */
    @NonNull
    public final CardHeaderBinding layoutHeader;
    @NonNull
    public final android.widget.ImageView ivCardType;
    @NonNull
    public final android.widget.TextView tvCardNumber;
    @NonNull
    public final android.widget.TextView tvExpiry;
    @NonNull
    public final android.widget.TextView tvCardHolderName;
    /**
     * The TextInputLayout that wraps etCardNumber; error and hint state sit on this wrapper, not
     * on the edit text.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilCardNumber;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCardNumber;
    /**
     * Expiry month and year are entered in two separate fields, not as one combined text.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etExpiryMonth;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etExpiryYear;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCvv;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilCardHolderName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCardHolderName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etCardLabel;
    @NonNull
    public final android.widget.LinearLayout layoutSaveCard;
    @NonNull
    public final android.widget.LinearLayout saveCardRow;
    @NonNull
    public final android.widget.ImageView ivSaveCard;
    /**
     * Despite its layout-style name, this view is a TextView.
     */
    @NonNull
    public final android.widget.TextView layoutSaveCardInfo;
    /**
     * Sub-binding for the included card_continue_button layout.
     */
    @NonNull
    public final CardContinueButtonBinding layoutContinue;

    protected FragmentAddNewCardBinding(@NonNull View rootView) {
        // Throws ClassCastException unless the layout root is a LinearLayout.
        this.rootView = (android.widget.LinearLayout) rootView;
        // The include id is looked up in this root. The view it finds is the included layout's
        // root, which the nested bind then searches for its own ids.
        this.layoutHeader = CardHeaderBinding.bind(rootView.findViewById(R.id.layoutHeader));
        this.ivCardType = rootView.findViewById(R.id.ivCardType);
        this.tvCardNumber = rootView.findViewById(R.id.tvCardNumber);
        this.tvExpiry = rootView.findViewById(R.id.tvExpiry);
        this.tvCardHolderName = rootView.findViewById(R.id.tvCardHolderName);
        this.tilCardNumber = rootView.findViewById(R.id.tilCardNumber);
        this.etCardNumber = rootView.findViewById(R.id.etCardNumber);
        this.etExpiryMonth = rootView.findViewById(R.id.etExpiryMonth);
        this.etExpiryYear = rootView.findViewById(R.id.etExpiryYear);
        this.etCvv = rootView.findViewById(R.id.etCvv);
        this.tilCardHolderName = rootView.findViewById(R.id.tilCardHolderName);
        this.etCardHolderName = rootView.findViewById(R.id.etCardHolderName);
        this.etCardLabel = rootView.findViewById(R.id.etCardLabel);
        this.layoutSaveCard = rootView.findViewById(R.id.layoutSaveCard);
        this.saveCardRow = rootView.findViewById(R.id.saveCardRow);
        this.ivSaveCard = rootView.findViewById(R.id.ivSaveCard);
        this.layoutSaveCardInfo = rootView.findViewById(R.id.layoutSaveCardInfo);
        // Same pattern as the header: the view with the include id becomes the root of the
        // continue-button binding.
        this.layoutContinue = CardContinueButtonBinding.bind(rootView.findViewById(R.id.layoutContinue));
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddNewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_add_new_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddNewCardBinding bind(@NonNull View rootView) {
        return new FragmentAddNewCardBinding(rootView);
    }
}
