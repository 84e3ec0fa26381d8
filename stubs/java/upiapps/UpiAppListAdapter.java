// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// rows of the UPI app chooser: each app's label and icon.
package upiapps;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class UpiAppListAdapter extends BaseAdapter {
    private final List<ResolveInfo> apps;
    private final PackageManager packageManager;

    public UpiAppListAdapter(List<ResolveInfo> apps, PackageManager packageManager) {
        this.apps = apps;
        this.packageManager = packageManager;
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
        ResolveInfo app = apps.get(position);
        row.setText(app.loadLabel(packageManager));
        row.setCompoundDrawablesWithIntrinsicBounds(app.loadIcon(packageManager), null, null, null);
        return row;
    }
}
