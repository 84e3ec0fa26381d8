/*
 * ListView adapter over String[] rows that uses the subscribe_list layout for every row. It writes
 * three consecutive array entries into the row's three text views. The listType string picks the
 * start index: "My_dvr" skips the first entry, and any other value starts at zero.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

/**
 * Rows of String[] for the inbox ({type, message, date}) and the DVR list
 * ({eventId, name, synopsis, start}), shown in R.layout.subscribe_list.
 */
public class SubscribeAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String[]> items;
    private final String listType;

    @SuppressWarnings("unchecked")
    public SubscribeAdapter(Context context, ArrayList items, String listType) {
        this.context = context;
        this.items = items;
        this.listType = listType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. All three texts are overwritten below, so no text
        // from an earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_list, parent, false);
        }
        // Each row array needs at least three entries, or four when listType is "My_dvr". A
        // shorter array throws when indexed past its end.
        String[] row = items.get(position);
        // the DVR rows start with the event id, which is not shown
        int first = "My_dvr".equals(listType) ? 1 : 0;
        ((TextView) convertView.findViewById(R.id.prgrmName_tv)).setText(row[first]);
        ((TextView) convertView.findViewById(R.id.prgrmDes_tv)).setText(row[first + 1]);
        ((TextView) convertView.findViewById(R.id.prgrmTime_tv)).setText(row[first + 2]);
        return convertView;
    }
}
