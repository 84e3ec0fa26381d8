/*
 * Shows label and value pairs from a list of AccountBalanceDetailModel in a RecyclerView.
 * onCreateViewHolder inflates a row and caches its two text views in a ViewHolder, and
 * onBindViewHolder copies the model at each position into them. The list is kept by reference, so
 * getItemCount reports its current size.
 */
package com.zenderia.infinity.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.models.AccountBalanceDetailModel;

import java.util.List;

public class AccountBalanceDetailAdapter extends RecyclerView.Adapter<AccountBalanceDetailAdapter.ViewHolder> {
    private List<AccountBalanceDetailModel> list;

    public AccountBalanceDetailAdapter(List<AccountBalanceDetailModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // parameters and leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_balance_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountBalanceDetailModel model= list.get(position);
        holder.textViewLabel.setText(model.getLabel());
        holder.textViewValue.setText(model.getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewLabel;
        private TextView textViewValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both lookups run once per holder, so binding a recycled row skips findViewById.
            textViewLabel= itemView.findViewById(R.id.textView_label);
            textViewValue= itemView.findViewById(R.id.textView_value);
        }
    }
}
