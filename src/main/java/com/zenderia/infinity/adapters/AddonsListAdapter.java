/*
 * Lists chosen add-ons for display only. Each row is a String array whose row[1] is shown as the
 * name beside a checkbox drawn as ticked. No click handling is attached. Views are reused through
 * the ViewHolder stored in each view's tag.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

public class AddonsListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    ArrayList<String[]> items = new ArrayList<String[]>();
    Context context;
    private boolean flag_=  false;
    public AddonsListAdapter(Context context, ArrayList<String[]> list,	boolean flag_) {
        this.items = list;
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.flag_ = flag_;

    }
    static class ViewHolder {
        TextView nameView;
        ImageView checkView;
        LinearLayout linearLayout;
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
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is recycled. The holder kept in its tag saves repeated
        // findViewById lookups on later calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.add_ons_listrow, null);
            holder = new ViewHolder();
            holder.linearLayout=(LinearLayout)convertView.findViewById(R.id.addon_linear);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check_imageView);
            holder.nameView = (TextView) convertView.findViewById(R.id.productName_textView);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder) convertView.getTag();
        }
        String [] row = items.get(position);

        // Every row is drawn ticked and its container is made visible whatever the row holds, so a
        // recycled view keeps no earlier state.
        holder.nameView.setText(row[1]);
        holder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
        holder.linearLayout.setVisibility(View.VISIBLE);
        return convertView;
    }
}
