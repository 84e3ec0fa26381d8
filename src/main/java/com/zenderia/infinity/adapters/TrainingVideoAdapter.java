/*
 * Shows training videos as rows with a thumbnail, title and description. Tapping a thumbnail opens
 * an external app, or an in-app web page when that app is not installed. The row count comes from
 * the videos list, while onBindViewHolder reads each row's data from response.getVideos() at the
 * same position. The thumbnail's click handler asks the package manager whether a given package is
 * installed and either launches it or starts ActivityWebView with a web address.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.modals.traningvideo.GetTraningVideo;
import com.zenderia.infinity.modals.traningvideo.Video;
import com.zenderia.infinity.utils.AppUtils;

import java.util.List;

public class TrainingVideoAdapter extends RecyclerView.Adapter<TrainingVideoAdapter.TrainingVideoViewHolder> {

    public final List<Video> videos;
    public final Context context;
    public GetTraningVideo response;

    public TrainingVideoAdapter(List<Video> moviesList, Context context, GetTraningVideo response) {
        this.videos = moviesList;
        this.context = context;
        this.response = response;

    }


    /**
     * Any exception from the lookup or from startActivity is printed, and the tap then does
     * nothing else.
     */
    private void openWatchoApp(View view) {
        try {
            if (AppUtils.isPackageInstalled("com.watcho", context.getPackageManager())) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.watcho");
                context.startActivity(intent);
            } else {
                // Without the app installed, ActivityWebView receives the address under the
                // "LinkType" extra key.
                Intent intent = new Intent(context, ActivityWebView.class);
                intent.putExtra("LinkType", "https://www.watcho.com");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull TrainingVideoViewHolder holder, int position) {

        // Any exception in the lookups below, such as an index past the end of the response's
        // list, is printed and leaves the row's views as they were.
        try {
            if (response != null) {

                if (response.getVideos() != null) {

                    // A row whose URL is null is skipped entirely: its thumbnail, title and
                    // description are not set.
                    if (response.getVideos().get(position).getVideourl()!=null) {

                        if(position>=0) {
                            // Glide loads the image at the video URL into the thumbnail view.
                            Glide.with(context).load(response.getVideos().get(position).getVideourl()).into(holder.thumbnail);


                            holder.titleText.setText(response.getVideos().get(position).getTitle());

                            holder.descriptionText.setText(response.getVideos().get(position).getDescription());


                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set on every bind, outside the try, so the thumbnail stays tappable even when binding
        // threw.
        holder.thumbnail.setOnClickListener((view -> openWatchoApp(view)));


    }

    @NonNull
    @Override
    public TrainingVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);

        return new TrainingVideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class TrainingVideoViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final TextView descriptionText;
        public final ImageView thumbnail;


        public TrainingVideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(androidx.biometric.R.id.image);
            titleText = view.findViewById(R.id.txt_title);
            descriptionText = view.findViewById(R.id.txt_description);

        }
    }
}
