/*
 * Gives typed access to the bottomsheet_cashback_offer layout: action text views, three offer
 * cards and info texts under a LinearLayout root. Views are resolved once in the constructor,
 * which inflate and bind both reach. The binding also carries a data field that callers set and
 * read back; setting it changes no view, so callers must fill the views themselves.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;

/** View binding for layout/bottomsheet_cashback_offer: one field per id'd view, looked up once in bind. */
public class CashbackOfferBottomSheetBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * None of the view fields is annotated non-null; each one is null when the inflated layout
     * lacks its id.
     */
    public final android.widget.TextView actionDone;
    public final android.widget.TextView actionGetOffer;
    public final android.widget.TextView actionIgnore;
    public final android.widget.TextView actionOfferInfo;
    public final androidx.cardview.widget.CardView cardOffer;
    public final androidx.cardview.widget.CardView cardOfferSwitched;
    public final androidx.cardview.widget.CardView cardRootOffer;
    public final android.widget.TextView containerOttApps;
    public final android.widget.TextView ottAppsInfoText;
    public final android.widget.TextView termsText;

    protected CashbackOfferBottomSheetBinding(@NonNull View rootView) {
        this.rootView = (android.widget.LinearLayout) rootView;
        this.actionDone = rootView.findViewById(R.id.actionDone);
        this.actionGetOffer = rootView.findViewById(R.id.actionGetOffer);
        this.actionIgnore = rootView.findViewById(R.id.actionIgnore);
        this.actionOfferInfo = rootView.findViewById(R.id.actionOfferInfo);
        // cardOffer, cardOfferSwitched and cardRootOffer are three distinct ids, each looked up
        // from the root, so how they nest does not change which view each field gets.
        this.cardOffer = rootView.findViewById(R.id.cardOffer);
        this.cardOfferSwitched = rootView.findViewById(R.id.cardOfferSwitched);
        this.cardRootOffer = rootView.findViewById(R.id.cardRootOffer);
        this.containerOttApps = rootView.findViewById(R.id.containerOttApps);
        this.ottAppsInfoText = rootView.findViewById(R.id.ottAppsInfoText);
        this.termsText = rootView.findViewById(R.id.termsText);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashbackOfferBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashbackOfferBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.bottomsheet_cashback_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashbackOfferBottomSheetBinding bind(@NonNull View rootView) {
        return new CashbackOfferBottomSheetBinding(rootView);
    }

    /**
     * Starts null and holds whatever setData last stored; getData returns that same reference.
     */
    @Nullable
    private com.zenderia.infinity.newActivity.model.response.LTRSubsEligibilityResponse.Data data;

    /** The offer shown in this sheet. */
    public void setData(@Nullable com.zenderia.infinity.newActivity.model.response.LTRSubsEligibilityResponse.Data data) {
        this.data = data;
    }

    @Nullable
    public com.zenderia.infinity.newActivity.model.response.LTRSubsEligibilityResponse.Data getData() {
        return data;
    }
}
