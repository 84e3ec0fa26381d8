/*
 * Binds dealer locator results into reusable list rows whose look depends on a mode string given
 * at construction. getView keeps the row's children in a holder stored as the view tag. It then
 * picks one branch by comparing listType with the fixed words "dealer", "wishlist",
 * "ChannelGainLost" and "RoomName", and failing those with the row's own mobile number. Each
 * branch shows or hides the filter text, dealer text, wish row and wish image. Some branches also
 * fill one text from the item's dealer name, contact person or mobile.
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
import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;

import java.util.List;

/**
 * Custom Adapter for list display
 * Adapter class for filter and dealer list
 */
public class DealerListAdapter extends BaseAdapter {

    /**
     * Backing list for getCount, getItem and getView; getItemId returns the plain position.
     */
    public List<RechargeDealerLocatorByPinCodeApiResponse.Datum> dealers;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Mode word chosen by the caller; it is compared with contentEquals, so case and every
     * character must match.
     */
    public String listType;

    public DealerListAdapter(Context con, String type_of_list,
                             List<RechargeDealerLocatorByPinCodeApiResponse.Datum> arry) {
        context = con;
        dealers = arry;
        listType = type_of_list;
        inflater = LayoutInflater.from(con);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DealerViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply the root's layout
            // parameters from the layout file.
            convertView = inflater.inflate(R.layout.filter_list_dl, null);
            holder = new DealerViewHolder();
            holder.filterText = (TextView) convertView.findViewById(R.id.filter_tv);
            holder.filterLayout = (LinearLayout) convertView.findViewById(R.id.filter_layout);
            holder.dealerText = (TextView) convertView.findViewById(R.id.dealer_tv);
            holder.wishImage = (ImageView) convertView.findViewById(R.id.wish_fr_img);
            holder.wishText = (TextView) convertView.findViewById(R.id.wish_textView);
            holder.wishRow = (TableRow) convertView.findViewById(R.id.wish_tr);
            convertView.setTag(holder);
        } else {
            holder = (DealerViewHolder) convertView.getTag();
        }

        RechargeDealerLocatorByPinCodeApiResponse.Datum channelsList = dealers.get(position);

        // In "dealer" mode the wish row carries the dealer name and the separate dealer text is
        // hidden.
        if (listType.contentEquals("dealer")) {
            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.filterLayout.setVisibility(View.VISIBLE);
            holder.wishRow.setVisibility(View.VISIBLE);
            holder.dealerText.setVisibility(View.GONE);
            holder.wishText.setText(channelsList.getDealerName());
        } else if (listType.contentEquals("wishlist")) {
            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.dealerText.setVisibility(View.GONE);
            holder.filterText.setVisibility(View.GONE);
            holder.wishRow.setVisibility(View.VISIBLE);
        }else if (listType.contentEquals("ChannelGainLost")) {
            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.dealerText.setVisibility(View.GONE);
            holder.filterText.setVisibility(View.GONE);
            holder.wishRow.setVisibility(View.VISIBLE);
            holder.wishImage.setVisibility(View.GONE);
        } else if (listType.contentEquals( "RoomName")) {
            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.dealerText.setVisibility(View.VISIBLE);
            if (holder.relativeLayout != null) {
                holder.relativeLayout.setVisibility(View.VISIBLE);
            }
            holder.filterText.setVisibility(View.GONE);
            holder.wishRow.setVisibility(View.GONE);
            holder.wishImage.setVisibility(View.GONE);
            holder.dealerText.setText(channelsList.getContactPerson());
            holder.dealerText.setTextColor(Color.BLACK);
            holder.dealerText.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (listType.contentEquals(channelsList.getMobile())) {
            holder.filterLayout.setBackgroundColor(context.getResources().getColor(R.color.fade_bg));
            holder.filterText.setText(channelsList.getMobile());
        } else {
            // Default for any other mode: a plain background with the mobile number shown.
            holder.filterLayout.setBackgroundColor(Color.TRANSPARENT);
            holder.filterText.setText(channelsList.getMobile());
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return dealers.size();
    }

    @Override
    public Object getItem(int i) {
        return dealers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holder kept as the row tag so a recycled row skips the findViewById calls.
     */
    public static class DealerViewHolder {
        public TextView filterText;
        public TextView dealerText;
        public LinearLayout filterLayout;
        public TextView wishText;
        public ImageView wishImage;
        public TableRow wishRow;
        public RelativeLayout relativeLayout;
    }

}
