/*
 * Shows label/value rows of account balance details in a RecyclerView, with one inflated row
 * layout per holder. Rows at positions 2 and 3 go through bindValue, which reads the stored
 * account status. For a temporarily deactivated account it shows "NA" with an info icon, and
 * tapping the icon pops up a message chosen by position. Every other row shows the model's value
 * as is.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.utils.PrefKeys;

import com.zenderia.infinity.R;
import com.zenderia.infinity.models.AccountBalanceDetailModel;
import com.zenderia.infinity.utils.PrefsUtils;

import java.util.List;

import helpers.AnalyticsTracker;

public class AccountBalanceAdapter extends RecyclerView.Adapter<AccountBalanceAdapter.BalanceViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; a null list would throw in
     * either.
     */
    public List<AccountBalanceDetailModel> items;
    /**
     * Used only to resolve the two message strings for positions 2 and 3.
     */
    public Context context;

    public AccountBalanceAdapter(List<AccountBalanceDetailModel> list, Context context) {
        this.items = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_account_balance_detail, parent, false);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceViewHolder holder, int position) {
        final AccountBalanceDetailModel item = items.get(position);
        holder.labelView.setText(item.getLabel());
        // Holders are recycled, so the icon and click listener that bindValue may add are cleared
        // first; without this a plain row could keep the info icon and tap action of a deactivated
        // row.
        holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.valueView.setOnClickListener(null);
        // The message is resolved here but only used by bindValue when the account status matches.
        if (position == 2) {
            String message = context.getResources().getString(R.string.current_balance_Temp_DeActive);
            bindValue(holder, item, message);
        } else if (position == 3) {
            String message = context.getResources().getString(R.string.Due_Date_Temp_DeActive);
            bindValue(holder, item, message);
        } else
            holder.valueView.setText(item.getValue());
    }

    public void bindValue(BalanceViewHolder holder, AccountBalanceDetailModel item, String message) {
        // The status check ignores case, so "temp-deactive" also matches; a missing preference
        // defaults to "" and falls through to the plain value.
        if (PrefsUtils.getString(PrefKeys.getAccountStatusKey(), "")
                .equalsIgnoreCase("Temp-DeActive")) {
            holder.valueView.setText("NA");
            holder.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_info_icon, 0);
            // Padding is in pixels, between the "NA" text and the right-hand icon.
            holder.valueView.setCompoundDrawablePadding(14);
            holder.valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message is wrapped in a font color tag and parsed with Html.fromHtml, so
                    // any markup inside the string resource is rendered too.
                    StringBuilder htmlString = new StringBuilder().append("<font color='#000000'>")
                            .append(message)
                            .append("</font>");
                    AnalyticsTracker.showMessage(v.getContext(), Html.fromHtml(htmlString.toString()));
                }
            });
        } else
            holder.valueView.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BalanceViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView, valueView;

        public BalanceViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.textView_label);
            valueView = itemView.findViewById(R.id.textView_value);
        }
    }
}
