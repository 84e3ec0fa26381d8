/*
 * Fills the order-details sheet in a fixed order: transaction id, subtotal, convenience fee, GST,
 * standing-instruction amount and dates, cart list, then the close icon. Values come from three
 * places: the payment params held by SdkUiInitializer's api layer, the activity's viewModel
 * (baseAmount, taxAmount, chargePercent) and the activity's cartDetails. The fee and GST rows are
 * hidden with View.GONE when their amount is null or the exact string "0.0", instead of showing
 * zero. bottomSheetView must already be set. It is read again before each lookup, and if it is
 * null every step is skipped.
 */
package app.checkout.observers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.CheckoutViewModel;
import app.payment.ui.OrderDetailsAdapter;
import com.zenderia.infinity.R;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PayUSIParams;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.view.activities.CheckoutActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * On true, fills the order-details views inside the bottom sheet view from the payment params and the view model.
 * False does nothing. Each view is looked up separately and skipped if absent, so missing views
 * never stop the rest.
 */
public final class OrderDetailsObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public OrderDetailsObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public void onChanged(Object value) {
        // A null emission throws on unboxing, so the source must emit true or false.
        Boolean show = (Boolean) value;
        if (show.booleanValue()) {
            CheckoutActivity checkoutActivity = this.activity;
            View view = checkoutActivity.bottomSheetView;
            View txnIdText = view != null ? view.findViewById(R.id.tvTxn) : null;
            if (txnIdText != null) {
                String format = checkoutActivity.getString(R.string.payu_txn_id_s);
                BaseApiLayer apiLayer = SdkUiInitializer.INSTANCE.getApiLayer();
                PayUPaymentParams payUPaymentParams = apiLayer != null ? apiLayer.getPayUPaymentParams() : null;
                // If the api layer or its params are missing, a null transaction id is passed to
                // String.format.
                String transactionId = payUPaymentParams != null ? payUPaymentParams.getTransactionId() : null;
                ((TextView) txnIdText).setText(String.format(format, transactionId));
            }
            // The subtotal, fee and GST views and both rows are found up front. Each is null when
            // the sheet or the id is missing, and each is checked separately below.
            View view2 = this.activity.bottomSheetView;
            View subtotalText = view2 != null ? view2.findViewById(R.id.tvSubtotalAmountValue) : null;
            View view3 = this.activity.bottomSheetView;
            View convenienceFeeText = view3 != null ? view3.findViewById(R.id.tvConvenienceFeeValue) : null;
            View view4 = this.activity.bottomSheetView;
            View gstText = view4 != null ? view4.findViewById(R.id.tvGSTValue) : null;
            View view5 = this.activity.bottomSheetView;
            LinearLayout gstRow = view5 != null ? (LinearLayout) view5.findViewById(R.id.tvGstView) : null;
            View view6 = this.activity.bottomSheetView;
            LinearLayout convenienceFeeRow = view6 != null ? (LinearLayout) view6.findViewById(R.id.tvConvenienceFeeView) : null;
            if (subtotalText != null) {
                BaseApiLayer apiLayer2 = SdkUiInitializer.INSTANCE.getApiLayer();
                PayUPaymentParams payUPaymentParams2 = apiLayer2 != null ? apiLayer2.getPayUPaymentParams() : null;
                // The params' amount string goes into amount_with_rupee_symbol unchanged, without
                // the two-decimal formatting used for the fee and tax.
                String amount = payUPaymentParams2 != null ? payUPaymentParams2.getAmount() : null;
                ((TextView) subtotalText).setText(this.activity.getString(R.string.amount_with_rupee_symbol, amount));
            }
            CheckoutViewModel checkoutViewModel = this.activity.viewModel;
            String baseAmount = checkoutViewModel != null ? checkoutViewModel.baseAmount : null;
            // Only the exact string "0.0" counts as zero, so "0" or "0.00" would pass and show as
            // "0.00". A non-numeric value makes parseDouble throw NumberFormatException. Otherwise
            // the value is rounded to two decimals, e.g. "12.5" shows as "12.50", with the decimal
            // separator following the default locale.
            if (!"0.0".equals(baseAmount) && baseAmount != null) {
                if (convenienceFeeText != null) {
                    CheckoutActivity checkoutActivity2 = this.activity;
                    ((TextView) convenienceFeeText).setText(checkoutActivity2.getString(R.string.amount_with_rupee_symbol, String.format("%.2f", Double.valueOf(Double.parseDouble(baseAmount)))));
                }
            } else if (convenienceFeeRow != null) {
                // A null view model, a null baseAmount or "0.0" hides the whole fee row rather
                // than leaving an empty value.
                convenienceFeeRow.setVisibility(View.GONE);
            }
            CheckoutViewModel checkoutViewModel2 = this.activity.viewModel;
            String taxAmount = checkoutViewModel2 != null ? checkoutViewModel2.taxAmount : null;
            // The same zero test applies to taxAmount. The shown text adds chargePercent in
            // brackets after the two-decimal tax, e.g. taxAmount "1.8" with chargePercent 18 gives
            // "1.80(18%)" before the rupee format wraps it.
            if (!"0.0".equals(taxAmount) && taxAmount != null) {
                if (gstText != null) {
                    CheckoutViewModel checkoutViewModel3 = this.activity.viewModel;
                    String taxAmountText = checkoutViewModel3 != null ? checkoutViewModel3.taxAmount : null;
                    Double taxValue = taxAmountText != null ? Double.valueOf(Double.parseDouble(taxAmountText)) : null;
                    CheckoutViewModel checkoutViewModel4 = this.activity.viewModel;
                    ((TextView) gstText).setText(this.activity.getString(R.string.amount_with_rupee_symbol, String.format("%.2f", taxValue) + '(' + (checkoutViewModel4 != null ? checkoutViewModel4.chargePercent : null) + "%)"));
                }
            } else if (gstRow != null) {
                // A null or "0.0" tax hides the GST row.
                gstRow.setVisibility(View.GONE);
            }
            BaseApiLayer apiLayer3 = SdkUiInitializer.INSTANCE.getApiLayer();
            PayUPaymentParams payUPaymentParams3 = apiLayer3 != null ? apiLayer3.getPayUPaymentParams() : null;
            PayUSIParams payUSIParams = payUPaymentParams3 != null ? payUPaymentParams3.getPayUSIParams() : null;
            // The standing-instruction block is made visible only when the params carry
            // PayUSIParams. Otherwise llSiOrderDetails keeps the visibility it already has.
            if (payUSIParams != null) {
                View view7 = this.activity.bottomSheetView;
                LinearLayout siDetailsLayout = view7 != null ? (LinearLayout) view7.findViewById(R.id.llSiOrderDetails) : null;
                if (siDetailsLayout != null) {
                    siDetailsLayout.setVisibility(View.VISIBLE);
                }
                View view8 = this.activity.bottomSheetView;
                TextView billingAmountText = view8 != null ? (TextView) view8.findViewById(R.id.tv_amount_value) : null;
                View view9 = this.activity.bottomSheetView;
                TextView startDateText = view9 != null ? (TextView) view9.findViewById(R.id.tv_start_date_value) : null;
                View view10 = this.activity.bottomSheetView;
                TextView endDateText = view10 != null ? (TextView) view10.findViewById(R.id.tv_end_date_value) : null;
                if (billingAmountText != null) {
                    // The billing amount is shown as given, through the same rupee format as the
                    // subtotal.
                    billingAmountText.setText(this.activity.getString(R.string.amount_with_rupee_symbol, payUSIParams.getBillingAmount()));
                }
                if (startDateText != null) {
                    String paymentStartDate = payUSIParams.getPaymentStartDate();
                    try {
                        // The date is read as year-month-day with dashes and rewritten day first
                        // with slashes. parse reads from the start of the text and may ignore
                        // anything after the date.
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(paymentStartDate);
                        paymentStartDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
                    } catch (ParseException e) {
                        // an unparsable date is shown as it came
                    }
                    // On ParseException the variable still holds the original string, so that
                    // string is what gets shown.
                    startDateText.setText(paymentStartDate);
                }
                if (endDateText != null) {
                    // The end date goes through the same conversion and fallback as the start
                    // date.
                    String paymentEndDate = payUSIParams.getPaymentEndDate();
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(paymentEndDate);
                        paymentEndDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
                    } catch (ParseException e) {
                        // an unparsable date is shown as it came
                    }
                    endDateText.setText(paymentEndDate);
                }
            }
            View view11 = this.activity.bottomSheetView;
            RelativeLayout cardListLayout = view11 != null ? (RelativeLayout) view11.findViewById(R.id.rlList) : null;
            // The card list shows only when cartDetails has at least one item. A null or empty cartDetails hides
            // rlList.
            boolean hasCartItems = true;
            Collection collection = this.activity.cartDetails;
            if (collection == null || collection.isEmpty()) {
                hasCartItems = false;
            }
            if (hasCartItems) {
                if (cardListLayout != null) {
                    cardListLayout.setVisibility(View.VISIBLE);
                }
                View view12 = this.activity.bottomSheetView;
                // Each true emission gives the RecyclerView a new LinearLayoutManager and a new
                // OrderDetailsAdapter over cartDetails, replacing any earlier ones rather than
                // updating them.
                RecyclerView recyclerView = view12 != null ? (RecyclerView) view12.findViewById(R.id.rcvCardDetails) : null;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                }
                OrderDetailsAdapter orderDetailsAdapter = new OrderDetailsAdapter(this.activity.cartDetails);
                if (recyclerView != null) {
                    recyclerView.setAdapter(orderDetailsAdapter);
                }
            } else if (cardListLayout != null) {
                // A null or empty cartDetails only hides rlList. An adapter set by an earlier
                // emission stays attached.
                cardListLayout.setVisibility(View.GONE);
            }
            View view13 = this.activity.bottomSheetView;
            // The close icon makes the same CheckoutActivity.dismissBottomSheet call as the exit listeners.
            View closeIcon = view13 != null ? view13.findViewById(R.id.ivCloseIcon) : null;
            // The listener is set afresh on each true emission, replacing the previous one.
            if (closeIcon != null) {
                ((ImageView) closeIcon).setOnClickListener(new CloseClickListener(this.activity));
            }
        }
    }
}
