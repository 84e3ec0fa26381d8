/*
 * Binds training video entries to a RecyclerView, and each row shows a title, a description and a
 * thumbnail loaded with Glide from the video's URL. The row count comes from the movie list passed
 * in, while the text and image are read at the same position from the separate GetTraningVideo
 * object. Any exception thrown while binding is printed and the row is left as it was. Tapping a
 * thumbnail launches another app or a web view, and a separate helper pulls the "v" parameter out
 * of a URL's query string.
 */
package com.zenderia.infinity.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenderia.infinity.modals.traningvideo.GetTraningVideo;
import com.zenderia.infinity.modals.traningvideo.Video;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.utils.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.MyViewHolder> {

    String label = null;

    private List<Video> moviesList;

    private Context context;
    GetTraningVideo trainingVideos;


    public RecyclerViewDataAdapter(List<Video> moviesList, Context context, GetTraningVideo trainingVideos) {
        this.moviesList = moviesList;

        this.context = context;
        this.trainingVideos = trainingVideos;

    }


    /**
     * Looks up the image, title and description views once for each inflated row, so binding can
     * reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView title, genre;
        ImageView thumbnail;
        public RelativeLayout rlVideoPlay;
        public TextView txtDescription;


        public MyViewHolder(View view) {
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.txt_title);
            txtDescription = (TextView) view.findViewById(R.id.txt_description);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {

            if (trainingVideos != null && trainingVideos.getVideos() != null) {
                // A video with a null URL gets no thumbnail, but its title and description are
                // still set.
                holder.title.setText(trainingVideos.getVideos().get(position).getTitle());
                holder.txtDescription.setText(trainingVideos.getVideos().get(position).getDescription());
                if (trainingVideos.getVideos().get(position).getVideourl() != null && position >= 0) {

                    Glide.with(context).load(trainingVideos.getVideos().get(position).getVideourl()).into(holder.thumbnail);
                } else {
                    // Loading a null model makes Glide clear the target, so a recycled holder does
                    // not keep the thumbnail of an earlier row.
                    Glide.with(context).load((String) null).into(holder.thumbnail);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The listener is set again on every bind and does not use the position, so every
        // thumbnail opens the same target.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Open the Watcho app if installed, otherwise its website
                    if (AppUtils.isPackageInstalled("com.watcho", context.getPackageManager())) {
                        Intent packageIntent = context.getPackageManager().getLaunchIntentForPackage("com.watcho");
                        context.startActivity(packageIntent);
                    } else {
                        Intent intent = new Intent(context, ActivityWebView.class);
                        intent.putExtra("LinkType", "https://www.watcho.com");
                        context.startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }


    public String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        // A URL with no query, or a "v" with no value, gives null.
        if (query == null) {
            return null;
        }
        String[] param = query.split("&");
        String id = null;
        // Each pair is split on "=" and later pairs overwrite earlier ones, so the last "v" wins;
        // for example the query "v=abc&t=10" gives "abc", and "v=a=b" gives only "a".
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v") && param1.length > 1) {
                id = param1[1];
            }
        }
        return id;
    }

}
