/*
 * A bottom sheet that presents a voucher offer and steps the user through cards inside couponCard:
 * swap description, swap confirmation, extra days and offer switched. Sheets come from the static
 * factory, which injects the listener, activity and voucher and makes the sheet non-cancelable.
 * onCreateView inflates the binding, binds the voucher and wires every button. Each button either
 * toggles card visibility, forwards a recharge or retry request to the Listener, or dismisses the
 * sheet. showOttApps and showEmptyState read the binding, so hosts must call them after
 * onCreateView.
 */
package com.zenderia.infinity.newActivity.prompt;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.TransitionManager;

import kotlin.Unit;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenderia.infinity.newActivity.model.response.OttApp;
import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel;

import app.adapters.OttAppAdapter;
import app.databinding.BottomsheetWatchoLtrCouponBinding;
import app.ui.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class RechargeRewardsBottomSheet extends BottomSheetDialogFragment {

    /**
     * These three fields stay null on any instance not built by Factory.create, and the click
     * handlers dereference listener without a check.
     */
    public Listener listener;
    public Activity activity;
    public BottomsheetWatchoLtrCouponBinding binding;
    public WatchoVoucherModel voucher;

    /**
     * This list starts empty, so the offer-info tap does nothing until showOttApps supplies a
     * non-empty list.
     */
    public List<OttApp> ottApps = new ArrayList<>();


    public Map<Integer, View> views = new LinkedHashMap<>();


    /**
     * A single shared factory instance; hosts build sheets with factory.create rather than the
     * constructor.
     */
    public static final Factory factory = new Factory(null);

    /**
     * An empty list returns early and keeps the previous list and adapter. With five grid columns,
     * seven apps lay out as a row of 5 and a row of 2.
     */
    public final void showOttApps(List<OttApp> ottApps) {
        if (!ottApps.isEmpty()) {
            this.ottApps = ottApps;
            OttAppAdapter appAdapter = new OttAppAdapter(
                    activity,
                    this.ottApps,
                    RechargeRewardsBottomSheet::onOttAppSelected
            );
            binding.recyclerviewOtts.setLayoutManager(new GridLayoutManager(activity, 5));
            // This promises RecyclerView that adapter changes won't resize it, so it can skip a
            // full relayout on updates.
            binding.recyclerviewOtts.setHasFixedSize(true);
            binding.recyclerviewOtts.setAdapter(appAdapter);
        }
    }

    public static final void onOttAppSelected(OttApp it) {

    }


    /**
     * Unlike the click paths, this swaps cards without beginDelayedTransition, so the change is
     * not animated.
     */
    public final void showEmptyState() {
        binding.cardSwapConfirmation.setVisibility(View.GONE);
        binding.cardOfferSwitched.setVisibility(View.VISIBLE);
    }


    /**
     * Listener, activity and voucher are set only by the factory: a sheet the framework recreates
     * has none of them and closes (its host shows the rewards again).
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,  ViewGroup viewGroup,  Bundle savedInstance) {
        // Every handler below reads this binding, which is why nothing may touch it before
        // onCreateView runs.
        binding = BottomsheetWatchoLtrCouponBinding.inflate(layoutInflater, viewGroup, false);

        final class ShowPlansClickHandler extends Lambda implements Function1 {
            public final void handleClick(View it) {
                // The transition has to start before the visibility changes so that the next
                // layout animates them; otherwise they apply instantly.
                TransitionManager.beginDelayedTransition(binding.couponCard);
                binding.cardSwapConfirmation.setVisibility(View.VISIBLE);
                binding.cardSwapDescription.setVisibility(View.GONE);
            }

            public ShowPlansClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                handleClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        // setOnSingleClickListener takes a Kotlin Function1, so each handler's invoke casts the
        // argument to View and returns Unit.INSTANCE.
        ViewExtensionsKt.setOnSingleClickListener(binding.actionSwapOffer, new ShowPlansClickHandler());


         final class RetryClickHandler extends Lambda implements Function1 {

            public RetryClickHandler() {
                super(1);
            }

            public final void handleClick(View it) {
                // This relies on onCreate having dismissed any sheet without a listener.
                listener.onRetryRequested();
            }

            @Override
            public Object invoke(Object p1) {
                handleClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClickListener(binding.actionConfirmationConfirm, new RetryClickHandler());

        final class ShowOttClickHandler extends Lambda implements Function1 {
            public final void handleClick(View it) {
                // With no apps the tap is ignored and actionOfferInfo stays visible.
                if (!ottApps.isEmpty()) {
                    binding.tvOttAppsInfo.setText("OTT Apps in this offer");
                    binding.containerOttApps.setVisibility(View.VISIBLE);
                    binding.actionOfferInfo.setVisibility(View.GONE);
                }
            }

            public ShowOttClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                handleClick((View) p1);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClickListener(binding.actionOfferInfo, new ShowOttClickHandler());


        // actionIgnore and actionConfirmationCancel both end in onRechargeRequested from different
        // cards, while actionCompleted and actionDone both just dismiss.
        binding.actionIgnore.setOnClickListener(it -> onRechargeClicked(RechargeRewardsBottomSheet.this, it));
        binding.actionConfirmationCancel.setOnClickListener(it -> onPlansClicked(RechargeRewardsBottomSheet.this, it));
        binding.actionCompleted.setOnClickListener(it -> onCancelClicked(RechargeRewardsBottomSheet.this, it));
        binding.actionDone.setOnClickListener(it -> onDoneClicked(RechargeRewardsBottomSheet.this, it));

        // The OTT container starts hidden whatever the list holds; only the offer-info tap reveals
        // it.
        binding.containerOttApps.setVisibility(View.GONE);
        // Hands the model to the layout's data binding; a recreated sheet passes null here just
        // before it closes.
        binding.setVoucher(voucher);
        return binding.getRoot();
    }

    public static final void onCancelClicked(RechargeRewardsBottomSheet sheet, View it) {
        sheet.dismiss();
    }

    /**
     * From the description card: hides it, shows the extra-days card, then notifies the host.
     */
    public static final void onRechargeClicked(RechargeRewardsBottomSheet sheet, View it) {
        TransitionManager.beginDelayedTransition(sheet.binding.couponCard);
        sheet.binding.cardSwapDescription.setVisibility(View.GONE);
        sheet.binding.cardExtraDays.setVisibility(View.VISIBLE);
        sheet.listener.onRechargeRequested();
    }

    /**
     * Same outcome as onRechargeClicked, but leaving from the confirmation card instead of the
     * description card.
     */
    public static final void onPlansClicked(RechargeRewardsBottomSheet sheet, View it) {
        TransitionManager.beginDelayedTransition(sheet.binding.couponCard);
        sheet.binding.cardSwapConfirmation.setVisibility(View.GONE);
        sheet.binding.cardExtraDays.setVisibility(View.VISIBLE);
        sheet.listener.onRechargeRequested();
    }
    public static final void onDoneClicked(RechargeRewardsBottomSheet sheet, View it) {
        sheet.dismiss();
    }

    /**
     * Clears existing views. This is invoked within {@link #onDestroyView()}.
     */
    public void clearViews() {
        views.clear();
    }



    /**
     * Host callbacks: onRetryRequested comes from the confirmation-confirm button,
     * onRechargeRequested from the ignore and confirmation-cancel buttons.
     */
    public interface Listener {
        void onRetryRequested();
        void onRechargeRequested();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public static final class Factory {
        public Factory() {}

        public final RechargeRewardsBottomSheet create(Activity activity, Listener listener, WatchoVoucherModel voucher) {
            RechargeRewardsBottomSheet sheet = new RechargeRewardsBottomSheet();
            sheet.listener = listener;
            sheet.activity = activity;
            sheet.voucher = voucher;
            // Non-cancelable means back presses and outside taps don't close the sheet; it closes
            // through dismiss calls such as the completed and done buttons.
            sheet.setCancelable(false);
            return sheet;
        }


        /**
         * Used by the static field initialiser; the marker argument is ignored.
         */
        public Factory(DefaultConstructorMarker marker) { this(); }
    }

}
