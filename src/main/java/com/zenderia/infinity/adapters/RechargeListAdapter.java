/*
 * Shows recharge records, each read as [amount, date, extra text], in a list that repeats its
 * items. getCount reports fifty copies, and getItem maps any position back onto the real list with
 * a modulo.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

public class RechargeListAdapter extends BaseAdapter {

    Context context;
    ArrayList<String[]> items = new ArrayList();
    private LayoutInflater mInflater;

    public RechargeListAdapter(Context context, ArrayList<String[]> strings) {
        // The list is kept by reference. An exception here is only printed.
        try {
            this.items = strings;
            this.context = context;
            mInflater = LayoutInflater.from(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        // For example, 4 items give 200 rows. An empty list gives 0, so getItem is never reached
        // with a modulo by zero.
        return items.size() * 50;
    }

    public String[] getItem(int position) {
        // With 4 items, position 205 maps to index 1.
        return items.get(position % items.size());
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View var = convertView;
        if (var == null) {
            var = mInflater.inflate(R.layout.recharge_list, null);

            holder = new ViewHolder();
            holder.rowLayout = (LinearLayout) var.findViewById(R.id.recharge_row_ly);
            holder.moneyText = (TextView) var.findViewById(R.id.money_textView);
            holder.dateText = (TextView) var.findViewById(R.id.date_textView);
            holder.extraText = (TextView) var.findViewById(R.id.extra_textView);
            var.setTag(holder);
        } else {
            holder = (ViewHolder) var.getTag();
        }
        // Goes through getItem so the modulo mapping applies.
        final String[] item_value = getItem(position);

        holder.moneyText.setText(item_value[0]);
        holder.dateText.setText(item_value[1]);
        holder.extraText.setText(item_value[2]);

        return var;
    }

    static class ViewHolder {
        LinearLayout rowLayout;
        TextView moneyText;
        TextView dateText;
        TextView extraText;
    }

}
