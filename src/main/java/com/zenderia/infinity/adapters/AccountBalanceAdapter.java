/*
 * Shows account balance details as label and value rows in a RecyclerView, taking each row from a
 * raw list of AccountBalanceDetailModel items. onBindViewHolder casts the holder and hands it to
 * bindRow, which resets the value view before filling it. Rows at positions 2 and 3 go through
 * bindBalanceValue, which reads the stored account status on every bind. For "Temp-DeActive" the
 * value becomes "NA" with an info icon that opens an HTML dialog; otherwise the item's own value
 * is shown.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.DialogHelper;
import com.zenderia.infinity.R;
import com.zenderia.infinity.models.AccountBalanceDetailModel;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.List;

public class AccountBalanceAdapter extends RecyclerView.Adapter {
    /**
     * Every element must be an AccountBalanceDetailModel, since bindRow casts it without a check.
     */
    private List items;
    private Context context;

    public AccountBalanceAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public AccountBalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_balance_detail, parent, false);
        return new AccountBalanceViewHolder(view);
    }

    public void bindRow(AccountBalanceViewHolder holder, int position) {
        final AccountBalanceDetailModel item = (AccountBalanceDetailModel) items.get(position);
        holder.labelView.setText(item.getLabel());
        // Holders are recycled, so the icon and listener are cleared first; otherwise a holder
        // that showed "NA" at position 2 would keep its icon and dialog when rebound to another
        // row.
        holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.valueView.setOnClickListener(null);
        // The special rows are chosen by index, not by item content, so reordering the list moves
        // the treatment to other items.
        if (position == 2) {
            bindBalanceValue(holder, item, context.getResources().getString(R.string.current_balance_Temp_DeActive));
        } else if (position == 3) {
            bindBalanceValue(holder, item, context.getResources().getString(R.string.Due_Date_Temp_DeActive));
        } else {
            holder.valueView.setText(item.getValue());
        }
    }


    public void bindBalanceValue(AccountBalanceViewHolder holder, AccountBalanceDetailModel item, String detailText) {
        // A missing status reads as the empty string, so the real value is shown; the match
        // ignores case.
        if (AppPrefs.getString(PrefKeys.accountStatus(), "").equalsIgnoreCase("Temp-DeActive")) {
            holder.valueView.setText("NA");
            holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0);
            holder.valueView.setCompoundDrawablePadding(14);
            holder.valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The string resource is wrapped in a black font tag and parsed as HTML, so
                    // any markup inside it is rendered.
                    String htmlString = "<font color='#000000'>" +detailText + "</font>";
                    DialogHelper.showHtmlDialog(view.getContext(), Html.fromHtml(htmlString));
                }
            });
        } else {
            holder.valueView.setText(item.getValue());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AccountBalanceViewHolder myholder = (AccountBalanceViewHolder) holder;
        bindRow(myholder, position);
    }

    public class AccountBalanceViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;
        private TextView valueView;

        public AccountBalanceViewHolder(View v) {
            super(v);
            labelView = (TextView) v.findViewById(R.id.textView_label);
            valueView = (TextView) v.findViewById(R.id.textView_value);
        }
    }
}
