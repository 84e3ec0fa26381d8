/*
 * Renders string arrays in one of several row styles, chosen by a mode string fixed at
 * construction. Every row inflates the same layout, and getView shows or hides the title, the
 * dealer text, the row with its image and the divider to suit the mode. Outside the four named
 * modes, the mode string is compared with each row's name at index 1, and the matching row gets a
 * highlighted background.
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

public class FilterListAdapter extends BaseAdapter {

    Context context;
    /**
     * The index read depends on the mode: 8 for "dealer", 0 for "wishlist", "ChannelGainLost" and
     * "RoomName", and 1 otherwise.
     */
    ArrayList<String[]> items = new ArrayList<>();

    private LayoutInflater mInflater;
    /**
     * Compared with contentEquals, so matching is exact and case-sensitive.
     */
    private String type_of_list;

    public FilterListAdapter(Context context, ArrayList<String[]> items, String type_of_list){
        this.items = items;
        this.context = context;
        this.type_of_list = type_of_list;
        mInflater = LayoutInflater.from(this.context);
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
        ViewHolder holder = null;
        // All child views are found once per inflated row and cached in the holder, which recycled
        // rows reuse.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.filter_list,null);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.filter_tv);
            holder.dealerText = (TextView) convertView.findViewById(R.id.dealer_tv);
            holder.dealerLayout = (RelativeLayout) convertView.findViewById(R.id.dealer_rl);
            holder.filterLayout = (LinearLayout) convertView.findViewById(R.id.filter_layout);
            holder.wishText = (TextView) convertView.findViewById(R.id.wish_textView);
            holder.wishRow = (TableRow) convertView.findViewById(R.id.wish_tr);
            holder.wishDivider = convertView.findViewById(R.id.wish_View);
            holder.wishImage = (ImageView) convertView.findViewById(R.id.wish_fr_img);
            holder.selectionImage = (ImageView) convertView.findViewById(R.id.selection_img);


            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String[] item = items.get(position);

        // The checks run in order, so the four named modes take priority even when a row's name
        // equals the mode string.
        if (type_of_list.contentEquals("dealer")) {

            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.dealerText.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
            holder.wishText.setVisibility(View.VISIBLE);
            holder.wishRow.setVisibility(View.VISIBLE);
            holder.wishDivider.setVisibility(View.VISIBLE);
            // Rows in this mode need at least nine entries.
            holder.wishText.setText(item[8]);

        } else if (type_of_list.contentEquals("wishlist")) {

            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.dealerText.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
            holder.wishText.setVisibility(View.VISIBLE);
            holder.wishRow.setVisibility(View.VISIBLE);
            holder.wishDivider.setVisibility(View.VISIBLE);
            holder.wishText.setText(item[0]);

        } else if (type_of_list.contentEquals("ChannelGainLost")) {

            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.dealerText.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
            holder.wishText.setVisibility(View.VISIBLE);
            holder.wishRow.setVisibility(View.VISIBLE);
            holder.wishDivider.setVisibility(View.VISIBLE);
            // Same as the wishlist style, except the row image is hidden.
            holder.wishImage.setVisibility(View.GONE);
            holder.wishText.setText(item[0]);

        }else if (type_of_list.contentEquals("RoomName")) {

            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            // In this mode only the dealer text shows, in black and centred, while the title, the
            // wish row and the divider are hidden.
            holder.dealerText.setVisibility(View.VISIBLE);
            holder.dealerLayout.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            holder.wishText.setVisibility(View.GONE);
            holder.wishRow.setVisibility(View.GONE);
            holder.wishDivider.setVisibility(View.GONE);
            holder.wishImage.setVisibility(View.GONE);
            holder.dealerText.setText(item[0]);
            holder.dealerText.setTextColor(Color.BLACK);
            holder.dealerText.setGravity(Gravity.CENTER_HORIZONTAL);

        } else if (type_of_list.contentEquals(item[1])) {

            holder.filterLayout.setBackgroundColor(context.getResources().getColor(R.color.fade_bg));
            holder.titleText.setText(item[1]);
        } else {
            // These last two branches change only the background and the title. Since the mode
            // never changes, no earlier bind of this adapter has altered visibility here, so it
            // stays as inflated.
            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.titleText.setText(item[1]);
        }

        return convertView;
    }

    static class ViewHolder{
        TextView titleText;
        TextView dealerText;
        TextView wishText;
        RelativeLayout dealerLayout;
        LinearLayout filterLayout;
        TableRow wishRow;
        View wishDivider;
        ImageView wishImage,selectionImage;
    }

}
