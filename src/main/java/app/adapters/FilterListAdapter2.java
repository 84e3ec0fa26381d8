/*
 * Fills a list of String[] rows for several screens, choosing which cells and views to show from
 * the filter type string fixed at construction. getView inflates the row layout only when no
 * recycled view is passed in, caches its children in a holder stored as the view tag, then runs
 * exactly one branch of an if chain keyed on the filter type. Four fixed types ("dealer",
 * "wishlist", "ChannelGainLost", "RoomName") each show a single text cell from the row. Any other
 * value is treated as the currently chosen filter, and the row whose second cell equals it is
 * highlighted. getCount and getItem read straight from the same list, and getItemId returns the
 * position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zenderia.infinity.R;

import java.util.ArrayList;

public class FilterListAdapter2 extends BaseAdapter {
	/**
	 * Replaced in the constructor by the caller's own list; each entry is one row's cells, looked
	 * up by position in getView.
	 */
	private ArrayList<String[]> items = new ArrayList<String[]>();
	/**
	 * Either one of the four mode names tested in getView or the label of the chosen filter; all
	 * tests use exact, case-sensitive contentEquals.
	 */
	private String filterType = "";

	Context context;
	private LayoutInflater inflater;

	public FilterListAdapter2(Context con, ArrayList<String[]> list,
			String filter_type) {
		// assign parameter data to local variables
		items = list;
		context = con;
		this.filterType = filter_type;
		inflater = LayoutInflater.from(con);
	}

	// getView() gets called each item from the List, position indicates the
	// current item in the List
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View itemView, ViewGroup parent) {

		// FilterViewHolder is MODEL which is binded with the VIEW
		FilterViewHolder holder;
		// checking the convertView, if this is null, then inflate the view
		// viewgroup, return view
		if (itemView == null) {
			// inflating the layout
			itemView = inflater.inflate(R.layout.filter_list, null);
			// binding the views with model
			holder = new FilterViewHolder();
			// These lookups run only when a new view is inflated; recycled views get the same
			// references back through the tag.
			holder.filterTextView = (TextView) itemView
					.findViewById(R.id.filter_tv);
			holder.dealerTextView = (TextView) itemView
					.findViewById(R.id.dealer_tv);
			holder.dealerLayout = (RelativeLayout) itemView
					.findViewById(R.id.dealer_rl);
			holder.filterLayout = (LinearLayout) itemView
					.findViewById(R.id.filter_layout);
			holder.wishTextView = (TextView)itemView.findViewById(R.id.wish_textView);
			holder.wishRow = (TableRow)itemView.findViewById(R.id.wish_tr);
			holder.wishView = (View)itemView.findViewById(R.id.wish_View);
			holder.wishImage=(ImageView)itemView.findViewById(R.id.wish_fr_img);
			holder.selectionImage=(ImageView)itemView.findViewById(R.id.selection_img);

			// sets the holder for this view
			itemView.setTag(holder);
		} else
			holder = (FilterViewHolder) itemView.getTag();

		// displaying product values in list
		String[] product_details = items.get(position);
		// Dealer rows read the ninth cell, so each row needs at least nine entries here or getView
		// throws ArrayIndexOutOfBoundsException.
		if (filterType.contentEquals("dealer")) {
			holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
			holder.dealerTextView.setVisibility(View.GONE);
			holder.filterTextView.setVisibility(View.GONE);
			holder.wishTextView.setVisibility(View.VISIBLE);
			holder.wishRow.setVisibility(View.VISIBLE);
			holder.wishView.setVisibility(View.VISIBLE);
			holder.wishTextView.setText(product_details[8]);   
		} else if(filterType.contentEquals("wishlist")){
			holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
			holder.dealerTextView.setVisibility(View.GONE);
			holder.filterTextView.setVisibility(View.GONE);
			holder.wishTextView.setVisibility(View.VISIBLE);
			holder.wishRow.setVisibility(View.VISIBLE);
			holder.wishView.setVisibility(View.VISIBLE);
			holder.wishTextView.setText(product_details[0]);
		} else if(filterType.contentEquals("ChannelGainLost")){
			holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
			holder.dealerTextView.setVisibility(View.GONE);
			holder.filterTextView.setVisibility(View.GONE);
			holder.wishTextView.setVisibility(View.VISIBLE);
			holder.wishRow.setVisibility(View.VISIBLE);
			holder.wishView.setVisibility(View.VISIBLE);
			// Same as the wishlist branch except that the wish image is hidden.
			holder.wishImage.setVisibility(View.GONE);
			holder.wishTextView.setText(product_details[0]);
			
		} else if(filterType.contentEquals("RoomName")){

			// This mode uses the dealer text and a selection icon instead of the wish row, with
			// black, horizontally centred text.
			holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
			holder.dealerTextView.setVisibility(View.VISIBLE);
			holder.dealerLayout.setVisibility(View.VISIBLE);
			holder.filterTextView.setVisibility(View.GONE);
			holder.wishTextView.setVisibility(View.GONE);
			holder.wishRow.setVisibility(View.GONE);
			holder.wishView.setVisibility(View.GONE);
			holder.wishImage.setVisibility(View.GONE);
			holder.dealerTextView.setText(product_details[0]);
			holder.selectionImage.setVisibility(View.VISIBLE);
			// Clears the icon first, so a label with no match shows none and a recycled row does
			// not keep the icon of the row it showed before.
			holder.selectionImage.setImageDrawable(null);
			// Labels are matched case-insensitively, first against three fixed strings and then
			// against string resources, and the first match wins; a label that differs from a
			// resource only in letter case still gets that resource's icon.
			if (product_details[0].equalsIgnoreCase("Credit / Debit Card")) {
				holder.selectionImage.setImageResource(R.drawable.belbevel_card_icon);
			}else if (product_details[0].equalsIgnoreCase("BHIM UPI")) {
				holder.selectionImage.setImageResource(R.drawable.ic_upi_new);
			} else if (product_details[0].equalsIgnoreCase("Paytm Postpaid")) {
				holder.selectionImage.setImageResource(R.drawable.paytm_postpaid);
			} else if (product_details[0].equalsIgnoreCase(context.getString(R.string.pay_tm))) {
				holder.selectionImage.setImageResource(R.drawable.ic_paytm);
			} else if (product_details[0].equalsIgnoreCase(context.getString(R.string.airtel_money))) {
				holder.selectionImage.setImageResource(R.drawable.ic_airtel_money);
			} else if (product_details[0].equalsIgnoreCase(context.getString(R.string.phone_pe))) {
				holder.selectionImage.setImageResource(R.drawable.ic_phone_pe);
			} else if (product_details[0].equalsIgnoreCase(context.getString(R.string.ola_money))) {
				holder.selectionImage.setImageResource(R.drawable.ic_ola_money);
			} else if (product_details[0].equalsIgnoreCase(context.getString(R.string.free_charge_pay_later))) {
				holder.selectionImage.setImageResource(R.drawable.ic_freecharge_pay_later);
			} else if (product_details[0].equalsIgnoreCase(context.getString(R.string.mobikwik))) {
				holder.selectionImage.setImageResource(R.drawable.ic_mobikwik);
			} else if (product_details[0].equalsIgnoreCase(context.getString(R.string.reliance_jio_money))) {
				holder.selectionImage.setImageResource(R.drawable.ic_jio_money);
			}
			holder.dealerTextView.setTextColor(Color.BLACK);
			holder.dealerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		}else {
			// In the default mode filterType holds the selected filter name, so only the row whose
			// second cell equals it exactly gets the faded background; the text is the second cell
			// either way.
			if (filterType.contentEquals(product_details[1])) {
				holder.filterLayout.setBackgroundColor(context.getResources()
						.getColor(R.color.fade_bg));
				holder.filterTextView.setText(product_details[1]);

			} else {
				holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
				holder.filterTextView.setText(product_details[1]);
			}

		}

		return itemView;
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
		// Ids are just positions, so a given row's id changes when rows are added or removed
		// before it.
		return position;
	}

	/**
	 * Caches the child views of one inflated row; it is stored as the view tag and read back when
	 * the row is recycled.
	 */
	private static class FilterViewHolder {
		TextView filterTextView, dealerTextView;
		LinearLayout filterLayout;
		TextView wishTextView;
		TableRow wishRow;
		View wishView;
		RelativeLayout dealerLayout;
		ImageView wishImage;
		ImageView selectionImage;

	}

}
