/*
 * Shows a list of OrderDetails as key and value rows: each row inflates item_layout_order_detail,
 * and its holder fills two text views from the item at that position.
 */
package app.payment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.payu.base.models.OrderDetails;

import java.util.ArrayList;

import com.zenderia.infinity.R;

public final class OrderDetailsAdapter extends RecyclerView.Adapter {
    public ArrayList<OrderDetails> items;

    public OrderDetailsAdapter(ArrayList<OrderDetails> items) {
        this.items = items;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_order_detail, parent, false);
        return new OrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        ((OrderDetailViewHolder) holder).keyText.setText(items.get(position).getKey());
        ((OrderDetailViewHolder) holder).valueText.setText(items.get(position).getValue());
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the
        // position it was created for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the index itself, so it follows the position rather than the item when the
        // list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // The list is read live, so changes to items need a notify call before they show.
        return items.size();
    }

    public final class OrderDetailViewHolder extends RecyclerView.ViewHolder {
        public final TextView keyText;
        public final TextView valueText;

        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.tvOrderKey);
            valueText = itemView.findViewById(R.id.tvOrderValue);
        }
    }
}
