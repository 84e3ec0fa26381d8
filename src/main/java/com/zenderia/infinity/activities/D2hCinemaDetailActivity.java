/*
 * Shows one cinema entry's details and plays its YouTube trailer. onCreate reads the chosen
 * position from the "POS" extra and reads a key from encrypted preferences. It passes that key to
 * the player view and wires up the list, the play control, the poster area and the back controls.
 * movieList and selectedPosition are shared between the player callback and the click handlers.
 * youTubePlayer is set only in onInitializationSuccess, so any load before that fails inside the
 * handler's catch and nothing plays. Picking a list item shows the poster again, and tapping play
 * or the poster swaps in the player and loads that entry's video.
 */
package com.zenderia.infinity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.enc.EncryptedPrefs;
import com.zenderia.infinity.modals.HomeScreen.D2hCinemaData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class D2hCinemaDetailActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {
	
    private String logTag = D2hCinemaDetailActivity.class.getSimpleName();
    private ImageView movieImageView;
    private TextView movieNameView;
    private TextView channelNoView;
    private TextView showTimesView;
    private ListView movieListView;
    private RelativeLayout videoLayout;
    private ArrayList movieList;
    private int selectedPosition;
    private YouTubePlayer youTubePlayer;
    private YouTubePlayerView youTubePlayerView;
    /**
     * Request code for the library's error dialog; onActivityResult checks it to retry player
     * initialization.
     */
    private final int RQS_ErrorDialog = 1;
    private Tracker analyticsTracker;
    
    /**
     * Replaced in onCreate by the preference value and reused by onActivityResult when
     * initialization is retried.
     */
    private String developerKey = "";

    /**
     * Finds the same view held in youTubePlayerView, typed as a Provider so initialize can be
     * called on it.
     */
    private YouTubePlayer.Provider getYouTubeView() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
            YouTubeInitializationResult result) {
        // A recoverable error shows the library's dialog, whose result returns through
        // onActivityResult under RQS_ErrorDialog. Any other error shows a toast built from the
        // error_player format string and the result text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RQS_ErrorDialog).show();
        } else {
            String errorMessage = String.format(
                    getString(R.string.error_player), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider arg0,
            final YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Kept so the play and poster handlers can load other videos into the same player later.
        this.youTubePlayer = youTubePlayer;
        // A restored player keeps its own state, so the video is loaded only on a fresh start.
        if (!wasRestored) {
            // The video id is whatever follows "embed/". For example, "x/embed/abc" splits into
            // ["x/", "abc"] and loads "abc". A link without "embed/" splits into one element, so
            // index 1 throws, the exception is caught here and nothing loads.
            try {
                // the video id follows the "embed/" part of the link
                String youTubeID = ((D2hCinemaData) movieList.get(selectedPosition))
                        .getYoutube().split("embed/")[1];
                youTubePlayer.loadVideo(youTubeID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so initialization is retried whatever the dialog
        // returned.
        if (requestCode == RQS_ErrorDialog) {
            getYouTubeView().initialize(developerKey, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2h_cinema_detail_main);

        Application application = (Application) this.getApplication();
        analyticsTracker = application.getAnalyticsTracker();
        
        movieListView = (ListView) findViewById(R.id.listMovies);
        videoLayout = (RelativeLayout) findViewById(R.id.rlVideo);
        movieNameView = (TextView) findViewById(R.id.tvMovieName);
        channelNoView = (TextView) findViewById(R.id.tvChannelNo);
        showTimesView = (TextView) findViewById(R.id.tvShowTime);
        movieImageView = (ImageView) findViewById(R.id.ivItem);

        ImageView playImageView = (ImageView) findViewById(R.id.ivPlay);
        ImageView backImageView = (ImageView) findViewById(R.id.back_image1);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_image_LL);

        // Falls back to position 0 when the extra is absent.
        selectedPosition = getIntent().getIntExtra("POS", 0);

        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        developerKey = EncryptedPrefs.INSTANCE.readValue("DEVELOPER_KEY");
        // Runs asynchronously, and the result arrives in onInitializationSuccess or
        // onInitializationFailure.
        youTubePlayerView.initialize(developerKey, this);

        movieListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                    long arg3) {
                movieNameView
                        .setText(((D2hCinemaData) movieList.get(pos)).getMovieName());
                channelNoView.setText("Channel - "
                        + ((D2hCinemaData) movieList.get(pos)).getChannelNo());
                showTimesView.setText("Showing "
                        + ((D2hCinemaData) movieList.get(pos)).getShowDates());
                // Hides the player and shows the poster layout so the newly picked entry appears
                // until play is tapped.
                youTubePlayerView.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                // Spaces are encoded before loading, so "a b.jpg" becomes "a%20b.jpg".
                String imgStr = ((D2hCinemaData) movieList.get(pos)).getImage().replace(" ", "%20");
                Picasso.with(Application.getAppContext())
                        .load(imgStr)
                        .fit()
                        .into(movieImageView);
                // Remembered so that a later play or poster tap loads this entry's trailer.
                selectedPosition = pos;

            }
        });

        playImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    videoLayout.setVisibility(View.GONE);
                    youTubePlayerView.setVisibility(View.VISIBLE);

                    // Uses the same id split as onInitializationSuccess. A null player or a bad
                    // link throws, and the catch leaves the views swapped with no video loaded.
                    String youTubeID = ((D2hCinemaData) movieList.get(selectedPosition))
                            .getYoutube().split("embed/")[1];
                    youTubePlayer.loadVideo(youTubeID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // A tap on the poster area does exactly what the play button does.
        videoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    videoLayout.setVisibility(View.GONE);
                    youTubePlayerView.setVisibility(View.VISIBLE);

                    String youTubeID = ((D2hCinemaData) movieList.get(selectedPosition))
                            .getYoutube().split("embed/")[1];
                    youTubePlayer.loadVideo(youTubeID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Both back controls just route to onBackPressed.
        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int action = item.getItemId();

        switch (action) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //collect and send analytics
	    analyticsTracker.setScreenName("D2h Cinema Screen");
	    analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
