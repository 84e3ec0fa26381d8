/*
 * Reacts to a Boolean LiveData value by showing the offers list in the checkout bottom sheet. On
 * true it first sets click listeners on the close icon and the offer toolbar inside
 * activity.bottomSheetView. It then uses the child fragment manager of
 * activity.bottomSheetFragment to place a NetBankingFragment carrying activity.offerDetails into
 * offersContainer. A false value changes nothing here.
 */
package app.checkout.observers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.zenderia.infinity.R;

import com.payu.base.models.PayUOfferDetails;
import com.payu.ui.view.activities.CheckoutActivity;
import com.payu.ui.view.fragments.NetBankingFragment;

import java.util.ArrayList;

public final class CheckoutOffersObserver<T> implements Observer {

    /**
     * Activity whose bottomSheetView, bottomSheetFragment and offerDetails are read afresh on
     * every change; held for the observer's whole lifetime.
     */
    public final CheckoutActivity activity;

    @Override
    public final void onChanged(Object value) {
        // The cast and the unboxing in the next test mean a non-Boolean value throws
        // ClassCastException and a null value throws NullPointerException.
        Boolean show = (Boolean) value;
        if (show) {
            ImageView ivCloseIcon;
            RelativeLayout rlOfferToolbar;
            // Both listeners below are looked up inside activity.bottomSheetView, so if it is null neither is
            // set. setOnClickListener replaces any earlier listener, so repeated true values do
            // not stack handlers.
            View view = activity.bottomSheetView;
            if (view != null && (ivCloseIcon = (ImageView) view.findViewById(R.id.ivCloseIcon)) != null) {
                ivCloseIcon.setOnClickListener(new ExitClickListener(activity));
            }
            if (view != null) {
                rlOfferToolbar = (RelativeLayout) view.findViewById(R.id.rlOfferToolbar);
            } else {
                rlOfferToolbar = null;
            }
            if (rlOfferToolbar != null) {
                rlOfferToolbar.setOnClickListener(new FocusClickListener(rlOfferToolbar));
            }
            // Every step of the fragment chain is null-checked, so a missing bottom sheet fragment
            // silently skips the offers fragment while the listeners set above stay in place.
            Fragment fragment = activity.bottomSheetFragment;
            if (fragment != null) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager != null) {
                    FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                    if (beginTransaction != null) {
                        int i = R.id.offersContainer;
                        CheckoutActivity checkoutActivity = activity;
                        // The list is read at the moment of the change, so the new fragment gets
                        // whatever offerDetails the activity holds then, not the list it held when
                        // the observer was built.
                        ArrayList<PayUOfferDetails> arrayList = checkoutActivity.offerDetails;
                        NetBankingFragment offersFragment = new NetBankingFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("offersList", arrayList);
                        offersFragment.setArguments(bundle);
                        // replace removes whatever fragment already sits in offersContainer. Each
                        // true value therefore shows one new NetBankingFragment under the tag "BankFragment",
                        // with the list stored under "offersList".
                        FragmentTransaction replace = beginTransaction.replace(i, offersFragment, "BankFragment");
                        if (replace != null) {
                            // commit schedules the transaction rather than running it at once, and
                            // throws IllegalStateException if the activity has already saved its
                            // state.
                            replace.commit();
                        }
                    }
                }
            }
        }
    }

    public CheckoutOffersObserver(CheckoutActivity checkoutActivity) {
        activity = checkoutActivity;
    }
}
