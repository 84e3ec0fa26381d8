/*
 * Shows string-array rows as a name, a description and a time in one layout, and the list type
 * chooses which array positions fill each text view. The type is matched by substring in the order
 * inbox, My_dvr, subscribe, so the first match wins.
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

public class SubscribeListAdapter extends BaseAdapter {
    ArrayList<String[]> items = new ArrayList<>();
    private String list_type;
    private LayoutInflater mInflater;
    Context context;

    public SubscribeListAdapter(Context context, ArrayList<String[]> items, String type) {
        this.items = items;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.list_type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView nameText;
        TextView descriptionText;
        TextView timeText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is inflated; a recycled row gets its cached holder
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.subscribe_list, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.prgrmName_tv);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.prgrmDes_tv);
            holder.timeText = (TextView) convertView.findViewById(R.id.prgrmTime_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Inbox rows read positions 0, 1 and 2, and My_dvr rows read 1, 2 and 3, so they need four
        // entries. Subscribe rows read 0 for the name, 3 for the description and 2 for the time.
        if (list_type.contains("inbox")) {
            String item[] = (String[]) items.get(position);
            holder.nameText.setText(item[0]);
            holder.descriptionText.setText(item[1]);
            holder.timeText.setText(item[2]);
        } else if (list_type.contains("My_dvr")) {
            String item[] = (String[]) items.get(position);
            holder.nameText.setText(item[1]);
            holder.descriptionText.setText(item[2]);
            holder.timeText.setText(item[3]);
        } else if (list_type.contains("subscribe")) {
            String item[] = (String[]) items.get(position);
            holder.nameText.setText(item[0]);
            holder.descriptionText.setText(item[3]);
            holder.timeText.setText(item[2]);
        }
        // When the type contains none of the three words, the text views are left untouched and
        // show the layout's defaults or a recycled row's old text.
        return convertView;

    }

}
