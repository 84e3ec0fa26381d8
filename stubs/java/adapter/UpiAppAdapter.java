// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// rows of the test-mode UPI chooser: name and icon.
package adapter;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class UpiAppAdapter extends BaseAdapter {
    private final List<Pair<String, Drawable>> apps;

    public UpiAppAdapter(List<Pair<String, Drawable>> apps) {
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(apps.get(position).first);
        row.setCompoundDrawablesWithIntrinsicBounds(apps.get(position).second, null, null, null);
        return row;
    }
}
