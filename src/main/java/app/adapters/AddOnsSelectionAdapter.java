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
 * this is the Base Adapter for listing the Addons or Alacarte items;
 * items already present in the old list for this smart card are shown checked.
 * @param-ArrayList of String[] Items - Addons or Alacarte.
 * */
public class AddOnsSelectionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String[]> items = new ArrayList<String[]>();
    private ArrayList<String[]> oldItems = new ArrayList<String[]>();
    private String scn;

    /**
     * Both lists are held by reference, not copied.
     */
    public AddOnsSelectionAdapter(Context con,
                                  ArrayList<String[]> list, ArrayList<String[]> oldlist,
                                  String addcount, String alcarcount, String scn) {

        this.items = list;
        this.context = con;
        this.oldItems = oldlist;
        this.scn = scn;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        AddOnsSelectionViewHolder viewHolder;

        if (view == null) {
            view = this.inflater.inflate(R.layout.add_ons_listrow, null);
            viewHolder = new AddOnsSelectionViewHolder();
            viewHolder.container = view.findViewById(R.id.addon_linear);
            viewHolder.checkView = view.findViewById(R.id.check_imageView);
            viewHolder.titleView =  view.findViewById(R.id.productName_textView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AddOnsSelectionViewHolder) view.getTag();
        }

        // Each item needs a code at index 0 and the display text at index 1.
        String[] res = items.get(pos);
        String reasonCode = res[0];
        String reasonDesc = res[1];

        viewHolder.container.setVisibility(View.VISIBLE);
        viewHolder.titleView.setText(reasonDesc);
        // Reset to unchecked first, because a recycled view may still show another row's checked
        // state. The tag records which drawable is currently shown.
        viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_unselect);
        viewHolder.checkView.setTag(R.drawable.checkbox_unselect);
        for (int i = 0; i < oldItems.size(); i++) {
            String oldReasonCode = oldItems.get(i)[0];
            // An item counts as already owned when an old row's index 0 contains scn and its index
            // 2 equals this item's code. Only the scn test is a substring test, so code "12" does
            // not match "123".
            if (oldReasonCode.contains(scn) && oldItems.get(i)[2].equals(reasonCode)) {
                // Owned rows stay checked and cannot be tapped.
                viewHolder.container.setFocusable(false);
                viewHolder.container.setClickable(false);
                viewHolder.checkView.setBackgroundResource(R.drawable.checkbox_selected);
                viewHolder.checkView.setTag(R.drawable.checkbox_selected);
            }
        }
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
    private static class AddOnsSelectionViewHolder {
        LinearLayout container;
        TextView titleView;
        ImageView checkView;
    }
}
