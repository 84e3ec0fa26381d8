/*
 * Shows rows of string lists in one shared row layout, changing which child views are visible and
 * what text they get according to a list type fixed at construction. Each row is an ArrayList of
 * strings read by position, and the type decides which positions matter. The four named types
 * ("dealer", "wishlist", "ChannelGainLost", "RoomName") switch views on or off. Any other type is
 * treated as a selected value, and a row whose second entry equals it gets a faded background.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

public class RechargeOutletListAdapter extends BaseAdapter {
    Context context;
    /**
     * Compared with contentEquals in getView, so matching is exact and case-sensitive.
     */
    private String type_of_list;
    /**
     * Backing data for getCount, getItem and getView; the constructor replaces this empty default
     * with the caller's list.
     */
    ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
    private LayoutInflater mInflater;

    public RechargeOutletListAdapter(Context context, ArrayList<String[]> items, String type_of_list,ArrayList<ArrayList<String>> rows) {
        this.context =context;
        this.type_of_list = type_of_list;
        mInflater = LayoutInflater.from(this.context);
        this.rows=rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a different row once the list order changes.
        return position;
    }

    /**
     * Holds the row's child views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView filterText;
        TextView dealerText;
        RelativeLayout roomLayout;
        LinearLayout filterLayout;
        TextView wishText;
        TableRow wishRow;
        ImageView wishImage;
        View wishView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeOutletListAdapter.ViewHolder holder;

        // A null convertView means no row can be reused, so the layout is inflated and its views
        // are cached in a new holder stored as the tag; otherwise the holder is read back from the
        // tag.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.filter_list, null);
            holder = new RechargeOutletListAdapter.ViewHolder();
            holder.filterText = (TextView) convertView.findViewById(R.id.filter_tv);
            holder.filterLayout = (LinearLayout) convertView.findViewById(R.id.filter_layout);
            holder.wishView=(View)convertView.findViewById(R.id.wish_View);
            holder.dealerText = (TextView) convertView.findViewById(R.id.dealer_tv);
            holder.roomLayout = (RelativeLayout) convertView.findViewById(R.id.dealer_rl);

            holder.wishImage = (ImageView) convertView.findViewById(R.id.wish_fr_img);
            holder.wishText = (TextView) convertView.findViewById(R.id.wish_textView);
            holder.wishRow = (TableRow) convertView.findViewById(R.id.wish_tr);
            convertView.setTag(holder);

        } else {
            holder = (RechargeOutletListAdapter.ViewHolder) convertView.getTag();
        }
        ArrayList<String> item = (ArrayList<String>) rows.get(position);


// The named types are tested before the selected-value case, so a selected value spelled like one
// of them is never highlighted.
if(type_of_list.contentEquals("dealer")) {
    holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
    holder.filterLayout.setVisibility(View.VISIBLE);
    holder.wishRow.setVisibility(View.VISIBLE);
    holder.wishView.setVisibility(View.VISIBLE);
    holder.dealerText.setVisibility(View.GONE);
    // In dealer mode each row needs at least nine entries, since the text comes from position 8.
    holder.wishText.setText(item.get(8).toString());
}else if(type_of_list.contentEquals("wishlist")) {
    holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
    holder.dealerText.setVisibility(View.GONE);
    holder.filterText.setVisibility(View.GONE);
    holder.wishRow.setVisibility(View.VISIBLE);
    holder.wishView.setVisibility(View.VISIBLE);
}else if(type_of_list.contentEquals("ChannelGainLost")) {
    holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
    holder.dealerText.setVisibility(View.GONE);

    holder.filterText.setVisibility(View.GONE);
    holder.wishRow.setVisibility(View.VISIBLE);
    holder.wishView.setVisibility(View.VISIBLE);
    holder.wishImage.setVisibility(View.GONE);
}else if(type_of_list.contentEquals("RoomName")) {
    holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
    holder.dealerText.setVisibility(View.VISIBLE);
    holder.roomLayout.setVisibility(View.VISIBLE);

    holder.filterText.setVisibility(View.GONE);
    holder.wishRow.setVisibility(View.GONE);
    holder.wishView.setVisibility(View.GONE);
    holder.wishImage.setVisibility(View.GONE);
    // Room rows show only their first entry, centred and in black.
    holder.dealerText.setText(item.get(0).toString());
    holder.dealerText.setTextColor(Color.BLACK);
    holder.dealerText.setGravity(Gravity.CENTER_HORIZONTAL);
}else
    if(type_of_list.contentEquals(item.get(1).toString())) {
        holder.filterLayout.setBackgroundColor(context.getResources().getColor(R.color.fade_bg));
        holder.filterText.setText(item.get(1).toString());
    }else {
        holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
        holder.filterText.setText(item.get(1).toString());
    }
        return convertView;
    }

}
