/*
 * Shows payment modes in a RecyclerView using data-bound rows. Each bind loads the mode's image
 * into the row's logo with Glide and hands the model to the layout through bind. A row tap looks
 * up the model at the holder's current position and passes it to the listener.
 */
package com.zenderia.infinity.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PaymentModeItemBinding;
import com.zenderia.infinity.R;
import com.zenderia.infinity.models.PaymentModeModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class PaymentModeAdapter extends RecyclerView.Adapter<PaymentModeAdapter.PaymentModeViewHolder> {

    private final PaymentModeListener listener;
    private final List<PaymentModeModel> paymentModes;

    public PaymentModeAdapter(List<PaymentModeModel> dataModelList , PaymentModeListener mListener) {
        paymentModes = dataModelList;
        this.listener = mListener;
    }

    @Override
    public void onBindViewHolder(PaymentModeViewHolder holder, int position) {
        final PaymentModeModel item = paymentModes.get(position);
        Glide.with(holder.itemView.getContext()).load(item.getImage()).into(holder.binding.logo);
        holder.bind(item);
    }

    @NonNull
    @Override
    public PaymentModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        PaymentModeItemBinding itemRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.payment_option_item, parent, false);
        return new PaymentModeViewHolder(itemRowBinding);
    }

    @Override
    public int getItemCount() {
        return paymentModes.size();
    }

    public class PaymentModeViewHolder extends RecyclerView.ViewHolder {

        private PaymentModeItemBinding binding;

        public PaymentModeViewHolder(PaymentModeItemBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            binding = itemRowBinding;
            // The click listener is set once per holder; the position is read at click time, so a
            // recycled holder reports its current item.
            itemRowBinding.getRoot().setOnClickListener(v -> onRowClick(v));
        }

        private void onRowClick(View v) {
            // Taps are ignored with no listener or while the holder has no adapter position, for
            // example during removal or before the layout pass.
            if (listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onPaymentModeClick(paymentModes.get(getBindingAdapterPosition()));
        }

        void bind(Object object) {
            // binds the row item to the layout's data variable
            binding.setVariable(4, object);
            // Forces bindings to apply right away, so a recycled row does not briefly show its
            // previous item's data.
            binding.executePendingBindings();
        }
    }

    /**
     * Implemented by the screen that owns the list to receive the chosen payment mode.
     */
    public interface PaymentModeListener {
        void onPaymentModeClick(PaymentModeModel paymentMode);
    }
}
