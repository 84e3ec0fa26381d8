/*
 * Lists filter entries, each a list of strings, as single-text rows in a ListView-style widget.
 * The constructor keeps the context, an inflater, the filter type and the list of entries. getView
 * reuses a recycled row and its cached holder, then shows the second string of the entry at that
 * position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends BaseAdapter{

    public List<List<String>> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public String filterType;

    public FilterListAdapter(Context con, List<String[]> stringItems,  String filter_type,List<List<String>> list_cons_corner) {
        context = con;
        filterType = filter_type;
        inflater = LayoutInflater.from(con);
        // This list replaces the empty default and backs getCount, getItem and getView.
        items = list_cons_corner;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.consumer_corner_list_item, null);
            holder = new FilterViewHolder();
            holder.filterText = (TextView) convertView.findViewById(R.id.filter_tv);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
            List<String> filter= items.get(position);
            // Each inner list needs at least two strings: index 1 is shown, so an entry ["7",
            // "Offers"] displays "Offers".
            holder.filterText.setText(filter.get(1).toString());
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item ID.
        return i;
    }

    public static class FilterViewHolder {
        public TextView filterText;
    }

}
