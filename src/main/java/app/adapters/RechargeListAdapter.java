package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

/**
 * Repeats its list 50 times, so scrolling appears to loop over the same entries.
 */
public class RechargeListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String[]> items = new ArrayList<String[]>();

    public RechargeListAdapter(Context con, ArrayList<String[]> list) {
        try {
            this.items = list;
            this.context = con;
            this.inflater = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        RechargeViewHolder viewHolder;

        if (view == null) {
            view = this.inflater.inflate(R.layout.recharge_list, null);
            viewHolder = new RechargeViewHolder();
            viewHolder.rowLayout = view.findViewById(R.id.recharge_row_ly);
            viewHolder.moneyView = view.findViewById(R.id.money_textView);
            viewHolder.dateView = view.findViewById(R.id.date_textView);
            viewHolder.extraView = view.findViewById(R.id.extra_textView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RechargeViewHolder) view.getTag();
        }

        // Indices 0, 1 and 2 are shown as the amount, date and extra text.
        String item[] = this.getItem(pos);
        viewHolder.moneyView.setText(item[0]);
        viewHolder.dateView.setText(item[1]);
        viewHolder.extraView.setText(item[2]);
        return view;
    }

    @Override
    public String[] getItem(int pos) {
        // Wraps the position into the list: with 3 items, position 7 maps to item 1. An empty list
        // gives a count of 0, so this is not reached.
        return items.get(pos % items.size());
    }

    @Override
    public int getCount() {
        // Reports 50 copies of the data, so 4 items show as 200 rows.
        return items.size() * 50;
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
    private static class RechargeViewHolder {
        LinearLayout rowLayout;
        TextView moneyView;
        TextView dateView;
        TextView extraView;
    }
}
