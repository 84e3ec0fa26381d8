/*
 * Lists upgrade packages; each row shows the name with a whole-number monthly price, the minimum
 * balance and a strip of eight channel icons, and a tap opens a package detail screen. getView
 * binds text from the package's cells and rebuilds the icon strip through populateChannelRow,
 * which loads the icons with Picasso. Taps are detected by hand in two touch listeners, one on the
 * row and one on its horizontal scroller, from the time and distance since the down event. The
 * detail screen receives the package, the old package list and the customer value given at
 * construction. The tablet flag read in getView picks the phone or tablet screen.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.PackageDetails;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.PackageDetailsTabActivity;
import com.zenderia.infinity.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class UpgradePackageAdapter extends BaseAdapter {

	/**
	 * Each entry holds id, name, minimum balance and monthly price in cells 0 to 3, as read in
	 * getView.
	 */
	private ArrayList<String[]> packages = new ArrayList<String[]>();
	private ArrayList<String[]> oldPackages = new ArrayList<String[]>();
	/**
	 * One channel list shared by every package row, so each row shows the same icons.
	 */
	private ArrayList<String[]> channels = new ArrayList<String[]>();
	private String scnCustomer;

	Context context;
	private LayoutInflater inflater;
	/**
	 * Set from a resource in each getView before populateChannelRow runs, so icon size and the
	 * target screen follow the device type.
	 */
	private boolean isTablet;

	public UpgradePackageAdapter(Context con, ArrayList<String[]> list,
			ArrayList<String[]> oldlist, ArrayList<String[]> chnl_list,
			String Scn) {
		// assign parameter data to local variables
		this.packages = list;
		this.context = con;
		inflater = LayoutInflater.from(con);
		this.oldPackages = oldlist;
		this.channels = chnl_list;
		this.scnCustomer = Scn;

	}

	@SuppressLint("DefaultLocale")
	public void populateChannelRow(ArrayList<String[]> channelList,
			TableLayout channelTable) {
		Point mPoint = CommonUtils.getDisplaySize();
		// The icon side is a sixth of the display width, or a tenth of its height on a tablet; for
		// example, a width of 1080 gives 180 px, and a tablet height of 1600 gives 160 px.
		int side_length = mPoint.x / 6;
		// check Tablet
		if (isTablet) {
			side_length = mPoint.y / 10;
		}

		int leftRowMargin = 1;
		int topRowMargin = 1, rightRowMargin = 1, bottomRowMargin = 1;
		TableRow tr = new TableRow(context);
		tr.setGravity(Gravity.LEFT);
		// Always builds eight cells, each a 4 px white divider followed by an icon, so the row
		// holds 16 views whether the list has fewer channels or more.
		for (int i = 0; i < 8; i++) {
			// <------------------ImageView------------------>
			ImageView iv = new ImageView(context);
			try {
				// The image address comes from the channel's first cell, and Picasso shows the
				// default icon if the load fails; slots past the end of the list get the default
				// icon directly.
				if (channelList.size() > i) {
					String url = "https://infinitymedia.d2h.com/uploads/channel/"
							+ channelList.get(i)[0] + ".jpg";
					com.squareup.picasso.Picasso.with(Application.getAppContext())
							.load(url)
							.error(R.drawable.defult_channal_image)
							.into(iv);
				} else {
					com.squareup.picasso.Picasso.with(Application.getAppContext())
							.load(R.drawable.defult_channal_image).into(iv);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any exception while building the request falls back to the default icon, so the
				// slot still gets an image.
				com.squareup.picasso.Picasso.with(Application.getAppContext())
						.load(R.drawable.defult_channal_image).into(iv);
			}
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					side_length, side_length);

			params.setMargins(leftRowMargin, topRowMargin, rightRowMargin,
					bottomRowMargin);
			iv.setBackgroundResource(R.drawable.border_channel_icon);
			View horizontalLine = new View(context);
			horizontalLine
					.setLayoutParams(new TableRow.LayoutParams(4,
							ViewGroup.LayoutParams.FILL_PARENT));
			horizontalLine.setBackgroundColor(Color.WHITE);
			tr.addView(horizontalLine);
			iv.setLayoutParams(params);
			tr.addView(iv);

		}
		// Adds the row to the given table, which getView clears first, so repeated binds of a
		// recycled view do not stack rows.
		channelTable.addView(tr, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	// getView() gets called each item from the List, position indicates the
	// current item in the List
	public View getView(final int position, View itemView, ViewGroup parent) {

		// UpgradeViewHolder is MODEL which is binded with the VIEW
		UpgradeViewHolder holder;
		// checking the convertView, if this is null, then inflate the view
		// viewgroup, return view
		if (itemView == null) {
			// inflating the layout
			itemView = inflater.inflate(R.layout.upgrade_list, null);
			// binding the views with model
			holder = new UpgradeViewHolder();
			holder.rootLayout = (RelativeLayout) itemView
					.findViewById(R.id.upGrade_rl);
			holder.channelTable = (TableLayout) itemView
					.findViewById(R.id.upGrade_table);
			holder.productNameView = (TextView) itemView
					.findViewById(R.id.productName_textView);
			holder.channelsView = (TextView) itemView
					.findViewById(R.id.channels_textView);
			holder.channelTable = (TableLayout) itemView
					.findViewById(R.id.upGrade_table);
			holder.upgradeLayout = (LinearLayout) itemView
					.findViewById(R.id.upGrade_ll);
			holder.scrollView = (HorizontalScrollView) itemView
					.findViewById(R.id.current_table_hscroll);

			// sets the holder for this view
			itemView.setTag(holder);
		} else
			holder = (UpgradeViewHolder) itemView.getTag();

		// displaying product values in list
		final String[] product_details = packages.get(position);
		// Null when the price cell is missing or not numeric; the tap handlers then do not open
		// the detail screen.
		final String monthlyPrice = wholePrice(product_details);
		isTablet = context.getResources().getBoolean(R.bool.isTablet);
		try {
			String product_name = product_details[1];
			// The int cast truncates, so "499.99" is shown as 499.
			String price = String
					.valueOf((int) (Double.parseDouble(product_details[3])));

			holder.productNameView.setText(product_name + " (" + "\u20B9 "
					+ price + "pm)");

			holder.channelsView.setText("Min Balance : " + "\u20B9"
					+ product_details[2]);

			TableLayout tableImages = holder.channelTable;
			tableImages.removeAllViews();
			populateChannelRow(channels, tableImages);
		} catch (Exception e) {
			// A bad cell clears the row's text and icons rather than leaving the values of the
			// recycled row on screen.
			e.printStackTrace();
			holder.productNameView.setText("");
			holder.channelsView.setText("");
			holder.channelTable.removeAllViews();
		}

		// A new listener is set on every bind and replaces the one from the row this view showed
		// before, so it captures this position's details and price.
		holder.rootLayout.setOnTouchListener(new View.OnTouchListener() {

			// A tap must last under 200 ms and move less than 5 px on each axis.
			private final int maxTapDuration = 200;
			private final int tapSlop = 5;

			private long downTime;
			private float downX, downY;
			private float upX, upY;
			private float deltaX, deltaY;

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Down time and position are kept in this listener's own fields and read back
					// on the up event.
					downTime = Calendar.getInstance().getTimeInMillis();
					downX = event.getX();
					downY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					final long tapDuration = Calendar.getInstance()
							.getTimeInMillis() - downTime;
					upX = event.getX();
					upY = event.getY();
					deltaX = upX - downX;
					deltaY = upY - downY;
					// a short touch that barely moved in either direction is a tap
					if (tapDuration < maxTapDuration && Math.abs(deltaX) < tapSlop
							&& Math.abs(deltaY) < tapSlop) {

						Intent in;
						if (isTablet)
							in = new Intent(context,
									PackageDetailsTabActivity.class);
						else {
							in = new Intent(context, PackageDetails.class);
						}
						in.putExtra("productId", product_details[0]);
						in.putExtra("productName", product_details[1] + "("
								+ "\u20B9 "
								+ monthlyPrice
								+ "pm)");
						in.putExtra("productName2", product_details[1]);
						in.putExtra("productPriceMin", product_details[2]);
						in.putExtra(
								"productPrice",
								monthlyPrice);
						in.putExtra("requestType", "Upgrade");
						// The old package list is passed as a Serializable extra together with the
						// customer value from construction.
						in.putExtra("oldPkglist", oldPackages);
						in.putExtra("scnCustomer", scnCustomer);
						// Breaks out of the switch before starting the activity when the price
						// could not be parsed, so no screen opens.
						if (monthlyPrice == null)
							break;
						// The context must be an Activity for the slide transition; any other
						// Context type throws ClassCastException here.
						context.startActivity(in);
						((Activity) context).overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);

					}
					break;
				}
				// Returns false so the event is not consumed and the view's normal touch handling
				// still runs.
				return false;
			}
		});

		// The same tap test on the horizontal scroller lets taps on the icon strip open the
		// details too.
		holder.scrollView.setOnTouchListener(new View.OnTouchListener() {

			private final int maxTapDuration = 200;
			private final int tapSlop = 5;
			private long downTime;
			private float downX, downY;
			private float upX, upY;
			private float deltaX, deltaY;

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downTime = Calendar.getInstance().getTimeInMillis();
					downX = event.getX();
					downY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					final long tapDuration = Calendar.getInstance()
							.getTimeInMillis() - downTime;
					upX = event.getX();
					upY = event.getY();
					deltaX = upX - downX;
					deltaY = upY - downY;
					// a short touch that barely moved in either direction is a tap
					if (tapDuration < maxTapDuration && Math.abs(deltaX) < tapSlop
							&& Math.abs(deltaY) < tapSlop) {

						Intent in;
						if (isTablet)
							in = new Intent(context,
									PackageDetailsTabActivity.class);
						else {
							in = new Intent(context, PackageDetails.class);
						}

						in.putExtra("productId", product_details[0]);
						in.putExtra("productName", product_details[1] + "("
								+ "\u20B9 "
								+ monthlyPrice
								+ "pm)");
						in.putExtra("productName2", product_details[1]);

						in.putExtra("productPriceMin", product_details[2]);

						in.putExtra(
								"productPrice",
								monthlyPrice);
						in.putExtra("requestType", "Upgrade");
						in.putExtra("oldPkglist", oldPackages);
						in.putExtra("scnCustomer", scnCustomer);
						if (monthlyPrice == null)
							break;
						context.startActivity(in);
						((Activity) context).overridePendingTransition(
								R.anim.slide_in_right, R.anim.slide_out_left);

					}
					break;
				}
				// Not consuming the event keeps horizontal scrolling working.
				return false;
			}
		});
		return itemView;
	}

	@Override
	public int getCount() {
		return packages.size();
	}

	@Override
	public Object getItem(int position) {
		return packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Used for both the displayed price and the extras; any parse or index failure gives null
	 * instead of throwing.
	 */
	private static String wholePrice(String[] details) {
		try {
			return String.valueOf((int) (Double.parseDouble(details[3])));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Caches one row's child views; it is stored as the view tag and read back when the row is
	 * recycled.
	 */
	private static class UpgradeViewHolder {
		RelativeLayout rootLayout;
		TextView productNameView, channelsView;
		LinearLayout upgradeLayout;
		TableLayout channelTable;
		HorizontalScrollView scrollView;
	}

}
