/*
 * Lists upgrade packages in a ListView. Each package is a String[] holding an id, a name, a
 * minimum balance and a price, and the price is parsed as a double and truncated to whole rupees.
 * getView fills a new or recycled row with the name, price and minimum balance, then rebuilds a
 * row of eight channel logo cells from the channels list, which is the same for every package.
 * getView also reads isTablet from resources before addChannelLogos and the touch listeners use
 * it. Touch listeners on the row and on its horizontal scroll view treat a short, still touch as a
 * tap and open the package details screen with the package, the old package list and the customer
 * name.
 */
package com.zenderia.infinity.adapters;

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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;

public class UpgradeAdapter extends BaseAdapter {
    /**
     * False until the first getView, which reads it from resources before any other method uses
     * it.
     */
    boolean isTablet;
    /**
     * Each element is a String[] with at least four entries: id, name, minimum balance and price.
     */
    ArrayList packages = new ArrayList();
    ArrayList oldPackageList = new ArrayList();
    /**
     * Each element is a String[] whose first entry is a service id, used in the logo URL.
     */
    ArrayList channels = new ArrayList();
    Context context;
    private LayoutInflater inflater;
    private String customerName;

    public UpgradeAdapter(Context context, ArrayList aData, ArrayList oldPackageList, ArrayList channels, String scnCustomer) {
        packages = aData;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.oldPackageList = oldPackageList;
        this.channels = channels;
        customerName = scnCustomer;
    }

    /**
     * Appends one TableRow of eight square cells, each preceded by a 4 px white divider. Cells are
     * a tenth of the display height on tablets and a sixth of the width on phones, so a 1080 px
     * wide phone gets 180 px cells. Positions past the end of the list, and any cell whose lookup
     * throws, load the default channel image. The row is appended, so callers must clear the table
     * first, as getView does.
     */
    public void addChannelLogos(ArrayList channels, TableLayout channelTable) {
        String serviceIdArr[];
        int width, height;
        if (isTablet) {
            width = CommonUtils.getDisplaySize().y / 10;
            height = CommonUtils.getDisplaySize().y / 10;
        } else {
            width = CommonUtils.getDisplaySize().x / 6;
            height = CommonUtils.getDisplaySize().x / 6;
        }
        TableRow tableRow = new TableRow(context);
        tableRow.setGravity(Gravity.LEFT);
        for (int i = 0; i < 8; i++) {
            ImageView imageView = new ImageView(context);
            try {
                if (channels.size() > i) {
                    serviceIdArr = (String[]) channels.get(i);
                    String imageUrl = "https://images.example/uploads/channel/" + serviceIdArr[0] + ".jpg";
                    Picasso.with(Application.getAppContext()).load(imageUrl).error(R.drawable.defult_channal_image).
                            into(imageView);
                } else {
                    Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).
                            into(imageView);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Picasso.with(Application.getAppContext()).load(R.drawable.defult_channal_image).
                        into(imageView);
            }
            // Each cell gets a 1 px margin on every side, on top of its border background.
            TableRow.LayoutParams params = new TableRow.LayoutParams(width, height);
            params.setMargins(1, 1, 1, 1);
            imageView.setBackgroundResource(R.drawable.border_channel_icon);
            View verticalLine = new View(context);
            verticalLine.setLayoutParams(new TableRow.LayoutParams(4, ViewGroup.LayoutParams.MATCH_PARENT));
            verticalLine.setBackgroundColor(Color.WHITE);
            tableRow.addView(verticalLine);
            imageView.setLayoutParams(params);
            tableRow.addView(imageView);
        }
        channelTable.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
        // The id is just the position, so it changes if the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UpgradeViewHolder holder;
        // Views are inflated and looked up only for a new row; reused rows take their holder from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.upgrade_list, null);
            holder = new UpgradeViewHolder();
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.upGrade_rl);
            holder.channelTable = (TableLayout) convertView.findViewById(R.id.upGrade_table);
            holder.productName = (TextView) convertView.findViewById(R.id.productName_textView);
            holder.channelsLabel = (TextView) convertView.findViewById(R.id.channels_textView);
            holder.channelTable = (TableLayout) convertView.findViewById(R.id.upGrade_table);
            final LinearLayout upGrade_ll = convertView.findViewById(R.id.upGrade_ll);
            // The holder's scroll container is set only through this static helper.
            UpgradeViewHolder.setScrollContainer(holder,upGrade_ll);
            holder.currentTableScroll = (HorizontalScrollView) convertView.findViewById(R.id.current_table_hscroll);
            convertView.setTag(holder);
        } else {
            holder = (UpgradeViewHolder) convertView.getTag();
        }
        final String[] pkg = (String[]) packages.get(position);
        String pkgPrice, pkgName;
        // Read on every call so the field is current before addChannelLogos and the touch
        // listeners use it.
        isTablet = context.getResources().getBoolean(R.bool.isTablet);
        try {
            pkgName = pkg[1];
            // The price is truncated, not rounded: a package named Gold priced "499.99" shows as
            // "Gold (₹ 499pm)". A non-numeric price, a null entry or an array shorter than four
            // entries throws into the catch below.
            double temp = Double.parseDouble(pkg[3]);
            pkgPrice = String.valueOf((int) temp);
            holder.productName.setText(pkgName + " (₹ " + pkgPrice + "pm)");
            holder.channelsLabel.setText("Min Balance : ₹" + pkg[2]);
            TableLayout ct = holder.channelTable;
            // Clearing before adding keeps logo rows from stacking up on recycled views.
            ct.removeAllViews();
            addChannelLogos(channels, ct);

        } catch (Exception e) {
            e.printStackTrace();
            holder.productName.setText("");
            holder.channelsLabel.setText("");
            holder.channelTable.removeAllViews();
            holder.rootLayout.setOnTouchListener(null);
            holder.currentTableScroll.setOnTouchListener(null);
            return convertView;
        }
        // A new listener replaces the previous one on every getView and captures this position's
        // pkg array.
        holder.rootLayout.setOnTouchListener(new View.OnTouchListener() {

            // Setting on Touch Listener for handling the touch inside ScrollView
            private long downTime;
            private float deltaX;
            private float deltaY;
            private final int maxTapDurationMs = 200;
            private final int maxTapSlop = 5;
            private float downX;
            private float downY;
            private float upX;
            private float upY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = Calendar.getInstance().getTimeInMillis();
                        downX = event.getX();
                        downY = event.getY();
                        // Every branch returns false, so the listener never consumes the event and
                        // the view's own touch handling still runs.
                        return false;

                    case MotionEvent.ACTION_MOVE:
                        return false;

                    case MotionEvent.ACTION_UP:
                        long eventDuration = Calendar.getInstance().getTimeInMillis() - downTime;
                        upX = event.getX();
                        upY = event.getY();
                        deltaX = upX - downX;
                        deltaY = upY - downY;
                        // A tap is under 200 ms with movement under 5 px in either direction.
                        if (eventDuration < maxTapDurationMs && Math.abs(deltaX) < maxTapSlop && Math.abs(deltaY) < maxTapSlop) {

                            Intent pkgDetailIntent;
                            if (isTablet) {
                                pkgDetailIntent = new Intent(context, PackageDetailsTabActivity.class);
                            } else {
                                pkgDetailIntent = new Intent(context, PackageDetails.class);
                            }
                            // The price is parsed again at tap time with the same truncation. The
                            // productName extra has no space before the bracket, so Gold at 499.99
                            // becomes "Gold(₹ 499pm)".
                            double temp = Double.parseDouble(pkg[3]);
                            String price = String.valueOf((int) temp);
                            pkgDetailIntent.putExtra("productId", pkg[0]);
                            pkgDetailIntent.putExtra("productName", pkg[1] + "(₹ " + price + "pm)");
                            pkgDetailIntent.putExtra("productName2", pkg[1]);
                            pkgDetailIntent.putExtra("productPriceMin", pkg[2]);
                            pkgDetailIntent.putExtra("productPrice", price);
                            pkgDetailIntent.putExtra("requestType", "Upgrade");
                            // The old package list is passed as an ArrayList extra.
                            pkgDetailIntent.putExtra("oldPkglist", oldPackageList);
                            pkgDetailIntent.putExtra("scnCustomer", customerName);
                            // The context must be an Activity, because it is cast below to set the
                            // slide transition.
                            context.startActivity(pkgDetailIntent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                        return false;
                    default:
                        break;
                }

                return false;
            }
        });
        // Repeats the tap test on the horizontal scroll view, so a tap over the channel logos also
        // opens the details screen.
        holder.currentTableScroll.setOnTouchListener(new View.OnTouchListener() {

            // Setting on Touch Listener for handling the touch inside ScrollView
            private long downTime;
            private float deltaX;
            private float deltaY;
            private final int maxTapDurationMs = 200;
            private final int maxTapSlop = 5;
            private float downX;
            private float downY;
            private float upX;
            private float upY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = Calendar.getInstance().getTimeInMillis();
                        downX = event.getX();
                        downY = event.getY();
                        return false;

                    case MotionEvent.ACTION_MOVE:
                        return false;

                    case MotionEvent.ACTION_UP:
                        long eventDuration = Calendar.getInstance().getTimeInMillis() - downTime;
                        upX = event.getX();
                        upY = event.getY();
                        deltaX = upX - downX;
                        deltaY = upY - downY;
                        // Same 200 ms and 5 px thresholds as the row listener.
                        if (eventDuration < maxTapDurationMs && Math.abs(deltaX) < maxTapSlop && Math.abs(deltaY) < maxTapSlop) {
                            Intent pkgDetailIntent;
                            if (isTablet) {
                                pkgDetailIntent = new Intent(context, PackageDetailsTabActivity.class);
                            } else {
                                pkgDetailIntent = new Intent(context, PackageDetails.class);
                            }
                            double temp = Double.parseDouble(pkg[3]);
                            String price = String.valueOf((int) temp);
                            pkgDetailIntent.putExtra("productId", pkg[0]);
                            pkgDetailIntent.putExtra("productName", pkg[1] + "(₹ " + price + "pm)");
                            pkgDetailIntent.putExtra("productName2", pkg[1]);
                            pkgDetailIntent.putExtra("productPriceMin", pkg[2]);
                            pkgDetailIntent.putExtra("productPrice", price);
                            pkgDetailIntent.putExtra("requestType", "Upgrade");
                            pkgDetailIntent.putExtra("oldPkglist", oldPackageList);
                            pkgDetailIntent.putExtra("scnCustomer", customerName);
                            context.startActivity(pkgDetailIntent);
                            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                        // Returning false here too lets the scroll view keep handling the gesture.
                        return false;
                    default:
                        break;
                }

                return false;
            }
        });
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; getView stores it in the row view's tag.
     */
    static class UpgradeViewHolder {
        RelativeLayout rootLayout;
        TextView productName;
        TextView channelsLabel;
        TableLayout channelTable;
        private LinearLayout scrollContainer;
        HorizontalScrollView currentTableScroll;
        static void setScrollContainer(UpgradeViewHolder holder, LinearLayout upGrade_ll) {
            holder.scrollContainer = upGrade_ll;
        }
    }
}
