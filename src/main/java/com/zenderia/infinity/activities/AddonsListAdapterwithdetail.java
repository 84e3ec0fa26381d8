/*
 * Shows a list of string arrays as rows, each displaying element 1 as a product name beside a
 * checkbox image that is always drawn as selected. Tapping a name opens an add-on screen, picking
 * a tablet or phone activity from a boolean resource, and passes the whole row plus the scn and
 * type strings given at construction. Recycled rows reuse their child views through a ViewHolder
 * kept in each view's tag.
 */
package com.zenderia.infinity.activities;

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

import java.util.ArrayList;

public class AddonsListAdapterwithdetail extends BaseAdapter{
	Context context;
	/**
	 * The constructor stores the caller's list reference without copying it, and each array needs
	 * at least two elements because getView reads index 1.
	 */
	ArrayList<String[]> rows=new ArrayList<String[]>();
	private LayoutInflater mInflater;

	private String scnNumber;
	private String type;
	private String ProductId;
	private boolean flag_=false;
	private TableRow tr;
	public AddonsListAdapterwithdetail(Context context,ArrayList<String[]> rows,String scnNumber,String type, String ProductId,TableRow tr) {


		this.rows=rows;
		this.context=context;
		this.scnNumber = scnNumber;
		this.type=type;
		this.tr = tr;
		mInflater = LayoutInflater.from(this.context);
	}


	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever rows shift.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder = null;
		// A view is inflated only when none is recycled; otherwise the holder cached in its tag is
		// reused instead of looking the children up again.
		if (view == null) {
			view = mInflater.inflate(R.layout.add_ons_listrow, null);
			holder = new ViewHolder();
			holder.addonLayout = (LinearLayout) view
					.findViewById(R.id.addon_linear);
			holder.checkImage = (ImageView) view
					.findViewById(R.id.check_imageView);
			holder.productName = (TextView) view
					.findViewById(R.id.productName_textView);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The row is final so the listener can capture it, and a new listener is set on every bind
		// so a recycled view opens the current row.
		final String[] row = rows.get(position);
		holder.productName.setText(row[1]);

		holder.checkImage.setBackgroundResource(R.drawable.checkbox_selected);

		holder.addonLayout.setVisibility(View.VISIBLE);
		holder.productName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i=null;
				// The isTablet resource chooses which activity opens.
				if(context.getResources().getBoolean(R.bool.isTablet))
					i = new Intent(context, Add_AddonsTabActivity.class);
				else
					i = new Intent(context, Add_AddOnsActivity.class);
				i.putExtra("details_new", row);
				i.putExtra("scn", scnNumber);
				i.putExtra("type", type);
			 	context.startActivity(i);

			}
		});


		return view;
	}
	static class ViewHolder {
		TextView productName;
		ImageView checkImage;
		LinearLayout addonLayout;
	}

}
