package app.adapters;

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

/*
 * this is the Base Adapter for listing the selected Addons and Alacarte items
 * with their price; a click opens the item's details.
 * @param-ArrayList of String[] Items - Addons or Alacarte.
 * */
public class PurchasedAddOnsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String[]> items = new ArrayList<String[]>();
    private String scn;

    public PurchasedAddOnsAdapter(Context con, ArrayList<String[]> list,
                                  String scnumber) {
        this.items = list;
        this.context = con;
        this.scn = scnumber;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        PurchasedAddOnsViewHolder viewHolder;
        // Each row needs at least four entries: the name at index 1, the price at 2, and the kind
        // code at 3.
        final String[] row = items.get(pos);

        if (view == null) {
            view = this.inflater.inflate(R.layout.add_ons_listrow, null);
            viewHolder = new PurchasedAddOnsViewHolder();
            viewHolder.container = view.findViewById(R.id.addon_linear);
            viewHolder.checkView = view.findViewById(R.id.check_imageView);
            viewHolder.titleView = view.findViewById(R.id.productName_textView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PurchasedAddOnsViewHolder) view.getTag();
        }
        // Name, then the rupee sign and price. For example, "Sports" and "49" give "Sports₹ 49",
        // with no space before the sign.
        viewHolder.titleView.setText(row[1] + "\u20B9 " + row[2]);
        viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
        viewHolder.container.setVisibility(View.VISIBLE);
        // The listener is set again on every bind, so a recycled view opens its current row.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = null;
                if (context.getResources().getBoolean(R.bool.isTablet)) {
                    i = new Intent(context, Add_AddonsTabActivity.class);
                } else {
                    i = new Intent(context, Add_AddOnsActivity.class);
                }
                // Unlike AddOnsAdapter, which uses "details", the row is passed under the key
                // "details_new".
                i.putExtra("details_new", row);
                i.putExtra("scn", scn);
                // row[3] "2" marks an addon and "6" an alacarte. Any other value leaves "type"
                // unset.
                if (row[3].equalsIgnoreCase("2")) {
                    i.putExtra("type", "addon");
                }
                if (row[3].equalsIgnoreCase("6")) {
                    i.putExtra("type", "alacarte");
                }
                // context must be an Activity, or the cast right after this call throws.
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);

            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Gets the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *             data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id
     *             we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /*---------View Holder Used to recycle views---*/
    private static class PurchasedAddOnsViewHolder {
        LinearLayout container;
        TextView titleView;
        ImageView checkView;
    }
}
