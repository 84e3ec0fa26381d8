/*
 * Binds TV guide channel rows: each entry of epgData.getData() shows a channel number, a logo
 * loaded with Picasso from a URL built on the service id, and up to three schedule entries.
 * onBindViewHolder copies each entry's genre, program name, service id and event id into tags on
 * its TextView. The click listeners are attached once, when a holder is created; they read those
 * tags at click time and start ShareActivity with them. A long press on the logo calls
 * showRecordingOptions, which reads the logo's service id tag. isProgramEnded greys out entries
 * whose end time has passed, but only while filterMode is "0".
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.ShareActivity;
import com.zenderia.infinity.modals.EPGDataModals.Data;
import com.zenderia.infinity.modals.EPGDataModals.EPGData;
import com.zenderia.infinity.modals.EPGDataModals.Schedule;
import com.zenderia.infinity.views.TVguideImage;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ChannelViewHolder> {
    private final String tag = "RecyclerAdapter.class";
    /**
     * Overwritten on every bind with the row's service id; the click and long-press handlers read
     * the copies stored in view tags, not this field.
     */
    private String serviceId;
    /**
     * Must be non-null, since isProgramEnded calls equals on it; the constructor replaces this
     * default with filterRadioText.
     */
    private String filterMode = "0";
    private Context context;
    private EPGData epgData;
    private LayoutInflater inflater;

    public RecyclerAdapter(Context context, int resource, EPGData epgData, String filterRadioText) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.epgData = epgData;
        this.filterMode = filterRadioText;
    }
    /**
     * Leaves epgData null, so getItemCount reports zero rows.
     */
    public RecyclerAdapter() {
    }

    /**
     * Keeps the hours and minutes fields, so "18:30:00" becomes "18:30". A time with no colon
     * throws ArrayIndexOutOfBoundsException.
     */
    private String formatTime(String oldTime) {
        String[] temArr = oldTime.split(":");
        return temArr[0] + ":" + temArr[1];
    }

    /**
     * Resetting the text and all four tags keeps a recycled view from showing or sending the
     * previous channel's program.
     */
    private void clearRow(TextView row) {
        row.setText("");
        row.setTag(R.id.genreName, null);
        row.setTag(R.id.programName, null);
        row.setTag(R.id.serviceId, null);
        row.setTag(R.id.eventId, null);
    }

    private void attachLongClickListener(ImageView channelImage) {
        if (channelImage != null) {
            channelImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showRecordingOptions(v);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    /**
     * The three views of each holder share one Intent, whose extras are overwritten on every
     * click. Each listener reads the tags when clicked, so binding only has to update tags. A
     * cleared row has null tags, so toString throws, the catch prints the error and no activity
     * starts.
     */
    private void attachClickListeners(final Intent intent, final TextView... programList) {
        for (int i = 0; i < programList.length; i++) {
            final int position = i;
            programList[i].setOnClickListener(new View.OnClickListener() {
                Intent intent1 = intent;

                @Override
                public void onClick(View v) {
                    try {
                        intent1.putExtra("GenreName", programList[position].getTag(R.id.genreName).toString());
                        intent1.putExtra("prgmName", programList[position].getTag(R.id.programName).toString());
                        intent1.putExtra("serviceId", programList[position].getTag(R.id.serviceId).toString());
                        intent1.putExtra("eventId", programList[position].getTag(R.id.eventId).toString());
                        context.startActivity(intent1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    public String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Builds a two-entry option list in which each entry is a one-element String array. The first
     * entry is a favourite toggle, which reads "remove" only when the genre is "Favorite" in any
     * case; the second is "record by time". The dialog opens only when the pressed view carries a
     * service id tag, but notifyDataSetChanged rebinds every row either way.
     */
    public void showRecordingOptions(View view) {
        // A null MainActivity2.userId opens LoginDialogActivity instead of the options.
        if (MainActivity2.userId != null) {
            ArrayList<String[]> epgRequestRecordingOption = new ArrayList<>();
            if (epgData.getGenreName() != null) {
                if (!epgData.getGenreName().equalsIgnoreCase("Favorite")) {
                    String[] par = {context.getString(R.string.add_to_favorites)};
                    epgRequestRecordingOption.add(par);
                } else {
                    String[] par = {context.getString(R.string.remove_from_favorites)};
                    epgRequestRecordingOption.add(par);
                }
            } else {
                String[] par = {context.getString(R.string.add_to_favorites)};
                epgRequestRecordingOption.add(par);
            }
            String[] par = {context.getString(R.string.record_by_time)};
            epgRequestRecordingOption.add(par);
            if (view.getTag(R.id.serviceId) != null) {
                Intent intent = new Intent(context, DialogRoomSelectorActivity.class);
                intent.putExtra("type", "Recording Option");
                intent.putExtra("service_id", view.getTag(R.id.serviceId).toString());
                // The list is passed as a Serializable extra.
                intent.putExtra("Epg_Request_option", epgRequestRecordingOption);
                context.startActivity(intent);
            }
            notifyDataSetChanged();
        } else {
            context.startActivity(new Intent(context, LoginDialogActivity.class));
        }
    }

    /**
     * Fills up to three schedule rows; rows beyond the list size are left empty with no tags.
     */
    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        ArrayList<Schedule> scheduleList;
        Schedule sc = null;
        Data data = epgData.getData().get(position);
        scheduleList = data.getSchedule();
        // Holders are recycled, so clearing comes before filling; the branches below only touch
        // rows that have entries.
        clearRow(holder.ch1Text);
        clearRow(holder.ch2Text);
        clearRow(holder.ch3Text);
        // serviceId is set for every channel, so its tags and logo URL always match this row.
        serviceId = data.getSERVICE();
        if (scheduleList != null && scheduleList.size() > 0) {
            sc = scheduleList.get(0);
            holder.ch1Text.setText(formatTime(scheduleList.get(0).getSTART().getTIME()) + "   " + scheduleList.get(0).getNAME());
            holder.ch1Text.setTag(R.id.genreName, epgData.getGenreName());
            holder.ch1Text.setTag(R.id.programName, scheduleList.get(0).getNAME());
            holder.ch1Text.setTag(R.id.serviceId, serviceId);
            holder.ch1Text.setTag(R.id.eventId, data.getSchedule().get(0).getEVENTID());
            // The colour is set on both branches, since a recycled view could otherwise stay grey;
            // clearRow does not reset it.
            if (isProgramEnded(scheduleList.get(0).getSTART().getTIME(), scheduleList.get(0).getDURATION())) {
                holder.ch1Text.setTextColor(Color.GRAY);
            } else {
                holder.ch1Text.setTextColor(Color.WHITE);
            }
        }
        // The inner test also assigns sc. It falls to the else branch only when the list holds a
        // null element, and that branch blanks the text and three tags.
        if ((scheduleList != null ? scheduleList.size() : 0) > 1) {
            if ((scheduleList != null ? sc = scheduleList.get(1) : null) != null) {
                holder.ch2Text.setText(formatTime(scheduleList.get(1).getSTART().getTIME()) + "   " + scheduleList.get(1).getNAME());
                holder.ch2Text.setTag(R.id.genreName, epgData.getGenreName());
                holder.ch2Text.setTag(R.id.programName, scheduleList.get(1).getNAME());
                holder.ch2Text.setTag(R.id.serviceId, serviceId);
                holder.ch2Text.setTag(R.id.eventId, data.getSchedule().get(1).getEVENTID());
                if (isProgramEnded(scheduleList.get(1).getSTART().getTIME(), scheduleList.get(1).getDURATION())) {
                    holder.ch2Text.setTextColor(Color.GRAY);
                } else {
                    holder.ch2Text.setTextColor(Color.WHITE);
                }
            } else {
                holder.ch2Text.setText("");
                holder.ch2Text.setTag(R.id.genreName, null);
                holder.ch2Text.setTag(R.id.programName, null);
                holder.ch2Text.setTag(R.id.serviceId, null);
            }
        }

        if ((scheduleList != null ? scheduleList.size() : 0) > 2) {
            if ((scheduleList != null ? sc = scheduleList.get(2) : null) != null) {
                holder.ch3Text.setText(formatTime(scheduleList.get(2).getSTART().getTIME()) + "   " + scheduleList.get(2).getNAME());
                holder.ch3Text.setTag(R.id.genreName, epgData.getGenreName());
                holder.ch3Text.setTag(R.id.programName, scheduleList.get(2).getNAME());
                holder.ch3Text.setTag(R.id.serviceId, serviceId);
                holder.ch3Text.setTag(R.id.eventId, data.getSchedule().get(2).getEVENTID());
                if (isProgramEnded(scheduleList.get(2).getSTART().getTIME(), scheduleList.get(2).getDURATION())) {
                    holder.ch3Text.setTextColor(Color.GRAY);
                } else {
                    holder.ch3Text.setTextColor(Color.WHITE);
                }
            } else {
                holder.ch3Text.setText("");
                holder.ch3Text.setTag(R.id.genreName, null);
                holder.ch3Text.setTag(R.id.programName, null);
                holder.ch3Text.setTag(R.id.serviceId, null);
                // clearRow above has already cleared all four tags of every row.
                holder.ch3Text.setTag(R.id.eventId, null);
            }
        }
        // The logo URL is the service id plus ".jpg" under a fixed path; the placeholder shows
        // until Picasso has loaded the image.
        String imagePath = "https://images.example/uploads/channel/" + serviceId + ".jpg";
        Picasso.with(Application.getAppContext()).load(imagePath).placeholder(R.drawable.channel_default).into(holder.channelImage);
        holder.channelNoText.setText("CH " + data.getLCN());
        // The long-press handler reads this tag, so it has to match the bound row.
        holder.channelImage.setTag(R.id.serviceId, serviceId);
        // A new listener replaces the previous one on every bind.
        attachLongClickListener(holder.channelImage);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the layout parameters on the XML root are not applied.
        View convertView = inflater.inflate(R.layout.genre_list_row, null);
        ChannelViewHolder holder = new ChannelViewHolder(convertView);
        convertView.setTag(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        return epgData != null ? epgData.getData().size() : 0;
    }

    /**
     * Compares minutes since midnight. For example, a start of "18:30:00" is 1110 and a duration
     * of "01:15" is 75, so the program ends at 1185. At 19:50 the current value is 1190, which is
     * at least 1185, so the method returns true. A program running past midnight, such as 23:30
     * for 60 minutes, ends at 1470, which the current value (at most 1439) never reaches, so it
     * never counts as ended. Any parse failure returns false.
     */
    public Boolean isProgramEnded(String startTime, String duration) {
        // Any filter other than "0" shows every entry as not ended.
        if (!filterMode.equals("0")) {
            return false;
        }
        int completedDuration;
        int pgmDuration;
        int pgmStartTime;
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date currentTime = displayFormat.parse(getCurrentTime());
            Date pgmStartTimeDate = displayFormat.parse(startTime);
            Date pgmDurationDate = sdf.parse(duration);

            // now get duration and time in minutes
            completedDuration = currentTime.getHours() * 60 + currentTime.getMinutes();
            pgmStartTime = pgmStartTimeDate.getHours() * 60 + pgmStartTimeDate.getMinutes();
            pgmDuration = pgmDurationDate.getHours() * 60 + pgmDurationDate.getMinutes();

            if (completedDuration >= pgmStartTime + pgmDuration) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Non-static, so the constructor can use the adapter's context and attachClickListeners.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView channelNoText;
        TextView ch1Text;
        TextView ch2Text;
        TextView ch3Text;
        TVguideImage channelImage;
        ImageButton deleteButton;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            // One Intent is created per holder and shared by its three schedule views.
            final Intent intent = new Intent(context, ShareActivity.class);
            channelNoText = (TextView) itemView.findViewById(R.id.channel_no);
            ch1Text = (TextView) itemView.findViewById(R.id.ch1_textView);
            ch2Text = (TextView) itemView.findViewById(R.id.ch2_textView);
            ch3Text = (TextView) itemView.findViewById(R.id.ch3_textView);
            channelImage = (TVguideImage) itemView.findViewById(R.id.channel_imageView);
            deleteButton = (ImageButton) itemView.findViewById(R.id.delete_Button);
            attachClickListeners(intent, ch1Text, ch2Text, ch3Text);
        }
    }

}
