/*
 * RecyclerView adapter for training videos: each card shows a thumbnail, a title and a
 * description, and a tap opens YouTubeTrainingActivity with the video's URL. The thumbnail address
 * is built from the video's "v" query parameter. The filter matches title and description,
 * case-insensitively, against the list it captured when getFilter was first called. publishResults
 * swaps videos for the result, so every search starts from that captured list rather than from the
 * last result. gridView selects the item layout in onCreateViewHolder.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.YouTubeTrainingActivity;
import com.zenderia.infinity.models.YouTubeVideo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class TrainingVideoAdapter2 extends RecyclerView.Adapter<TrainingVideoAdapter2.VideoViewHolder> implements Filterable {

  public List<YouTubeVideo> videos;
  public Context            context;
  public VideoFilter filter;
  /**
   * One field shared by all binds; it holds only the id from the most recent bind.
   */
  public String             videoId= null;
  public boolean  gridView = false;

  public TrainingVideoAdapter2(List<YouTubeVideo> movieList, Context context, boolean gridFlag) {
    videos = movieList;
    this.context = context;
    gridView = gridFlag;
  }

  /**
   * Sends the stored full URL, not the extracted id.
   */
  private void openVideo(int position,View v){
  	
  		Intent intent= new Intent(context, YouTubeTrainingActivity.class);
  		intent.putExtra("url", videos.get(position).getVideoURL());
  		context.startActivity(intent);

  }

  /**
   * Returns the value of the last "v" query parameter, or null if there is none, e.g. query
   * "v=abc&t=5" gives "abc". A URL with no query gives null. A bare "v" with no "=" throws
   * on index 1.
   */
  public String extractVideoId(String ytUrl) throws MalformedURLException {
    String vId = null;
    URL url = new URL(ytUrl);
    String query = url.getQuery();
    if (query == null) {
      return vId;
    }
    String[] param = query.split("&");
    for (String row : param) {
      String[] param1 = row.split("=");
      if (param1[0].equals("v")) {
        vId = param1[1];
      }
    }
    return vId;
  }

  @Override
  public void onBindViewHolder(VideoViewHolder holder, final int position) {
    // assigning values to youtube videos
  	try {
  		// On MalformedURLException, videoId is cleared, so no earlier bind's thumbnail is
  		// loaded.
  		videoId = extractVideoId(videos.get(position).getVideoURL());

	} catch (MalformedURLException e) {
		e.printStackTrace();
		videoId = null;
	}
      // A null videoId concatenates to the text "null" in this path.
      String videoURL = "https://img.youtube.com/vi/"+videoId+"/0.jpg";

	  Glide.with(context).load(videoURL).into(holder.thumbnail);
	  holder.title.setText(videos.get(position).getTITLE());
	  holder.description.setText(videos.get(position).getDESCRIPTION());
	  // The lambda captures the position at bind time.
	  holder.container.setOnClickListener(v -> openVideo(position,v));

  }

  @Override
  public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(gridView?R.layout.training_adapter_item_grid:R.layout.training_adapter_item, parent, false);
    return new VideoViewHolder(v);
  }

  @Override
  public int getItemCount() {
    return videos.size();
  }

  @Override
  public Filter getFilter() {
    // Created once and kept, so it keeps filtering the list held at that first call even after
    // videos is replaced.
    if (filter == null){
      filter = new VideoFilter(videos);
    }
    return filter;
  }

  public class VideoViewHolder extends RecyclerView.ViewHolder {

	public RelativeLayout container;
    public ImageView thumbnail;
    public TextView  title;
    public TextView  description;

    public VideoViewHolder(@NonNull View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.rl_video_play);
      thumbnail = itemView.findViewById(R.id.image);
      title = itemView.findViewById(R.id.txt_title);
      description = itemView.findViewById(R.id.txt_description);
    }
  }

  public class VideoFilter extends Filter {

    public List<YouTubeVideo> filterList;

    public VideoFilter(@NonNull List<YouTubeVideo> filterList) {
      this.filterList = filterList;
    }

    @Override
    public FilterResults performFiltering(@NonNull CharSequence constraints) {
      FilterResults fResults = new FilterResults();
      // An empty or null query returns the whole source list.
      if(constraints != null && constraints.length() > 0){
        // Both sides are lowercased, e.g. "Setup" matches the title "Box setup guide".
        constraints = constraints.toString().toLowerCase();
        ArrayList<YouTubeVideo> filteredRecipes = new ArrayList<>();
        for(int i = 0; i<filterList.size(); i++){
          if(filterList.get(i).getTITLE().toLowerCase().contains(constraints)
              || filterList.get(i).getDESCRIPTION().toLowerCase().contains(constraints))
            filteredRecipes.add(filterList.get(i));
        }
        fResults.count = filteredRecipes.size();
        fResults.values = filteredRecipes;
      }else {
        fResults.count = filterList.size();
        fResults.values = filterList;
      }
      return fResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, @NonNull FilterResults filterResults) {

      // After this, videos is either the new filtered list or the filter's source list itself.
      videos = (ArrayList<YouTubeVideo>) filterResults.values;

      notifyDataSetChanged();
    }
  }

  /**
   * Does not notify the adapter; only view holders created after the change use the new layout.
   */
  public void setGridView(boolean gridView){
  	this.gridView = gridView;
  }
}
