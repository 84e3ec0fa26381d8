/*
 * Lists downgrade package options, one row per item array, with the package name and a whole-rupee
 * monthly price, the minimum balance, and a strip of channel icons. getView binds each row and
 * sets the isTablet flag, which addChannelIcons then reads to size the icons. getView also
 * attaches a touch listener that turns a short, still tap into the start of a package-details
 * screen, chosen by device class. The intent carries the tapped row, the old package list and the
 * SelectedScn value from the constructor. Each item is read by index: 0 id, 1 name, 2 minimum
 * balance, 3 price.
 */
package com.zenderia.infinity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.GestureDetector;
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

public class DowngradeAdapter extends BaseAdapter  {

    /**
     * Used for inflation, resources and starting activities, and cast to Activity to set the
     * transition animation, so a tap works only when this is an Activity.
     */
    Context context;

    /**
     * Row data; each array needs at least four entries, because getView reads indexes 1 to 3 and
     * the tap handler also reads index 0.
     */
    ArrayList<String[]> items = new ArrayList<>();
    ArrayList<String[]> oldPackages =  new ArrayList<>();
    /**
     * The same channel list is drawn under every row, and only index 0 of each entry is used, as
     * the icon's image file name.
     */
    ArrayList<String[]> channels =  new ArrayList<>();

    private LayoutInflater mInflater;
    /**
     * Passed unchanged to the details screen under the key "scnCustomer".
     */
    private String SelectedScn;


    /**
     * Set from a boolean resource on each getView call and read later by addChannelIcons and the
     * tap handler; before the first getView it is false, which gives phone sizing.
     */
    boolean isTablet;
    private GestureDetector detector;

    /**
     * Keeps the passed lists by reference, replacing the empty defaults declared above.
     */
    public DowngradeAdapter(Context context, ArrayList<String[]> items, ArrayList<String[]>oldPackages,ArrayList<String[]>channels, String selectedScn) {
        this.items = items;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.oldPackages =  oldPackages;
        this.channels =  channels;
        SelectedScn =selectedScn;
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
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row and cached in the tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.downgrade_list, null);
            holder = new ViewHolder();
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.downGrade_rl);
            holder.channelTable = (TableLayout) convertView.findViewById(R.id.downGrade_table);
            holder.productName = (TextView) convertView.findViewById(R.id.productName_textView_down);
            holder.channelsText = (TextView) convertView.findViewById(R.id.channels_textView_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String[] item =items.get(position);
        isTablet = context.getResources().getBoolean(R.bool.isTablet);

        try {

            String packageName = item[1];
            // The int cast truncates toward zero, so "299.99" shows as 299. A non-numeric price
            // throws, and the catch below shows the name and balance without a price.
            int price = (int) (Double.parseDouble(item[3]));
            String packagePrice = String.valueOf(price);
            holder.productName.setText(packageName + " (INR " + packagePrice + "pm)");
            holder.channelsText.setText("Min Balance : INR"+item[2]);
            TableLayout channelTable = holder.channelTable;
            // A recycled row still holds the icon row from its earlier bind, so the table is
            // emptied before a new row is added; otherwise icon rows would pile up.
            holder.channelTable.removeAllViews();
            addChannelIcons(channels, channelTable);

        } catch (Exception e) {
            holder.productName.setText(item[1]);
            holder.channelsText.setText("Min Balance : INR"+item[2]);
        }


        // A new listener replaces the old one on each bind, so the captured item always matches
        // the row's current data; the start time and position live in this listener instance.
        holder.rootLayout.setOnTouchListener(new View.OnTouchListener()  {
            private final int MAX_CLICK_DURATION = 200;
            private final int MAX_CLICK_DISTANCE = 5;
            private long startClickTime;
            private float x1,x2,y1,y2,dx,dy;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()) {
                    // Stores the press time and position, which ACTION_UP compares against.
                    case MotionEvent.ACTION_DOWN: {
                        startClickTime = Calendar.getInstance().getTimeInMillis();
                        x1 = event.getX();
                        y1 = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        x2 = event.getX();
                        y2 = event.getY();
                        dx = x2-x1;
                        dy = y2-y1;
                        // This counts as a tap only if it lasts under 200 ms and dx and dy are
                        // each below 5 px in either direction.
                        if(clickDuration < MAX_CLICK_DURATION && Math.abs(dx) < MAX_CLICK_DISTANCE &&  Math.abs(dy) < MAX_CLICK_DISTANCE ) {
                            String packagePrice;
                            try {
                                // The price is parsed again here, and a non-numeric value ends the
                                // tap with no navigation.
                                packagePrice = String.valueOf((int) (Double.parseDouble(item[3])));
                            } catch (NumberFormatException e) {
                                return false;
                            }
                            Intent intent;
                            if(isTablet){
                                intent = new Intent(context, PackageDetailsTabActivity.class);
                            }else {
                                intent = new Intent(context, PackageDetails.class);
                            }
                            // Example: item {"7", "Silver", "150", "249.5"} sends productName
                            // "Silver (INR 249pm)", productName2 "Silver", productPriceMin "150"
                            // and productPrice "249".
                            intent.putExtra("productId", item[0]);
                            intent.putExtra("productName", item[1] + " (INR " + packagePrice + "pm)");
                            intent.putExtra("productName2", item[1]);
                            intent.putExtra("productPriceMin", item[2]);
                            intent.putExtra("productPrice", packagePrice);
                            intent.putExtra("requestType", "Downgrade");
                            // An ArrayList of String arrays goes into the intent through the
                            // Serializable overload of putExtra.
                            intent.putExtra("oldPkglist", oldPackages);
                            intent.putExtra("scnCustomer", SelectedScn);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                                    R.anim.slide_out_left);


                        }

                    }
                }

                // Returns false for every event, so the touch is never consumed here.
                return false;
            }
        });

        return convertView;
    }

    /**
     * The view holder for a list row
     */
    static class ViewHolder {
        RelativeLayout rootLayout;
        TextView productName;
        TextView channelsText;
        TableLayout channelTable;
    }



    /**
     * Builds one TableRow of exactly eight cells, each a 4-px white spacer followed by an icon.
     * Entries past the eighth are not shown, and slots with no entry get the default image. On a
     * tablet each side is display height / 10. On a phone it is display width / 6, so a
     * 1080-px-wide screen gives 180-px squares.
     */
    public void addChannelIcons(ArrayList<String[]> channelList, final TableLayout channelsTbl) {
        int heightPixel;
        int widthPixel;
        if(isTablet) {
            heightPixel = (int) (CommonUtils.getDisplaySize().y / 10);
            widthPixel = (int) (CommonUtils.getDisplaySize().y / 10);
        }else{
            widthPixel = (int) (CommonUtils.getDisplaySize().x/6);
            heightPixel = widthPixel;
        }
        TableRow row = new TableRow(context);
        row.setGravity(Gravity.LEFT);
        for (int i = 0; i < 8; i++) {

            ImageView im = new ImageView(context);
            try {
                if (channelList.size() > i) {
                    String url = "https://infinitymedia.d2h.com/uploads/channel/" + channelList.get(i)[0] + ".jpg";
                    // Picasso loads the image into the view asynchronously, and a failed download
                    // shows the default drawable instead.
                    Picasso.with(Application.getAppContext()).load(url).error(R.drawable.defult_channal_image).into(im);
                } else {
                    Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).into(im);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).into(im);
            }


            im.setBackgroundResource(R.drawable.border_channel_icon);
            TableRow.LayoutParams lp = new TableRow.LayoutParams(widthPixel, heightPixel);
            lp.setMargins(1, 1, 1, 1);

            View view = new View(context);
            TableRow.LayoutParams lp2 = new TableRow.LayoutParams(4, TableRow.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp2);
            view.setBackgroundColor(Color.WHITE);

            row.addView(view);

            im.setLayoutParams(lp);
            row.addView(im);
        }
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        // Adds to the table as it stands, so callers clear it first, as getView does.
        channelsTbl.addView(row, params);
    }

}
