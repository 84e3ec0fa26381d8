/*
 * Binds rows of string arrays to cards for scheduled programs. Each card shows a dimmed background
 * image, the program name, the show time and the channel. Tapping the play button or the name
 * opens the YouTube standalone player. Fields are read by fixed index: 0 name, 1 channel, 2 show
 * time, 4 embed link, 5 image URL. The developer key is read from shared preferences once, at
 * construction, and every playback intent from this adapter uses it.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.preferences.SharedPrefs;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

public class CinemaAdapter extends BaseAdapter {

	public	Context context;
	public LayoutInflater inflater;
	/**
	 * Static, so every instance shares it and each new constructor call replaces it; rows, not
	 * this field, drives getView, getCount and getItem.
	 */
	public static ArrayList<String[]> items;
	private final ArrayList<String[]> rows;
	public String developerKey="";


	public CinemaAdapter(Context context, ArrayList<String[]> items) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		CinemaAdapter.items = items;
		this.rows = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Read only here, so a key changed later in preferences does not reach an adapter that
		// already exists.
		developerKey = SharedPrefs.instance.getString("DEVELOPER_KEY");
	}

	/**
	 * Caches a row's child views so that a recycled row skips the findViewById lookups.
	 */
	public static class CinemaViewHolder {
		public ImageView  	 backImage;
		public TextView	 programName;
		public TextView     showTime;
		public TextView     channel;
		public ImageButton play_button;
		public WebView		 webView;
		public LinearLayout playLayout;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CinemaViewHolder CVH;

		// Recycling
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.d2hcinema_row, null);
			CVH = new CinemaViewHolder();
			CVH.backImage = (ImageView) convertView.findViewById(R.id.back_image);
			CVH.programName = (TextView) convertView.findViewById(R.id.programName_txtV);
			CVH.showTime = (TextView) convertView.findViewById(R.id.showTime_txtV);
			CVH.channel = (TextView) convertView.findViewById(R.id.channel_txtV);
			CVH.play_button = (ImageButton) convertView.findViewById(R.id.play_button);
			CVH.webView = (WebView) convertView.findViewById(R.id.myWebView);
			CVH.playLayout = (LinearLayout) convertView.findViewById(R.id.play_ly);
			convertView.setTag(CVH);
		} else {
			CVH = (CinemaViewHolder) convertView.getTag();
		}

		// Final so both click listeners capture it; the listeners are replaced on every bind, so a
		// recycled row plays the entry it now shows.
		final String[]   entry  =	rows.get(position);

		String url = entry[5];
		// Only spaces are escaped, e.g. "a b.jpg" becomes "a%20b.jpg"; other characters pass
		// through unchanged.
		url = url.replace(" ", "%20");
		// BACK_IMAGE

		CVH.backImage.setAlpha(150);
		// On a tablet the size is width/1.15 by height/1.5, e.g. 1200x1920 gives 1043x1280. On a
		// phone it is full width by height/2.25, e.g. 1080x2340 gives 1080x1040.
		if(context.getResources().getBoolean(R.bool.isTablet)){
			CVH.backImage.setLayoutParams(new RelativeLayout.LayoutParams((int) (CommonUtils.getDisplaySize().x / 1.15),
					(int) (CommonUtils.getDisplaySize().y / 1.5)));
		}else{
			CVH.backImage.setLayoutParams(new RelativeLayout.LayoutParams(CommonUtils.getDisplaySize().x,
					(int) (CommonUtils.getDisplaySize().y /2.25)));
		}

		// fit() scales the image to the bounds of the ImageView, which were set just above.
		Picasso.with(Application.getAppContext()).load(url).fit().into(CVH.backImage);


		// MOVIE_NAME

		CVH.programName.setText(entry[0]);



		//END_TIME

		CVH.showTime.setText("Showing on " + entry[2]);



		// CHANNEL

		CVH.channel.setText("Channel - " + entry[1]);

		CVH.play_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Takes the text after "embed/", e.g. ".../embed/abc123" gives "abc123"; a link
				// without "embed/" splits into one element, so index 1 throws.
				String videoId =entry[4].split("embed/")[1];
				// context must be an Activity for this cast. The other arguments are a 100 ms
				// start time, autoplay on and lightbox mode on.
				Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity)context, developerKey, videoId
						,100,true,true);
				context.startActivity(intent);
			}
		});

		// Tapping the name starts the same playback as the play button.
		CVH.programName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String videoId =entry[4].split("embed/")[1];
				Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity)context, developerKey, videoId
						,100,true,true);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		// The row position serves as the item id.
		return position;
	}
	

}
