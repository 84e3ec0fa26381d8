/*
 * Binding for the rewards coupon sheet. Only inflate creates it, because the constructor is
 * private, and the constructor looks up fifteen views by id once. setVoucher pushes a voucher's
 * coupon code into codeText. The root can be any view type, and a missing id leaves its field null
 * without an error.
 */
package com.zenderia.infinity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenderia.infinity.R;
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel;

/** View binding of layout/bottomsheet_watcho_ltr_coupon as the rewards sheet (RechargeRewardsBottomSheet) uses it. */
public class BottomsheetWatchoLtrCouponBinding implements ViewBinding {
    private final View rootView;
    /**
     * Must be a ViewGroup in the layout, or the assignment fails with ClassCastException.
     */
    public final ViewGroup cardFooter;
    /**
     * Kept as plain View, so callers can only change visibility and other base View properties
     * without casting.
     */
    public final View cardDetails;
    public final View cardImage;
    public final View cardCode;
    public final View cardVoucher;
    public final View buttonsLayout;
    public final TextView titleText;
    public final TextView codeText;
    public final Button closeButton;
    public final Button shareButton;
    public final Button termsButton;
    public final Button copyButton;
    public final Button applyButton;
    public final Button redeemButton;
    public final RecyclerView recyclerView;

    /**
     * Runs every lookup once; later reads use the stored fields.
     */
    private BottomsheetWatchoLtrCouponBinding(View root) {
        rootView = root;
        cardFooter = root.findViewById(R.id.cardFooter);
        cardDetails = root.findViewById(R.id.cardDetails);
        cardImage = root.findViewById(R.id.cardImage);
        cardCode = root.findViewById(R.id.cardCode);
        cardVoucher = root.findViewById(R.id.cardVoucher);
        buttonsLayout = root.findViewById(R.id.buttonsLayout);
        titleText = root.findViewById(R.id.titleText);
        codeText = root.findViewById(R.id.codeText);
        closeButton = root.findViewById(R.id.closeButton);
        shareButton = root.findViewById(R.id.shareButton);
        termsButton = root.findViewById(R.id.termsButton);
        copyButton = root.findViewById(R.id.copyButton);
        applyButton = root.findViewById(R.id.applyButton);
        redeemButton = root.findViewById(R.id.redeemButton);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    /** The voucher shown on the sheet: its code. */
    public void setVoucher(@Nullable WatchoVoucherModel voucher) {
        // A null voucher clears the code text. codeText must exist in the layout, or this throws
        // NullPointerException.
        codeText.setText(voucher == null ? null : voucher.getCouponCode());
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetWatchoLtrCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches only on request; if attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.bottomsheet_watcho_ltr_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // There is no separate bind step; the new binding wraps the freshly inflated root.
        return new BottomsheetWatchoLtrCouponBinding(root);
    }
}
