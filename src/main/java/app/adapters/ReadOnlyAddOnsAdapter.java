package app.adapters;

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

/*
 * this is the Base Adapter for listing only the selected Addons or Alacarte items.
 * @param-ArrayList of String[] Items - Addons or Alacarte.
 * */
public class ReadOnlyAddOnsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String[]> items = new ArrayList<String[]>();
    private boolean selectable = false;

    /**
     * The list is held by reference.
     */
    public ReadOnlyAddOnsAdapter(Context con, ArrayList<String[]> list,
                                 boolean selectable) {
        this.items = list;
        this.context = con;
        this.inflater = LayoutInflater.from(context);
        this.selectable = selectable;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ReadOnlyAddOnsViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.add_ons_listrow, null);
            viewHolder = new ReadOnlyAddOnsViewHolder();
            viewHolder.container = view.findViewById(R.id.addon_linear);
            viewHolder.checkView = view.findViewById(R.id.check_imageView);
            viewHolder.titleView = view.findViewById(R.id.productName_textView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ReadOnlyAddOnsViewHolder) view.getTag();
        }

        // Each row needs at least two entries, and index 1 is shown as the title.
        String[] res = items.get(pos);
        viewHolder.titleView.setText(res[1]);
        // Every row is drawn checked, since this list only shows items already chosen. No click
        // handler is set.
        viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
        // Made visible on every bind so that a recycled row never stays hidden.
        viewHolder.container.setVisibility(View.VISIBLE);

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
    private static class ReadOnlyAddOnsViewHolder {
        LinearLayout container;
        TextView titleView;
        ImageView checkView;
    }
}
