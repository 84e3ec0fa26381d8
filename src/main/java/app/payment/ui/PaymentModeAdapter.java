/*
 * Binds each PaymentMode in modes to a row and turns a tap on that row into navigation or API
 * calls through the shared CheckoutViewModel. Every bind first resets the row to visible, enabled
 * and fully opaque. It then sets the icon by PaymentType, and for an L1 option whose bank is down,
 * or a UPI mode that is down, it hides offer and details, shows the bank-down label, and dims and
 * disables the row. An L1 option's icon is fetched from SdkUiInitializer's API layer and written
 * back by PaymentOptionIconListener. Taps pass a one-second debounce and then branch on the mode's
 * type.
 */
package app.payment.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.EmiType;
import com.payu.base.models.ImageParam;
import com.payu.base.models.PaymentFlowState;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentState;
import com.payu.base.models.PaymentType;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.model.models.PaymentModeListState;
import com.payu.ui.model.utils.AnalyticsUtils;
import com.payu.ui.view.fragments.AddCardFragment;
import com.payu.ui.view.fragments.SavedCardsFragment;
import com.payu.ui.view.fragments.WalletFragment;

import java.util.ArrayList;

import app.checkout.CheckoutViewModel;
import com.zenderia.infinity.R;

/**
 * Adapter that binds payment-mode rows, greys out modes that are down and handles the selection of a mode.
 */
public final class PaymentModeAdapter extends RecyclerView.Adapter {

    /**
     * Rows to show, kept by reference. Binds and taps both index into this list by adapter
     * position, so any edit to it must be followed by a notify call to keep rows and positions in
     * step.
     */
    public ArrayList<PaymentMode> modes;
    /**
     * Shared checkout state: taps read its quickOptionsData and moreOptionsData, set
     * isEmiRequested and selectedPaymentMode, and ask it to navigate, open options or select an
     * option.
     */
    public final CheckoutViewModel presenter;

    public PaymentModeAdapter(CheckoutViewModel apiCaller, ArrayList<PaymentMode> items) {
        this.presenter = apiCaller;
        this.modes = items;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_option_list_item, parent, false);
        return new PaymentModeViewHolder(view);
    }

    /**
     * Works in two passes. The lines down to the offer label undo any dimming, disabling or hidden
     * text left by the row this holder showed before; the type switch then sets the icon and may
     * dim the row again. Without the reset, a recycled holder would keep a down row's look.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        ((PaymentModeViewHolder) holder).nameText.setText(modes.get(position).getName());
        ((PaymentModeViewHolder) holder).detailsText.setText(modes.get(position).getL1OptionSubText());
        ((PaymentModeViewHolder) holder).bankDownText.setVisibility(View.GONE);
        ((PaymentModeViewHolder) holder).detailsText.setVisibility(View.VISIBLE);
        ((PaymentModeViewHolder) holder).container.setEnabled(true);
        ((PaymentModeViewHolder) holder).icon.setAlpha(1f);
        ((PaymentModeViewHolder) holder).icon.setEnabled(true);
        ((PaymentModeViewHolder) holder).nameText.setAlpha(1f);
        ((PaymentModeViewHolder) holder).nameText.setEnabled(true);
        // Only the arrow is guarded, so a row view without ivRightArrow still binds.
        if (((PaymentModeViewHolder) holder).arrow != null) {
            ((PaymentModeViewHolder) holder).arrow.setAlpha(1f);
            ((PaymentModeViewHolder) holder).arrow.setEnabled(true);
        }
        // Either down-state block below hides this label again, so a down row never shows it.
        if (modes.get(position).isOfferAvailable()) {
            ((PaymentModeViewHolder) holder).offerText.setVisibility(View.VISIBLE);
        } else {
            ((PaymentModeViewHolder) holder).offerText.setVisibility(View.GONE);
        }
        PaymentType type = modes.get(position).getType();
        // A mode with no type gets the card icon and returns before the switch, so none of the
        // down-state handling applies to it.
        if (type == null) {
            ((PaymentModeViewHolder) holder).icon.setImageResource(R.drawable.payu_credit_debit_cards);
            return;
        }
        switch (type) {
            case CARD:
                ((PaymentModeViewHolder) holder).icon.setImageResource(R.drawable.payu_credit_debit_cards);
                break;
            case WALLET:
                ((PaymentModeViewHolder) holder).icon.setImageResource(R.drawable.payu_wallet);
                break;
            case EMI:
                ((PaymentModeViewHolder) holder).icon.setImageResource(R.drawable.payu_emi);
                break;
            case NB:
                ((PaymentModeViewHolder) holder).icon.setImageResource(R.drawable.payu_netbanking);
                break;
            case L1_OPTION: {
                // Requires getOptionDetail to hold at least one option; only that first option
                // drives the icon and the down state.
                PaymentOption paymentOption = modes.get(position).getOptionDetail().get(0);
                // def is chosen from the option's own type. For example, a WALLET option gives
                // payu_wallet, while a null type or one not listed below, such as CARD, leaves
                // payu_netbanking.
                int def = R.drawable.payu_netbanking;
                PaymentType type1 = paymentOption.getPaymentType();
                if (type1 != null) switch (type1) {
                    case NB:
                        def = R.drawable.payu_netbanking;
                        break;
                    case WALLET:
                        def = R.drawable.payu_wallet;
                        break;
                    case EMI:
                        if (EmiType.CC == null) {
                            def = R.drawable.payu_cc_emi;
                        } else if (EmiType.DC == null) {
                            def = R.drawable.payu_dc_emi;
                        } else if (EmiType.CardLess == null) {
                            def = R.drawable.payu_cardless_emi;
                        } else {
                            def = R.drawable.payu_emi;
                        }
                        break;
                    case UPI:
                        def = R.drawable.payu_upi;
                        break;
                }
                // def goes into the request together with the option; the other two arguments are
                // false and null.
                ImageParam imageParams = new ImageParam(paymentOption, false, def, null);
                BaseApiLayer apiCaller = SdkUiInitializer.INSTANCE.getApiLayer();
                // The bitmap comes back through PaymentOptionIconListener on this holder. This
                // case sets no icon resource itself, so with no API layer the row keeps whatever
                // icon the holder showed before.
                if (apiCaller != null) {
                    apiCaller.getImageForPaymentOption(imageParams, new PaymentOptionIconListener((PaymentModeViewHolder) holder));
                }
                // A down bank hides offer and details, shows the bank-down label and disables the
                // container, so its click listener is not reached. Icon, name and arrow drop to
                // half opacity and are disabled.
                if (modes.get(position).getOptionDetail().get(0).isBankDown()) {
                    ((PaymentModeViewHolder) holder).bankDownText.setVisibility(View.VISIBLE);
                    ((PaymentModeViewHolder) holder).offerText.setVisibility(View.GONE);
                    ((PaymentModeViewHolder) holder).detailsText.setVisibility(View.GONE);
                    ((PaymentModeViewHolder) holder).container.setEnabled(false);
                    // Each view is null-checked before it is dimmed, so a layout missing one of
                    // them still binds.
                    View iconView = ((PaymentModeViewHolder) holder).icon;
                    if (iconView != null) {
                        iconView.setAlpha(0.5f);
                    }
                    if (iconView != null) {
                        iconView.setEnabled(false);
                    }
                    View nameView = ((PaymentModeViewHolder) holder).nameText;
                    if (nameView != null) {
                        nameView.setAlpha(0.5f);
                    }
                    if (nameView != null) {
                        nameView.setEnabled(false);
                    }
                    View arrowView = ((PaymentModeViewHolder) holder).arrow;
                    if (arrowView != null) {
                        arrowView.setAlpha(0.5f);
                    }
                    if (arrowView != null) {
                        arrowView.setEnabled(false);
                    }
                }
                break;
            }
            // UPI takes its down state from the mode rather than from an option, and fills the
            // bank-down label with getL1OptionSubText. The UPI icon is set after this block, so a
            // down UPI row still shows it, dimmed to half.
            case UPI:
                if (modes.get(position).isPaymentModeDown()) {
                    PaymentMode mode = modes.get(position);
                    ((PaymentModeViewHolder) holder).bankDownText.setText(mode.getL1OptionSubText());
                    ((PaymentModeViewHolder) holder).bankDownText.setVisibility(View.VISIBLE);
                    ((PaymentModeViewHolder) holder).offerText.setVisibility(View.GONE);
                    ((PaymentModeViewHolder) holder).detailsText.setVisibility(View.GONE);
                    ((PaymentModeViewHolder) holder).container.setEnabled(false);
                    View iconView = ((PaymentModeViewHolder) holder).icon;
                    if (iconView != null) {
                        iconView.setAlpha(0.5f);
                    }
                    if (iconView != null) {
                        iconView.setEnabled(false);
                    }
                    View nameView = ((PaymentModeViewHolder) holder).nameText;
                    if (nameView != null) {
                        nameView.setAlpha(0.5f);
                    }
                    if (nameView != null) {
                        nameView.setEnabled(false);
                    }
                    View arrowView = ((PaymentModeViewHolder) holder).arrow;
                    if (arrowView != null) {
                        arrowView.setAlpha(0.5f);
                    }
                    if (arrowView != null) {
                        arrowView.setEnabled(false);
                    }
                }
                ((PaymentModeViewHolder) holder).icon.setImageResource(R.drawable.payu_upi);
                break;
            // Any other type falls back to the card icon, the same as a null type.
            default:
                ((PaymentModeViewHolder) holder).icon.setImageResource(R.drawable.payu_credit_debit_cards);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of modes, matching the positions used by binds and by taps.
        return modes.size();
    }

    /**
     * Keeps the row's views and its tap handling. lastClickTime belongs to each holder, so the
     * one-second debounce covers repeated taps on one holder, not taps spread over different rows.
     */
    public final class PaymentModeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameText;
        public final TextView detailsText;
        public final TextView offerText;
        public final TextView bankDownText;
        public final ImageView arrow;
        public final RelativeLayout container;
        /**
         * Zero lets the first tap through, because elapsedRealtime counts from boot and is well
         * past 1000 ms by then.
         */
        public long lastClickTime = 0;

        public PaymentModeViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ivPaymentOptionIcon);
            arrow = view.findViewById(R.id.ivRightArrow);
            nameText = view.findViewById(R.id.tvPaymentOptionName);
            bankDownText = view.findViewById(R.id.tvBankDown);
            offerText = view.findViewById(R.id.tvOfferText);
            detailsText = view.findViewById(R.id.tvPaymentOptionDetails);
            container = view.findViewById(R.id.rlOtherOption);
            // The listener is set once per holder rather than on each bind, so it finds the
            // current row through getAdapterPosition at tap time.
            container.setOnClickListener(v -> {
                // Ignore taps that follow the previous one within a second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }
                // Example: with taps at 5000, 5600 and 6100 ms, the second is dropped because 600
                // is under 1000. The third passes because it is 1100 ms after the last accepted
                // tap, and only accepted taps update this value.
                lastClickTime = SystemClock.elapsedRealtime();
                PaymentMode mode = modes.get(getAdapterPosition());
                // Cleared on every accepted tap, before the type check. Only the EMI branch sets
                // it true again, so it reflects the most recent tap.
                presenter.isEmiRequested = false;
                PaymentType type = mode.getType();
                // A typeless mode does nothing beyond clearing the EMI flag.
                if (type == null) {
                    return;
                }
                switch (type) {
                    case CARD: {
                        // Each branch logs the click with a type label, "More Options" and the
                        // mode's offer flag before acting.
                        AnalyticsUtils.logOptionClick(presenter.appContext, "Cards", "More Options", mode.isOfferAvailable());
                        // Read at tap time, so the choice between the two fragments follows
                        // whatever quickOptionsData holds when the row is tapped.
                        PaymentModeListState savedCards = presenter.quickOptionsData.getValue();
                        // SavedCardsFragment opens only when paymentModes is non-empty and not locked.
                        // Otherwise AddCardFragment opens.
                        if (savedCards != null && savedCards.paymentModes != null && !savedCards.paymentModes.isEmpty() && !savedCards.locked) {
                            Fragment fragment = new SavedCardsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("PayUSavedCards", savedCards.paymentModes);
                            bundle.putBoolean("should_hide_add_card", false);
                            fragment.setArguments(bundle);
                            presenter.navigateToFragment(fragment, null);
                        } else {
                            presenter.navigateToFragment(new AddCardFragment(), null);
                        }
                        break;
                    }
                    case NB:
                    case WALLET: {
                        // NB and WALLET share one path; the type only picks the analytics label
                        // and the type the scan below matches against.
                        String name = mode.getType() == PaymentType.NB ? "NetBanking" : "Wallet";
                        AnalyticsUtils.logOptionClick(presenter.appContext, name, "More Options", mode.isOfferAvailable());
                        PaymentType modeType = mode.getType();
                        // First option of the last mode of the same type that has options
                        PaymentOption option = null;
                        // Requires moreOptionsData to hold a list. Example: NB modes with options
                        // [A, B], then none, then [C] leave option = C, since a mode without
                        // options does not overwrite an earlier match.
                        for (PaymentMode item : presenter.moreOptionsData.getValue()) {
                            if (item.getType() == modeType) {
                                ArrayList<PaymentOption> details = item.getOptionDetail();
                                if (details != null && !details.isEmpty()) {
                                    option = details.get(0);
                                }
                            }
                        }
                        // The offer check needs both a matching option and an offer on the tapped
                        // mode. selectedPaymentMode is set before it, and with no API layer
                        // nothing further happens. In every other case the mode's options open
                        // directly.
                        if (option != null && mode.isOfferAvailable()) {
                            presenter.selectedPaymentMode = mode;
                            BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
                            if (apiLayer != null) {
                                apiLayer.checkOfferDetails(option, presenter.offerDetailsListener);
                            }
                        } else {
                            presenter.openOptionsForMode(mode);
                        }
                        break;
                    }
                    case EMI: {
                        AnalyticsUtils.logOptionClick(presenter.appContext, "EMI", "More Options", mode.isOfferAvailable());
                        // Raised before emiDetails is called with the view model. With no API
                        // layer the flag stays true and the tap has no other effect.
                        presenter.isEmiRequested = true;
                        BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
                        if (apiLayer != null) {
                            apiLayer.emiDetails(presenter);
                        }
                        break;
                    }
                    case UPI: {
                        AnalyticsUtils.logOptionClick(presenter.appContext, "UPI", "More Options", mode.isOfferAvailable());
                        com.payu.ui.model.utils.d_2 helper = com.payu.ui.model.utils.d_2.a;
                        // The options for this type come from moreOptionsData through the helper;
                        // a null or empty result makes the tap do nothing.
                        ArrayList<PaymentOption> options = helper.d(presenter.moreOptionsData.getValue(), mode.getType());
                        if (options != null && options.size() > 0) {
                            // Example: three options show the list for the type, exactly one goes
                            // through the two checks below, and none does nothing.
                            if (options.size() != 1) {
                                presenter.showOptionsForType(options, mode.getType());
                            } else if (helper.h(options, PaymentType.UPI)) {
                                // WalletFragment opens only when helper.f returns an option; a
                                // null result leaves the tap without effect.
                                PaymentOption option = helper.f(options);
                                if (option != null) {
                                    PaymentFlowState state = new PaymentFlowState();
                                    // The model handed to WalletFragment starts in the VPA state.
                                    state.setPaymentState(PaymentState.VPA);
                                    PaymentModel model = helper.b(option, state);
                                    Fragment fragment = new WalletFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("paymentModel", model);
                                    fragment.setArguments(bundle);
                                    presenter.navigateToFragment(fragment, "WalletFragment");
                                }
                            } else {
                                // The list is shown here only if the UPI_INTENT check passes and
                                // helper.c yields a non-empty list; otherwise nothing happens.
                                ArrayList<PaymentOption> intentOptions = helper.c(options);
                                if (helper.h(options, PaymentType.UPI_INTENT) && intentOptions != null && intentOptions.size() > 0) {
                                    presenter.showOptionsForType(options, mode.getType());
                                }
                            }
                        }
                        break;
                    }
                    case L1_OPTION: {
                        AnalyticsUtils.logOptionClick(presenter.appContext, mode.getName(), "More Options", mode.isOfferAvailable());
                        PaymentType modeType = mode.getType();
                        ArrayList<PaymentOption> details = mode.getOptionDetail();
                        // modeType is always L1_OPTION in this branch; a null detail list passes
                        // null as the option.
                        presenter.selectPaymentOption(modeType, details != null ? details.get(0) : null);
                        break;
                    }
                    // Any other type only clears the EMI flag.
                    default:
                        break;
                }
            });
        }
    }
}
