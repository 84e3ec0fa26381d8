package app.payment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.ImageParam;
import com.payu.base.models.PaymentOption;
import com.payu.base.models.PaymentState;
import com.payu.base.models.PaymentType;
import com.payu.ui.SdkUiInitializer;
import com.zenderia.infinity.R;

import java.util.ArrayList;

import app.checkout.CheckoutViewModel;

/**
 * The bank, wallet, UPI-app or currency list of NetBankingFragment: one row per option, narrowed by
 * the search text. A tap on an EMI bank (or an option holding its own list) goes back to the screen;
 * any other tap hands its charge to the screen and the option to the checkout: a net banking bank
 * opens the checkout's pay sheet, the other options are paid at once.
 */
public final class BankSelectionListener extends RecyclerView.Adapter<BankSelectionListener.BankImageHolder> {

    /** What the list tells its screen. */
    public interface BankSelectionCallback {
        void onOptionSelected(PaymentOption option);

        void onOptionWithChargeSelected(PaymentOption option);

        void onCloseRequested();

        void setSearchEmptyState(boolean noResultsFound, String errorText);
    }

    public final FragmentActivity activity;
    public final BankSelectionCallback callback;
    public final PaymentType paymentType;
    public final PaymentState paymentState;
    public final ArrayList<PaymentOption> allOptions;
    public ArrayList<PaymentOption> shownOptions;
    public PaymentOption selectedOption;

    public BankSelectionListener(FragmentActivity activity, BankSelectionCallback callback, PaymentType paymentType,
                                 ArrayList<PaymentOption> options, PaymentState paymentState) {
        this.activity = activity;
        this.callback = callback;
        this.paymentType = paymentType;
        this.paymentState = paymentState;
        this.allOptions = options;
        this.shownOptions = new ArrayList<>(options);
    }

    /** Shows every option again and drops the charge of an earlier pick. */
    public void refresh() {
        shownOptions = new ArrayList<>(allOptions);
        callback.onCloseRequested();
        notifyDataSetChanged();
    }

    /** Keeps the options whose name holds the query (any case); an empty query shows them all. */
    public void filter(String query) {
        ArrayList<PaymentOption> matches = new ArrayList<>();
        for (PaymentOption option : allOptions) {
            String name = option.getBankName();
            if (query == null || query.isEmpty() || (name != null && name.toLowerCase().contains(query.toLowerCase()))) {
                matches.add(option);
            }
        }
        shownOptions = matches;
        callback.setSearchEmptyState(matches.isEmpty(), query);
        notifyDataSetChanged();
    }

    /** Acts on the option of the row tapped last. */
    public void onSelected() {
        PaymentOption option = selectedOption;
        if (option == null) {
            return;
        }
        if (paymentType == PaymentType.EMI || option.getOptionList() != null) {
            callback.onOptionSelected(option);
            return;
        }
        callback.onOptionWithChargeSelected(option);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CheckoutViewModel checkout = new ViewModelProvider(activity).get(CheckoutViewModel.class);
        if (paymentType == PaymentType.NB) {
            checkout.selectPaymentOption(paymentType, option);
        } else {
            checkout.makePayment(option);
        }
    }

    @Override
    public BankImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payu_bank_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BankImageHolder holder, int position) {
        final PaymentOption option = shownOptions.get(position);
        holder.nameText.setText(option.getBankName());
        // The row's icon comes from the API layer when there is one (the placeholder stays otherwise).
        BaseApiLayer apiLayer = SdkUiInitializer.getApiLayer();
        if (apiLayer != null) {
            apiLayer.getImageForPaymentOption(new ImageParam(option, false, R.drawable.payu_netbanking), new PaymentIconListenerOne(holder));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = option;
                onSelected();
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownOptions.size();
    }

    public static final class BankImageHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView imageView;

        public BankImageHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvBankName);
            imageView = view.findViewById(R.id.ivBank);
        }
    }
}
