/*
 * Backs a TV-guide list where each row is one channel: its logo, up to three program slots and, on
 * every third row, an ad banner. updateData swaps in the channels, the ad table, the filter type
 * and the selected day, then redraws. getView fills recycled rows through a ViewHolder and stores
 * genre, program name and service id as view tags. The share click and logo long-press handlers
 * read those tags back when they build their intents. The favorite tasks post a request body held
 * in a field and report the returned status code in a toast.
 */
package com.zenderia.infinity.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.WSMain;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.ShareActivity;
import com.zenderia.infinity.lib.event.AdClickedEvent;
import com.zenderia.infinity.lib.event.EventBus;
import com.zenderia.infinity.models.ChannelPhone;
import com.zenderia.infinity.models.ShowSlot;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.views.TVguideAdImage;
import com.zenderia.infinity.views.TVguideImage;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import zenderia.db.DBHelper;
import zenderia.utilities.SignInStatus;

public class PageAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, start activities, read strings and show toasts.
     */
    private Context context;
    /**
     * Stays null until updateData runs, so getCount returns 0 and no row is built before then.
     */
    ArrayList<ChannelPhone> channels;

    private final String TAG = "PageAdapter.class";
    Handler handler = new Handler();
    private LayoutInflater mInflater;
    private RelativeLayout.LayoutParams lp;
    private int itemRowResID;
    private int loadingRowResID;
    /**
     * Each entry is read by insertAd as [image address, section link].
     */
    private String[][] ads;

    private String deleteFavorite_value;
    private String addFavorite_value;
    private String deleteFavorite_url;
    /**
     * responseCode is written by a task on its background thread and read in onPostExecute on the
     * UI thread; serviceId is overwritten on every getView call, so it holds the id of the row
     * bound most recently.
     */
    private String responseCode, serviceId;
    private String sCNumberField, customerId;
    private String start_time, current_time, filter_type, daySelected;
    private static int REQUEST_OPTION = 222, GENRE_NAME = 1, PROGRAM_NAME = 2, SERVICE_ID = 3;
    private DBHelper myDb;

    /**
     * Leaves context and the inflater null; only the two-argument constructor prepares the adapter
     * for getView.
     */
    public PageAdapter() {

    }

    /**
     * Reads the user id and SCN field from SignInStatus once, here; itemRowResID is the layout
     * inflated for every row.
     */
    public PageAdapter(Context context, int itemRowResID) {

        this.context = context;
        SignInStatus loginStatus = new SignInStatus(context);
        customerId = loginStatus.getUserId();
        sCNumberField = loginStatus.getUsersCNumberField();
        this.itemRowResID = itemRowResID;

        mInflater = LayoutInflater.from(context);

    }

    /**
     * The list and the ad table are kept by reference, not copied. showHasEnded and
     * getOptionAvailable depend on daySelected and filter_type being set here.
     */
    public void updateData(ArrayList<ChannelPhone> channels, String[][] ads, String filter_type, String daySelected) {
        this.channels = channels;
        this.ads = ads;
        this.filter_type = filter_type;
        this.daySelected = daySelected;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (channels != null) {
            return channels.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public Object getItem(int position) {
        // Throws if called before updateData, while channels is still null.
        return channels.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String url;
        View var = convertView;
        // A new intent is built on each call, but only freshly inflated rows capture it, so a
        // recycled row keeps the intent from its first inflation and rewrites its extras on each
        // click.
        final Intent intent = new Intent(context, ShareActivity.class);
        final ViewHolder holder;
        if (var == null) {
            var = mInflater.inflate(itemRowResID, null);

            holder = new ViewHolder();
            holder.adLayout = (LinearLayout) var.findViewById(R.id.ad_layout);
            holder.adImage = (TVguideAdImage) var.findViewById(R.id.ad_imageView);
            holder.channel1Text = (TextView) var.findViewById(R.id.ch1_textView);
            holder.channel2Text = (TextView) var.findViewById(R.id.ch2_textView);
            holder.channel3Text = (TextView) var.findViewById(R.id.ch3_textView);
            holder.channelImage = (TVguideImage) var.findViewById(R.id.channel_imageView);
            holder.deleteButton = (ImageButton) var.findViewById(R.id.delete_Button);
            var.setTag(holder);
            // share button click
            setShareListener(intent, holder.channel1Text, holder.channel2Text, holder.channel3Text);
        } else {
            holder = (ViewHolder) var.getTag();
        }
        // Indexes 0 to 2 of shows are read, so at least three entries are needed; any exception
        // while binding is printed and the view is returned only partly bound.
        try {
            ChannelPhone channel = channels.get(position);

            ShowSlot time[] = channel.shows;
            serviceId = channel.serviceId;
            // A channel with no first slot has it cleared like the empty slots below, so a recycled
            // view keeps nothing of the channel it showed before.
            if (time[0] != null) {
                // For example, a start of "20:30:00" and the name "News" give "20:30   News".
                holder.channel1Text.setText(cleanTime(time[0].startTime) + "   " + time[0].programName);
                // Adding extra info..........
                holder.channel1Text.setTag(R.id.genreName, filter_type);
                holder.channel1Text.setTag(R.id.programName, time[0].programName);
                holder.channel1Text.setTag(R.id.serviceId, channel.serviceId);

                // A slot whose end time has passed on the current day is greyed; every other
                // filled slot is white.
                if (showHasEnded(time[0].startTime, time[0].duration)) {
                    holder.channel1Text.setTextColor(Color.GRAY);
                } else {
                    holder.channel1Text.setTextColor(Color.WHITE);
                }
            } else {
                holder.channel1Text.setText("");
                // Adding extra info..........
                holder.channel1Text.setTag(R.id.genreName, null);
                holder.channel1Text.setTag(R.id.programName, null);
                holder.channel1Text.setTag(R.id.serviceId, null);
            }

            if (time[1] != null) {
                holder.channel2Text.setText(cleanTime(time[1].startTime) + "   " + time[1].programName);
                // Adding extra info..........
                holder.channel2Text.setTag(R.id.genreName, filter_type);
                holder.channel2Text.setTag(R.id.programName, time[1].programName);
                holder.channel2Text.setTag(R.id.serviceId, channel.serviceId);

                if (showHasEnded(time[1].startTime, time[1].duration)) {
                    holder.channel2Text.setTextColor(Color.GRAY);
                } else {
                    holder.channel2Text.setTextColor(Color.WHITE);
                }
            } else {
                holder.channel2Text.setText("");
                // Adding extra info..........
                holder.channel2Text.setTag(R.id.genreName, null);
                holder.channel2Text.setTag(R.id.programName, null);
                holder.channel2Text.setTag(R.id.serviceId, null);
            }
            if (time[2] != null) {
                holder.channel3Text.setText(cleanTime(time[2].startTime) + "   " + time[2].programName);
                // Adding extra info..........
                holder.channel3Text.setTag(R.id.genreName, filter_type);
                holder.channel3Text.setTag(R.id.programName, time[2].programName);
                holder.channel3Text.setTag(R.id.serviceId, channel.serviceId);

                if (showHasEnded(time[2].startTime, time[2].duration)) {
                    holder.channel3Text.setTextColor(Color.GRAY);
                } else {
                    holder.channel3Text.setTextColor(Color.WHITE);
                }
            } else {
                holder.channel3Text.setText("");
                // Adding extra info..........
                holder.channel3Text.setTag(R.id.genreName, null);
                holder.channel3Text.setTag(R.id.programName, null);
                holder.channel3Text.setTag(R.id.serviceId, null);
            }
            // The logo address is derived from the service id. Picasso loads it into the recycled
            // image view, replacing the previous channel's logo.
            url = "https://media.example/uploads/channel/" + channel.serviceId + ".jpg";
            Picasso.with(Application.getAppContext()).load(url).into(holder.channelImage);
            // insertAd must also run for rows without an ad, so that a recycled ad banner is
            // hidden.
            insertAd(holder.adImage, holder.adLayout, position, parent);
            // loading Request_options
            getAvailableOption(holder.channelImage);
            // adding extra info........
            holder.channelImage.setTag(R.id.serviceId, serviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return var;
    }

    /**
     * Keeps the first two colon-separated parts: "07:05:00" and "07:05" both give "07:05". Text
     * without a colon throws, and getView catches it.
     */
    private String cleanTime(String time) {
        String[] arr = time.split(":");
        if (arr.length == 3) {
            return arr[0] + ":" + arr[1];
        } else {
            return arr[0] + ":" + arr[1];
        }

    }

    /**
     * On a long press of textViews[1], builds the add-favorite JSON from customerId, the shared
     * serviceId and sCNumberField, then starts addFavoriteTask. Returning false leaves the event
     * unconsumed.
     */
    private void setFavoriteListener(TextView... textViews) {
        for (TextView textView : textViews) {
            textViews[1].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    addFavorite_value = "{" + "\"customerId\":\"" + customerId + "\"" + ",\"serviceId\":\"" +
                            serviceId + "\",\"sCNumberField\":\"" + sCNumberField + "\"" + "}";
                    new addFavoriteTask().execute();
                    return false;
                }
            });
        }

    }

    /**
     * Each listener captures its own index and reads the view's tags only when clicked. An empty
     * slot has null tags, so toString throws, the exception is printed and no activity starts.
     */
    private void setShareListener(final Intent intent, final TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            final int index = i;
            textViews[i].setOnClickListener(new View.OnClickListener() {
                // All listeners on one row share this single Intent, so each click overwrites the
                // same three extras.
                Intent shareIntent = intent;

                @Override
                public void onClick(View v) {
                    try {
                        shareIntent.putExtra("GenreName", textViews[index].getTag(R.id.genreName).toString());
                        shareIntent.putExtra("prgmName", textViews[index].getTag(R.id.programName).toString());
                        shareIntent.putExtra("serviceId", textViews[index].getTag(R.id.serviceId).toString());
                        context.startActivity(shareIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    public void updateAds(String[][] strings) {

    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    private void getAvailableOption(ImageView channel_imageView) {
        channel_imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getOptionAvailable(v);
                return false;
            }
        });
    }

    /**
     * With no MainActivity2.userId, only the login dialog opens. Otherwise it offers "remove from
     * favorites" when filter_type equals "Favorite" (ignoring case) and "add to favorites" for any
     * other filter. "Record by time" is always added. The view must carry a serviceId tag, which
     * the dialog intent receives.
     */
    public void getOptionAvailable(View view) {

        if (MainActivity2.userId != null) {
            ArrayList<String[]> mMenu_List = new ArrayList<String[]>();
            if (!filter_type.equalsIgnoreCase("Favorite")) {
                mMenu_List.add(new String[]{context.getString(R.string.add_to_favorites)});
            } else {
                mMenu_List.add(new String[]{context.getString(R.string.remove_from_favorites)});
            }
            mMenu_List.add(new String[]{context.getString(R.string.record_by_time)});

            Intent in = new Intent(context, DialogRoomSelectorActivity.class);
            in.putExtra("type", "Recording Option");
            in.putExtra("service_id", view.getTag(R.id.serviceId).toString());
            in.putExtra("Epg_Request_option", mMenu_List);
            context.startActivity(in);

        } else {
            context.startActivity(new Intent(context, LoginDialogActivity.class));
        }
    }

    /**
     * Looks up a drawable resource id by name in this app's package; Resources.getIdentifier
     * returns 0 when no such drawable exists.
     */
    public static int getDrawable(Context ctx, String uri) {
        return ctx.getResources().getIdentifier(uri, "drawable", ctx.getPackageName());
    }

    /**
     * Holds the views found once per inflated row, so rebinding skips findViewById.
     */
    static class ViewHolder {
        LinearLayout adLayout;
        TVguideAdImage adImage;
        TextView channel1Text;
        TextView channel2Text;
        TextView channel3Text;
        TVguideImage channelImage;
        ImageButton deleteButton;
    }

    /**
     * Only runs when daySelected is "0"; any other day, or a parse failure, returns false. It
     * compares minutes of the day. A start of 20:30:00 with a duration of 01:15 ends at 1305, and
     * at 21:50 the current value is 1310, so the show counts as ended. An end past midnight, such
     * as 23:30 plus 01:00 = 1470, is above the highest current value of 1439, so such a show is
     * never greyed.
     */
    public Boolean showHasEnded(String programStartTime, String programDuration) {
        Boolean mTime = false;
        if (daySelected.equals("0")) {
            SimpleDateFormat serverTimeFormat = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat serverDurationFormat = new SimpleDateFormat("HH:mm");
            try {
                Date current = serverTimeFormat.parse(getCurrentTime());
                Date start = serverTimeFormat.parse(programStartTime);
                Date duration = serverDurationFormat.parse(programDuration);

                long cTime = current.getHours() * 60 + current.getMinutes();
                long stTime = start.getHours() * 60 + start.getMinutes() + duration.getHours() * 60 +
                        duration.getMinutes();

                if (cTime >= stTime) {
                    mTime = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mTime;
    }

    /**
     * Local device time in the same HH:mm:ss pattern that showHasEnded parses back.
     */
    public String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Posts addFavorite_value and leaves the returned status in the shared responseCode field. An
     * exception in the call is swallowed, so responseCode keeps whatever value it had before.
     */
    public class addFavoriteTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain exe = new WSMain();
                String genUrl = "https://api.example/api/v2/epg/AddToUserFavouriteList/";
                responseCode = exe.postForStatusCode(addFavorite_value, genUrl);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            showResult(avoid);
        }

        /**
         * Status "200" shows the success toast and a null code shows "Error!". Any other code
         * shows nothing.
         */
        protected void showResult(Void avoid) {
            super.onPostExecute(avoid);
            try {
                if (responseCode != null) {
                    if (responseCode.equalsIgnoreCase("200")) {
                        Toast.makeText(context, "Program add to Favorite Successfully!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Error!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts deleteFavorite_value to deleteFavorite_url, so both must be set before execute.
     * Results go to the same responseCode field as the add task.
     */
    public class deleteFavoriteTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                WSMain exe = new WSMain();
                responseCode = exe.postForStatusCode(deleteFavorite_value, deleteFavorite_url);
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            showResult(avoid);
        }

        protected void showResult(Void avoid) {
            super.onPostExecute(avoid);
            try {
                if (responseCode != null) {
                    if (responseCode.equalsIgnoreCase("200")) {
                        Toast.makeText(context, "Program Delete from Favorite Successfully!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Error!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

    }

    /**
     * The dialog is not cancelable by touching outside it; only "Delete" starts
     * deleteFavoriteTask, and "Cancel" just closes the dialog.
     */
    private void getAlertToDelete() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage("Delete this Channel from Favorite List.").setCancelable(false).setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new deleteFavoriteTask().execute();
            }
        }).setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * pos is 1-based, so the banner shows at positions 2, 5, 8 and so on. The ad is picked by
     * (position / 3) % ads.length: with two ads, position 2 gets 0, position 5 gets 1 and position
     * 8 wraps back to 0. Every other row, and every row when ads is null or empty, hides the
     * layout.
     */
    private void insertAd(TVguideAdImage imageView, LinearLayout linearLayout, int position, ViewGroup
            parent) {
        int pos = position + 1;

        if (ads == null || ads.length == 0) {
            linearLayout.setVisibility(View.GONE);
        } else {
            if ((pos % 3 == 0) && pos >= 3) {
                linearLayout.setVisibility(View.VISIBLE);

                int index = (position / 3) % ads.length;
                imageView.loadImage(ads[index][0]);

                // The link is converted by CommonUtils.toTabType and stored as a tag that the
                // click handler reads back.
                imageView.setTag(R.id.linkToSection, CommonUtils.toTabType(ads[index][1]));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A link equal to "TV_GUIDE" (ignoring case) posts nothing; any other link
                        // is posted as an AdClickedEvent on the shared EventBus.
                        if (!v.getTag(R.id.linkToSection).toString().equalsIgnoreCase("TV_GUIDE")) {
                            EventBus.getInstance().post(new AdClickedEvent(v.getTag(R.id.linkToSection).toString()));

                        }
                    }
                });
            } else {
                linearLayout.setVisibility(View.GONE);
            }

        }
    }
}
