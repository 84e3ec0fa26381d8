/*
 * Binds a list of SearchProgramme items into rows that show the start time, programme name,
 * channel name with its lcn, an image and an "on now" marker. Tapping a row opens a dialog built
 * from the same list entry, which also shows the computed duration. The startMillis and stopMillis
 * fields are shared: every bind overwrites them, and opening a dialog recomputes them from the
 * tapped item. The constructor casts its context to SearchChannelItemActivity, so the adapter must
 * be created with that activity.
 */
package com.zenderia.infinity.epg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.epg.domain.SearchProgramme;
import com.zenderia.infinity.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SearchChannelAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, not copied; every read casts an element to SearchProgramme, and its size
     * is the row count.
     */
    List items;
    private Context context;
    private int selectedIndex = 0;
    /**
     * The same object as context after the cast; used only to measure the screen for the dialog
     * width.
     */
    private final SearchChannelItemActivity activity;
    private View dividerView;
    /**
     * These detail view references are reassigned each time a dialog opens, so they point at the
     * most recently shown dialog.
     */
    private LinearLayout detailLayout;
    private ScrollView scrollView;
    private TextView programNameView;
    private TextView languageView;
    private TextView channelNameView;
    private TextView castView;
    private TextView durationView;
    private TextView synopsisView;
    private ImageView programImageView;
    private ImageView channelIconView;
    /**
     * Overwritten by every bind, so after scrolling they hold the times of the last row bound, not
     * of any particular row.
     */
    private long startMillis;
    private long stopMillis;


    public SearchChannelAdapter(List list, Context context) {
        this.items = list;
        this.context = context;
        // Throws ClassCastException at construction if the context is not a
        // SearchChannelItemActivity.
        this.activity = (SearchChannelItemActivity) context;
    }

    /**
     * Returns the default display's width in pixels; showProgramDetail uses it to size its dialog.
     */
    public static int getScreenWidth(final Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * position is the index into list. The startMillis and stopMillis parameters hide the fields and are
     * not read; the fields are recomputed from the item.
     */
    private void showProgramDetail(List list, int position, long startMillis, long stopMillis) {
        final Dialog dialog = new Dialog(context);
        // A transparent window background lets the layout's own background and shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.channel_guide_prog_detail);
        // Example: a 1080 px screen gives a 972 px wide dialog; the height fills the screen.
        dialog.getWindow().setLayout((int) (getScreenWidth(activity) * 0.9), ViewGroup.LayoutParams.MATCH_PARENT);
        detailLayout = dialog.findViewById(R.id.linear_layout);
        dividerView = dialog.findViewById(R.id.divider);
        scrollView = dialog.findViewById(R.id.mScrollView);
        programNameView = dialog.findViewById(R.id.progName);
        castView = dialog.findViewById(R.id.tv_castname);
        synopsisView = dialog.findViewById(R.id.tv_synopsisval);
        durationView = dialog.findViewById(R.id.durationtime);
        languageView = dialog.findViewById(R.id.language);
        channelNameView = dialog.findViewById(R.id.channelName);
        programImageView = dialog.findViewById(R.id.progmImage);
        channelIconView = dialog.findViewById(R.id.channelicon);
        final Button button = dialog.findViewById(R.id.button_close);
        // The pattern has no zone field, so both times are read in the device's default time zone.
        final DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            long startTime = (simpleDateFormat.parse(((SearchProgramme) list.get(position)).getStartTime())).getTime();
            long endTime = (simpleDateFormat.parse(((SearchProgramme) list.get(position)).getEndTime())).getTime();
            startMillis = startTime;
            stopMillis = endTime;

        } catch (ParseException e) {
            // On a parse failure the fields keep their earlier values, and the duration below is
            // computed from those.
            e.printStackTrace();
        }

        // Example: start 20:00:00 and end 21:30:00 differ by 5,400,000 ms, which gives 90 and the
        // text "Duration: 90min"; partial minutes are truncated.
        long durationMinutes = TimeUnit.MILLISECONDS.toMinutes(stopMillis - startMillis);
        durationView.setText("Duration: " + durationMinutes + "min");


        if (list != null) {
            detailLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);

            // Channel name, programme name and synopsis are each hidden when null or equal to the
            // text "null" in any letter case.
            if (((SearchProgramme) list.get(position)).getChannelName() != null && !((SearchProgramme) list.get(position)).getChannelName().equalsIgnoreCase("null")) {
                channelNameView.setVisibility(View.VISIBLE);
                channelNameView.setText(((SearchProgramme) list.get(position)).getChannelName());
            } else
                channelNameView.setVisibility(View.GONE);

            if (((SearchProgramme) list.get(position)).getProgrammeName() != null && !((SearchProgramme) list.get(position)).getProgrammeName().equalsIgnoreCase("null")) {
                programNameView.setVisibility(View.VISIBLE);
                programNameView.setText(((SearchProgramme) list.get(position)).getProgrammeName());
            } else
                programNameView.setVisibility(View.GONE);

            // Language and cast are always hidden in this dialog, whatever the item holds.
            languageView.setVisibility(View.GONE);
            castView.setVisibility(View.GONE);

            if (((SearchProgramme) list.get(position)).getSynopsis() != null && !((SearchProgramme) list.get(position)).getSynopsis().equalsIgnoreCase("null")) {
                synopsisView.setVisibility(View.VISIBLE);
                synopsisView.setText("Synopsis: " + ((SearchProgramme) list.get(position)).getSynopsis());
            } else
                synopsisView.setVisibility(View.GONE);

            // Images load asynchronously into their views; with a null URL the view keeps whatever
            // the layout defines.
            if (((SearchProgramme) list.get(position)).getLogoFileUrl() != null) {
                Picasso.with(context).load(((SearchProgramme) list.get(position)).getLogoFileUrl()).into(channelIconView);
            }

            if (((SearchProgramme) list.get(position)).getImageFilePath() != null) {
                // The placeholder shows until the programme image arrives.
                Picasso.with(context).load(((SearchProgramme) list.get(position)).getImageFilePath())
                        .placeholder(R.drawable.program_placeholder).into(programImageView);
            }
        } else {
            castView.setText("Cast:");
            synopsisView.setText("Synopsis:");
            durationView.setText("Duration:");
            languageView.setText("Language:");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss the dialog
                dialog.cancel();
            }
        });
        // Lets the back key dismiss the dialog as well as the close button.
        dialog.setCancelable(true);
        dialog.show();
    }

    @NonNull
    @Override
    public SearchChannelAdapter.SearchChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        return new SearchChannelAdapter.SearchChannelViewHolder(layoutInflater.inflate(R.layout.search_channel_item_listrow, parent, false));
    }

    /**
     * Called from onBindViewHolder for each visible row; it fills the start time, the on-now
     * marker, the name, channel line and image, and attaches the click handler.
     */
    public void bindItem(@NonNull SearchChannelAdapter.SearchChannelViewHolder holder, int position) {
        String isoDateStart = null;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date mDate = simpleDateFormat.parse(((SearchProgramme) items.get(position)).getStartTime());
            startMillis = mDate.getTime();
            stopMillis = (simpleDateFormat.parse(((SearchProgramme) items.get(position)).getEndTime()).getTime());
            // Shows the start as weekday, day, month name, year and 12-hour time with AM or PM,
            // always in English.
            isoDateStart = new SimpleDateFormat("EEE dd, MMM yyyy, hh:mm a", Locale.ENGLISH).format(mDate.getTime());
            SearchChannelViewHolder.getTimeView(holder).setText(isoDateStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Show the "on now" marker while the current time lies inside the programme slot
        long timeInterinMilis = System.currentTimeMillis();
        // Formatting now and parsing it back with the same pattern drops milliseconds, so the
        // comparison runs at whole-second precision in the same zone as the programme times.
        String inTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format (new Date(timeInterinMilis));
        try {
            Date programmeStart = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(((SearchProgramme) items.get(position)).getStartTime());
            Date programmeEnd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(((SearchProgramme) items.get(position)).getEndTime());
            Date parsedNow = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(inTime);
            // Both bounds are strict. Example: for 20:00:00 to 21:00:00, now at 20:30:00 shows the
            // marker, while now at exactly 21:00:00 hides it.
            if (parsedNow.getTime() > programmeStart.getTime() && parsedNow.getTime() < programmeEnd.getTime()) {
                // An event is recorded on every bind in both branches, tagged with the programme
                // name.
                CommonUtils.trackEvent("TimeDifference", "inTime3 is between inTime1 and inTime2 and prog name is-->" + ((SearchProgramme) items.get(position)).getProgrammeName());
                SearchChannelViewHolder.getOnNowView(holder).setVisibility(View.VISIBLE);
            } else {
                CommonUtils.trackEvent("TimeDifference", "in Else Condition prog name is " + ((SearchProgramme) items.get(position)).getProgrammeName());
                SearchChannelViewHolder.getOnNowView(holder).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SearchChannelViewHolder.getNameView(holder).setText(((SearchProgramme) items.get(position)).getProgrammeName());
        // Example: channel "News" with lcn "101" shows "News (101)"; string concatenation prints a
        // null part as "null".
        SearchChannelViewHolder.getDetailView(holder).setText(((SearchProgramme) items.get(position)).getChannelName() + " (" + ((SearchProgramme) items.get(position)).getLcn() + ")");
        // Rows with no image are cleared so a recycled view does not keep an earlier image.
        if (((SearchProgramme) items.get(position)).getImageFilePath() != null && !((SearchProgramme) items.get(position)).getImageFilePath().isEmpty()) {
            Picasso.with(context).load(((SearchProgramme) items.get(position)).getImageFilePath()).into(SearchChannelViewHolder.getProgrammeImage(holder));
        } else {
            // Cancelling first stops an image load started by an earlier binding of this recycled
            // view from landing after the clear.
            Picasso.with(context).cancelRequest(SearchChannelViewHolder.getProgrammeImage(holder));
            SearchChannelViewHolder.getProgrammeImage(holder).setImageDrawable(null);
        }
        // The listener captures this bind's position, and any exception while opening the dialog
        // is printed rather than thrown.
        SearchChannelViewHolder.getMainLayout(holder).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    openDetail(items, position, startMillis, stopMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openDetail(List items, int position, long startMillis, long stopMillis) {
        showProgramDetail(items, position, startMillis, stopMillis);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders and always
        // builds SearchChannelViewHolder.
        bindItem((SearchChannelAdapter.SearchChannelViewHolder) holder, position);
    }

    /**
     * Looks up each row view once at creation; the static accessors hand those cached views to
     * bindItem.
     */
    public static class SearchChannelViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView detailView;
        private LinearLayout mainLayout;
        private ImageView programmeImageView;
        private TextView timeView;
        private TextView onNowView;

        public SearchChannelViewHolder(View holder) {
            super(holder);
            this.nameView = (TextView) holder.findViewById(R.id.searchrelevencename);
            this.detailView = (TextView) holder.findViewById(R.id.channeldetail);
            this.timeView = (TextView) holder.findViewById(R.id.starttime);
            this.onNowView = (TextView) holder.findViewById(R.id.onnowtext);
            this.mainLayout = (LinearLayout) holder.findViewById(R.id.mainlayout);
            this.programmeImageView = (ImageView) holder.findViewById(R.id.image_programme);
        }

        static TextView getNameView(SearchChannelAdapter.SearchChannelViewHolder holder) {
            return holder.nameView;
        }

        static TextView getDetailView(SearchChannelAdapter.SearchChannelViewHolder holder) {
            return holder.detailView;
        }

        static LinearLayout getMainLayout(SearchChannelAdapter.SearchChannelViewHolder holder) {
            return holder.mainLayout;
        }

        static ImageView getProgrammeImage(SearchChannelAdapter.SearchChannelViewHolder holder) {
            return holder.programmeImageView;
        }

        static TextView getTimeView(SearchChannelAdapter.SearchChannelViewHolder holder) {
            return holder.timeView;
        }

        static TextView getOnNowView(SearchChannelAdapter.SearchChannelViewHolder holder) {
            return holder.onNowView;
        }
    }
}
