/*
 * Shows one list row per String[] entry, using element 1 as the product name and always drawing
 * the checkbox as selected. Tapping the name opens an add-on activity: the tablet or phone screen
 * is chosen by the isTablet boolean resource, and the row array, screen name and add-on type go
 * with it as extras. The constructor builds the inflater from the given context, so getView relies
 * on that context.
 */
package app.addons;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.Add_AddOnsActivity;
import com.zenderia.infinity.activities.Add_AddonsTabActivity;

import java.util.ArrayList;

public class AddOnsAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<String[]> items = new ArrayList<String[]>();
	public String screenName, addonType;
	public TableRow tableRow;
	public boolean enabled = false;

	public AddOnsAdapter(Context con, ArrayList<String[]> list, String scn, String typ, String customer_Id, TableRow tablerowSub) {
		// The adapter keeps the caller's list reference rather than copying it, so later changes
		// to that list affect getCount and getView.
		items = list;
		context = con;
		screenName = scn;
		addonType = typ;
		tableRow = tablerowSub;
		inflater = LayoutInflater.from(context);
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
		// The position doubles as the id, so an id follows the slot and not the entry when the
		// list changes.
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated only when there is no recycled view. The ViewHolder stored in the
		// tag saves the findViewById lookups on reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.add_ons_listrow, null);
			holder = new ViewHolder();
			holder.addonLayout = (LinearLayout) convertView.findViewById(R.id.addon_linear);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.check_imageView);
			holder.productName = (TextView) convertView.findViewById(R.id.productName_textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final String[] row = items.get(pos);
		// Each entry must have at least two elements, or this throws
		// ArrayIndexOutOfBoundsException.
		holder.productName.setText(row[1]);

		holder.checkImage.setBackgroundResource(R.drawable.checkbox_selected);
		holder.addonLayout.setVisibility(View.VISIBLE);

		// The listener is replaced on every bind, so a recycled view opens the entry for its
		// current position through the captured row.
		holder.productName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent addOnIntent = null;
				if (context.getResources().getBoolean(R.bool.isTablet)) {
					addOnIntent = new Intent(context, Add_AddonsTabActivity.class);
				} else {
					addOnIntent = new Intent(context, Add_AddOnsActivity.class);
				}
				// The whole row array travels under "details_new", not just the name.
				addOnIntent.putExtra("details_new", row);
				addOnIntent.putExtra("scn", screenName);
				addOnIntent.putExtra("type", addonType);
				context.startActivity(addOnIntent);
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		public ImageView checkImage;
		public TextView productName;
		public LinearLayout addonLayout;
	}
}
