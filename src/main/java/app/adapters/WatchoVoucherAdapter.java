/*
 * Binds voucher models into data-bound rows and routes three kinds of taps to
 * VoucherClickListener: the whole row, the redeem button and the coupon code. All three handlers
 * share one lastClickTime, so any tap within 1000 ms of the last accepted tap anywhere in the list
 * is dropped. Each accepted tap records its row in selectedPosition before calling back.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemWatchoOfferBinding;

import com.zenderia.infinity.newActivity.model.response.WatchoVoucherModel;

import java.util.List;

public class WatchoVoucherAdapter extends RecyclerView.Adapter<WatchoVoucherAdapter.VoucherViewHolder> {

    public interface VoucherClickListener {
        void onVoucherSelected(WatchoVoucherModel voucher);

        void onVoucherLastAction(WatchoVoucherModel voucher);

        void onVoucherAltAction(WatchoVoucherModel voucher);
    }

    public List<WatchoVoucherModel> vouchers;
    public final VoucherClickListener listener;
    public final LayoutInflater inflater;
    /**
     * Last accepted tap position, -1 until one is accepted; not reset when the list changes.
     */
    public int selectedPosition = -1;
    public long lastClickTime = 0;

    public WatchoVoucherAdapter(Context context, List<WatchoVoucherModel> vouchers, VoucherClickListener callBack) {
        this.vouchers = vouchers;
        this.listener = callBack;
        inflater = LayoutInflater.from(context);
        // Starting the clock at creation drops taps in the first second. Example: created at 10000
        // ms, a tap at 10400 is ignored and a tap at 11200 is accepted.
        lastClickTime = System.currentTimeMillis();
    }

    @NonNull
    @Override
    public VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWatchoOfferBinding binding = ItemWatchoOfferBinding.inflate(inflater, parent, false);
        return new VoucherViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherViewHolder holder, int position) {
        WatchoVoucherModel voucher = vouchers.get(position);
        holder.bind(voucher);
    }

    @Override
    public int getItemCount() {
        return vouchers == null ? 0 : vouchers.size();
    }

    public class VoucherViewHolder extends RecyclerView.ViewHolder {
        public ItemWatchoOfferBinding binding;

        public VoucherViewHolder(ItemWatchoOfferBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            binding = itemRowBinding;
            // Row maps to onVoucherSelected, the redeem button to onVoucherAltAction and the
            // coupon code to onVoucherLastAction.
            binding.getRoot().setOnClickListener(this::onRowClick);
            binding.actionRedeem.setOnClickListener(this::onActionOneClick);
            binding.couponCode.setOnClickListener(this::onActionTwoClick);
        }

        private void onRowClick(View view) {
            if (listener != null) {
                long currentClicks = System.currentTimeMillis();
                // Ignore clicks within a second of the previous one
                if ((currentClicks - lastClickTime) < 1000) {
                    return;
                }
                // Only accepted taps move the clock, so rapid repeated tapping still lets one tap
                // through a second after the last accepted one.
                lastClickTime = currentClicks;
                // The time is already recorded, so a tap dropped here for NO_POSITION still starts
                // a new one-second window.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = position;
                listener.onVoucherSelected(vouchers.get(selectedPosition));
            }
        }

        private void onActionOneClick(View view) {
            if (listener != null) {
                long currentClicks = System.currentTimeMillis();
                if ((currentClicks - lastClickTime) < 1000) {
                    return;
                }
                lastClickTime = currentClicks;
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = position;
                listener.onVoucherAltAction(vouchers.get(selectedPosition));
            }
        }

        private void onActionTwoClick(View view) {
            if (listener != null) {
                long currentClicks = System.currentTimeMillis();
                if ((currentClicks - lastClickTime) < 1000) {
                    return;
                }
                lastClickTime = currentClicks;
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedPosition = position;
                listener.onVoucherLastAction(vouchers.get(selectedPosition));
            }
        }

        public void bind(WatchoVoucherModel voucher) {
            binding.setVoucher(voucher);
            // Applies the binding now rather than on the next frame, so a recycled row never
            // briefly shows the previous voucher.
            binding.executePendingBindings();
        }
    }

}
