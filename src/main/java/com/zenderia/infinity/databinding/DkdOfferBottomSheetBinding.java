/*
 * Gives typed access to the image and action view of the bottomsheet_dkd_offer layout and holds
 * the offer response that goes with the sheet. Inflating may attach the root to a parent, then
 * calls bind, which runs the constructor to find both views by id. The offer response is a plain
 * mutable field: setting it only stores the reference and updates no view, and nothing in this
 * class reads it except the getter.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/bottomsheet_dkd_offer: one field per id'd view, looked up once in bind. */
public class DkdOfferBottomSheetBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    public final android.widget.ImageView imageView;
    /**
     * The action view is typed as a TextView, so callers get TextView methods only, not Button
     * ones.
     */
    public final android.widget.TextView actionButton;

    protected DkdOfferBottomSheetBinding(@NonNull View rootView) {
        // Throws ClassCastException unless the layout root is a LinearLayout.
        this.rootView = (android.widget.LinearLayout) rootView;
        this.imageView = rootView.findViewById(R.id.imageView);
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DkdOfferBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DkdOfferBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottomsheet_dkd_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DkdOfferBottomSheetBinding bind(@NonNull View rootView) {
        return new DkdOfferBottomSheetBinding(rootView);
    }

    /**
     * Null until setOfferResponse is called; passing null clears the stored offer.
     */
    @Nullable
    private com.zenderia.infinity.models.dishkidiwali.DishKiDiwaliOfferEligibilityResponse offerResponse;

    /** The offer shown in this sheet. */
    public void setOfferResponse(@Nullable com.zenderia.infinity.models.dishkidiwali.DishKiDiwaliOfferEligibilityResponse offerResponse) {
        this.offerResponse = offerResponse;
    }

    @Nullable
    public com.zenderia.infinity.models.dishkidiwali.DishKiDiwaliOfferEligibilityResponse getOfferResponse() {
        return offerResponse;
    }
}
