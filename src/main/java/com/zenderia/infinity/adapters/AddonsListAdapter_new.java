/*
 * Lists add-ons, one String array per row, showing name and price with an always-ticked box, and
 * opens the add-on detail screen when a row is tapped. The tap handler passes the row as
 * "details_new" and the connection number as "scn", and maps the category code in row[3] to a
 * "type" extra. Rows reuse views through the holder stored in each view's tag.
 */
package com.zenderia.infinity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.Add_AddOnsActivity;
import com.zenderia.infinity.activities.Add_AddonsTabActivity;

import java.util.ArrayList;

public class AddonsListAdapter_new extends BaseAdapter {
    String scnNumber = "";
    private LayoutInflater mInflater;
    ArrayList<String[]> items = new ArrayList<String[]>();
    Context context;
    /**
     * context must be an Activity, because the tap handler casts it to call
     * overridePendingTransition.
     */
    public AddonsListAdapter_new(Context context, ArrayList<String[]> list,	String scnNumber) {
        this.items = list;
        this.context = context;
        this.scnNumber = scnNumber;
        mInflater = LayoutInflater.from(this.context);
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
        final String [] row = items.get(position);
        // No separator precedes "RS", so the name "Movies" with price "99" shows as "MoviesRS 99".
        holder.nameView.setText(row[1] + "RS " + row[2]);
			holder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
            holder.linearLayout.setVisibility(View.VISIBLE);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nnp = null;
                // The boolean isTablet resource decides between the tablet and phone activity.
                if(context.getResources().getBoolean(R.bool.isTablet))
                {
                    nnp = new Intent(context,Add_AddonsTabActivity.class);
                }else{
                    nnp = new Intent(context,Add_AddOnsActivity.class);
                }
                nnp.putExtra("details_new", row);
                nnp.putExtra("scn", scnNumber);
                // Code "2" sets type "addon" and "6" sets "alacarte", compared ignoring case. Any
                // other code sends no type extra.
                if(row[3].equalsIgnoreCase("2")) {
                    nnp.putExtra("type", "addon");
                }
                if(row[3].equalsIgnoreCase("6")) {
                    nnp.putExtra("type", "alacarte");
                }

                // The transition is overridden right after startActivity so it applies to this
                // screen change.
                context.startActivity(nnp);
                ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        return convertView;
    }
}
