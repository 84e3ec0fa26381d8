/*
 * Lists the package options a customer can downgrade to. Each row shows the package name with its
 * monthly price, the minimum balance and one row of channel logos. A short tap on a row opens a
 * package details screen, passing the package fields, the old plan list and the customer's scn.
 * getView sets isTablet from resources before it calls populateChannelRow, which reads that flag
 * to size the icons. All rows get the same channels list. Item fields are 0 id, 1 name, 2 minimum
 * balance and 3 price.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.PackageDetails;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.PackageDetailsTabActivity;
import com.zenderia.infinity.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

public class DowngradeListAdapter extends BaseAdapter {

	public Context     context;
	public LayoutInflater inflater;
	public ArrayList<String[]> items = new ArrayList<String[]>();
	public ArrayList<String[]> oldPlans = new ArrayList<String[]>();
	public ArrayList<String[]> channels = new ArrayList<String[]>();
	public String scn;
	/**
	 * Starts false, so populateChannelRow called before any getView sizes icons as on a phone.
	 */
	public boolean isTablet =  false;

	public static class DowngradeViewHolder {
		public TextView  	 productName;
		public TextView	 balance;
		public RelativeLayout layout;
		public TableLayout channelTable;
	}

	public DowngradeListAdapter(Context context,ArrayList<String[]> items,ArrayList<String[]>oldPlans,ArrayList<String[]>channels,String scn) {
		this.items =  items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.oldPlans =  oldPlans;
		this.channels = channels;
		this.scn =  scn;
	}

	/**
	 * Appends one TableRow with exactly eight slots, each a white spacer followed by a square
	 * icon. Slot i shows the logo of channel i and falls back to the default drawable when loading
	 * fails. Slots past the end of channels show the default, and channels beyond the eighth are
	 * not shown.
	 */
	@SuppressLint("DefaultLocale")
	public void populateChannelRow(ArrayList<String[]> channels,TableLayout smallImg){
		int bound;


		// Icon side length: on a tablet one tenth of screen height, on a phone one sixth of width,
		// e.g. a 1080px-wide phone gives 180px squares.
		if(isTablet){
			bound = CommonUtils.getDisplaySize().y/10;
		}else{
			bound = CommonUtils.getDisplaySize().x/6;
		}

		TableRow tr= new TableRow(context);
		tr.setGravity(Gravity.LEFT);
		for(int i =0;i<8;i++){
			ImageView iv = new ImageView(context);
			try{
				if(channels.size()>i){
					// The logo address is built from the channel's first field plus a .jpg suffix.
					String imageUrl =  "https://cdn.example/uploads/channel/" + channels.get(i)[0] + ".jpg";
	
					Picasso.with(Application.getAppContext()).load(imageUrl).
					error(R.drawable.defult_channal_image).into(iv);
				}else{
					Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).into(iv);
				}
			}catch (Exception e) {
				e.printStackTrace();
				Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).into(iv);
			}

			iv.setBackgroundResource(R.drawable.border_channel_icon);
			TableRow.LayoutParams params = new TableRow.LayoutParams(bound, bound);
			params.setMargins(1,1,1,1);
			View vw = new View(context);
			// A 4px-wide, full-height spacer placed before each icon.
			TableRow.LayoutParams paramsView = new TableRow.LayoutParams(4,TableRow.LayoutParams.MATCH_PARENT);
			vw.setLayoutParams(paramsView);
			vw.setBackgroundColor(Color.WHITE);

			tr.addView(vw);

			iv.setLayoutParams(params);
			tr.addView(iv);

		}
		smallImg.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

	}

	public View getView(final int pos, View view, ViewGroup parent) {
		DowngradeViewHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.downgrade_list, null);
			holder = new DowngradeViewHolder();


			holder.layout = (RelativeLayout) 			view.findViewById(R.id.downGrade_rl);
			holder.channelTable = (TableLayout) 					view.findViewById(R.id.downGrade_table);
			holder.productName = (TextView) 					view.findViewById(R.id.productName_textView_down);
			holder.balance = (TextView)				view.findViewById(R.id.channels_textView_down);

			view.setTag(holder);
		} else {
			holder = (DowngradeViewHolder) view.getTag();
		}

		final String[]   item   = (String[]) items.get(pos);
		isTablet = context.getResources().getBoolean(R.bool.isTablet);

		// Any parse or index failure is swallowed: labels set before the failure stay, and later
		// steps keep whatever the recycled view last held.
		try{
			String pName = item[1];
			// The price is truncated to an int, e.g. "299.99" shows as "299".
			String price = String.valueOf((int)Double.parseDouble(item[3]));
			holder.productName.setText(pName+" (INR "+price+"pm)");
			holder.balance.setText("Min Balance : INR"+ item[2]);
			// Cleared first because the view may be recycled; without this each bind would stack
			// another row of logos into the table.
			holder.channelTable.removeAllViews();
			populateChannelRow(channels, holder.channelTable);
		}catch (Exception e) {
		}

		// A tap counts as a click only if it lasts under 200 ms and the x and y offsets are
		// each below 5px in either direction.
		holder.layout.setOnTouchListener(new View.OnTouchListener() {
			private final	int MAX_CLICK_DURATION = 200;
			private final	int MAX_CLICK_DISTANCE = 5;
			private long 	 startClickTime;
			private float 	 x1,y1;
			private float 	 upX,upY;
			private float 	 downX,downY;
			public boolean onTouch(View v, MotionEvent event) {
				boolean result = false;

				switch (event.getAction()) {
				// Records the press time and position so that ACTION_UP can measure duration and
				// drift.
				case MotionEvent.ACTION_DOWN: {
					startClickTime = Calendar.getInstance().getTimeInMillis();
					x1 = event.getX();
					y1 = event.getY();
					break;
				}
				case MotionEvent.ACTION_UP: {

					long 	 clickDuration  = Calendar.getInstance().getTimeInMillis() - startClickTime;
					upX = event.getX();
					upY = event.getY();
					// Offsets from the press point, e.g. down at (10,10) and up at (13,8) after
					// 150 ms give 3 and -2, so the tap opens the details screen.
					downX = upX - x1;
					downY = upY - y1;

					if(clickDuration < MAX_CLICK_DURATION && Math.abs(downX) < MAX_CLICK_DISTANCE && Math.abs(downY) < MAX_CLICK_DISTANCE){
						Intent it = null;
						// The tablet and phone layouts each have their own details activity; the
						// extras are the same for both.
						if(isTablet){
							it =  new Intent(context,PackageDetailsTabActivity.class);
						}else{
							it = new Intent(context,PackageDetails.class);
						}
						it.putExtra("productId", item[0]);
						// Recomputed the same way as the row label, so productName matches the
						// text on screen.
						String price = String.valueOf((int)Double.parseDouble(item[3]));
						it.putExtra("productName",item[1]+" (INR "+price+"pm)");
						it.putExtra("productName2", item[1]);
						it.putExtra("productPriceMin", item[2]);
						it.putExtra("productPrice",price);
						it.putExtra("requestType", "Downgrade");
						// The whole old plan list goes along as a Serializable extra, since
						// ArrayList and String[] both serialize.
						it.putExtra("oldPkglist", oldPlans);
						it.putExtra("scnCustomer", scn);
						context.startActivity(it);
						((Activity) context).overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

					}
				}
				}
				// result is never set to true, so this listener never reports the event as
				// consumed.
				return result;
			}
		});

		return view;
	}
	public int getCount() {
		return items.size();
	}
	public Object getItem(int position) {
		return items.get(position);
	}
	public long getItemId(int position) {
		return position;
	}


}
