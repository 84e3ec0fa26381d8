/*
 * Shows a full-screen offer interstitial whose content depends on the MIME type of the display
 * URL: an image URL shows a poster through Picasso, and anything else is treated as a YouTube link
 * and played chromeless. Tapping the poster or the know-more button calls openRedirection, which
 * routes by link type. The target can be an in-app activity, an installed app or its store page,
 * an external viewer, the in-app web view, or SplashActivity with module extras. The backAllowed
 * flag is set by the image path and by either player initialisation callback, and it gates the
 * back key.
 */
package com.zenderia.infinity.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenderia.infinity.R;
import com.zenderia.infinity.enc.EncryptedPrefs;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.CommonUtils;
import com.zenderia.infinity.utils.PrefKeys;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;

import zenderia.utilities.LocalDataStore;

public class VideoViewActivity extends YouTubeBaseActivity
  {
private ImageView posterImage;
private ImageView posterCloseButton;
private Button knowMoreButton;
private YouTubePlayerView playerView;
private ImageView videoCloseButton;
private Group imageGroup, videoGroup;

    /**
     * Display URL, redirection URL and link type come from the I-prefixed intent extras.
     * customerId comes from AppPrefs and is only sent to event tracking.
     */
    private String displayUrl = "";
    private String redirectionUrl = "";
    private String linkType = "";
    private String customerId;
    /**
     * In video mode, back is blocked until the player has either started or failed to start.
     */
    private boolean backAllowed = false;

    /**
     * Passed on as the "offerID" extra only when redirecting to RechargeValueActivity.
     */
    int offerId = 0;

    /**
     * Branches on link type, matched ignoring case except in the Activity branch, which only needs
     * the substring "Activity". A null or unmatched link type does nothing and leaves the
     * interstitial open.
     */
    private void openRedirection() {
        if (this.linkType != null && this.linkType.contains("Activity")) {
          // The redirection value is a simple class name in the activities package;
          // "RechargeValueActivity" resolves to
          // com.zenderia.infinity.activities.RechargeValueActivity.
          String fullActivityName = "com.zenderia.infinity.activities." + redirectionUrl;
          try {
            Class activity = Class.forName(fullActivityName);
            Intent intent = new Intent(this, activity);
            if (redirectionUrl.equalsIgnoreCase("RechargeValueActivity")) {
              intent.putExtra("offerID", offerId);
            }
            startActivity(intent);
            finish();
          }
          catch(ClassNotFoundException e) {}
          // Runs whether or not the class was found, so an unknown name still closes the
          // interstitial without navigating anywhere.
          finish();
        }
        else if (this.linkType != null && this.linkType.equalsIgnoreCase("URL")) {
          // A Play Store link opens the named app if it is installed, otherwise its store listing,
          // and logs an analytics event. This path does not finish the activity.
          if (this.redirectionUrl.contains("play.google.com")) {
              // The "id" query parameter is used as the package name, for example
              // "...details?id=com.x.y" gives "com.x.y".
              String packageId = storePackageId(this.redirectionUrl);
              openPackage(this, packageId);
              Bundle params = new Bundle();
              params.putString("source", "MA");
              params.putString("medium", "Infinity");
              FirebaseAnalytics.getInstance(this).logEvent("INTERSTITIAL_BANNER_WATCHO_MIGRATION", params);
              CommonUtils.trackEvent("devlog", "firebase Event INTERSTITIAL_BANNER_WATCHO_MIGRATION");
          }
          else {
            CommonUtils.trackEvent("jpCustomerID", this.customerId);
            try {
              // Links containing "details?id" on other hosts go to whatever app handles
              // ACTION_VIEW; every other URL opens in ActivityWebView.
              if (redirectionUrl.contains("details?id")) {
                try {
                  this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.redirectionUrl)));
                }
                catch(android.content.ActivityNotFoundException anfe) {
                  anfe.printStackTrace();
                }
                finish();
              } else {
                new LocalDataStore(this);
                Uri url = Uri.parse(Uri.parse(redirectionUrl).buildUpon().build().toString());
                Intent intent = new Intent(this, ActivityWebView.class);
                intent.putExtra("web_url", url.toString());
                startActivity(intent);
                finish();
              }
            }
            catch(Exception e) {
              // Any failure while building the web view intent falls back to passing the raw
              // redirection string.
              Intent intent = new Intent(this, ActivityWebView.class);
              intent.putExtra("web_url", redirectionUrl);
              startActivity(intent);
              finish();
            }
          }
        }
        else if (this.linkType != null && this.linkType.equalsIgnoreCase("Browser")) {
          // As in the URL branch, a Play Store link opens the app or its listing and logs the
          // event without finishing this activity.
          if (redirectionUrl.contains("play.google.com")) {
            String packageId = storePackageId(redirectionUrl);
            openPackage(this, packageId);
            Bundle params = new Bundle();
            params.putString("source", "MA");
            params.putString("medium", "Infinity");
            FirebaseAnalytics.getInstance(this).logEvent("INTERSTITIAL_BANNER_WATCHO_MIGRATION", params);
            CommonUtils.trackEvent("devlog", "firebase Event INTERSTITIAL_BANNER_WATCHO_MIGRATION");
          } else {
            Bundle params = new Bundle();
            params.putString("source", "MA");
            params.putString("medium", "Infinity");
            CommonUtils.trackEvent("jpCustomerID228", customerId);
            try {
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectionUrl));
              // resolveActivity returns null when no installed app claims the URL, and the in-app
              // web view shows it instead.
              if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                finish();
              } else {
                Intent webViewIntent = new Intent(this, ActivityWebView.class);
                webViewIntent.putExtra("web_url", redirectionUrl);
                startActivity(webViewIntent);
                finish();
              }
            } catch(Exception e) {
              e.printStackTrace();
              Intent webViewIntent = new Intent(this, ActivityWebView.class);
              webViewIntent.putExtra("web_url", redirectionUrl);
              startActivity(webViewIntent);
              finish();
            }
          }
        }
        else if (this.linkType != null && "APP".equalsIgnoreCase(this.linkType)) {
          Bundle params = new Bundle();
          params.putString("source", "MA");
          params.putString("medium", "Infinity");
          FirebaseAnalytics.getInstance(this).logEvent("INTERSTITIAL_BANNER_WATCHO_MIGRATION", params);
          CommonUtils.trackEvent("devlog", "firebase Event INTERSTITIAL_BANNER_WATCHO_MIGRATION");
          try {
              Intent intent = new Intent(this, SplashActivity.class);
            // The redirection value is split on "||" and its first segment becomes the module
            // name; "Recharge||Offer" gives "Recharge", and a value without "||" is used whole.
            // The full string is still passed as RedirectionName.
            String [] arrTemp = redirectionUrl.split("\\|\\|");
            String moduleid=arrTemp[0];
              intent.putExtra("fromActivity", "Custom Offers");
              intent.putExtra("RedirectionType", linkType);
              intent.putExtra("ModuleName", moduleid);
              intent.putExtra("RedirectionName", redirectionUrl);
              startActivity(intent);
          }
          catch(Exception e) {
            e.printStackTrace();
          }
          // Finishes even when launching SplashActivity failed.
          finish();
        }
      }

  /**
   * Maps the URL's file extension to a MIME type, so a URL ending in banner.png gives "image/png".
   * A URL with no known extension, such as a YouTube watch link, gives "" rather than null, so
   * callers can test startsWith directly.
   */
  public static String getMimeType(String url) {
    String type = null;
    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
    if (extension != null) {
      type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    return type == null ? "" : type;

  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        customerId = AppPrefs.getString(PrefKeys.getCustomerIdKey(), "");

        // Portrait is locked on every API level except exactly Build.VERSION_CODES.O, where the
        // request is skipped.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            ;
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Window window = getWindow();
        // A translucent dark background with a match-parent layout makes the window cover the
        // screen behind the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BF000000")));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        playerView = findViewById(R.id.videoView);
        posterImage = findViewById(R.id.imageView);
        posterCloseButton = findViewById(R.id.imageView_close_imageView);
        videoCloseButton = findViewById(R.id.imageView_close_videoView);
        knowMoreButton = findViewById(R.id.button_know_more);
        imageGroup = findViewById(R.id.group_image);
        videoGroup = findViewById(R.id.group_video);

        // Without extras there is nothing to show, so the activity closes at once.
        if(getIntent().getExtras() == null) this.finish();
        else {
          this.displayUrl = getIntent().getExtras().getString("IdisplayURL");
          this.redirectionUrl = getIntent().getExtras().getString("IredirectionURL");
          this.linkType = getIntent().getExtras().getString("ILinkType");
          this.offerId = getIntent().getExtras().getInt("IOfferID");

          // Only an image MIME type selects poster mode; every other URL, including one with an
          // unknown extension, goes to the video player.
          if (getMimeType(displayUrl).startsWith("image/")) {
            imageGroup.setVisibility(View.VISIBLE);
            videoGroup.setVisibility(View.GONE);
            // Back works at once in poster mode, because nothing has to finish loading first.
            backAllowed = true;

            Picasso.with(this)
              .load(displayUrl)
              .into(posterImage, new Callback() {
                @Override
                public void onSuccess() {
                  // close the poster automatically after six seconds
                  new Handler().postDelayed(()-> {
                    // The guard skips the delayed finish when the user has already closed the
                    // poster or been redirected within the six seconds.
                    if (!isFinishing() && !isDestroyed())
                      finish();
                  }, 6000);
                }

                @Override
                public void onError() {
                }
              });

              posterImage.setOnClickListener(this::onImageClick);
              posterCloseButton.setOnClickListener(this::onCloseClick);
          }

          else
          {

            imageGroup.setVisibility(View.GONE);
            videoGroup.setVisibility(View.VISIBLE);

            try
            {
              // The player key is read from EncryptedPrefs under DEVELOPER_KEY. A failure here or
              // in initialize is caught below and closes the activity.
              String DeveloperKey = EncryptedPrefs.INSTANCE.readValue("DEVELOPER_KEY");

              playerView.initialize(DeveloperKey,
                new YouTubePlayer.OnInitializedListener() {
                  @Override
                  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    // Back is unlocked as soon as the player is ready, before the video itself
                    // loads.
                    backAllowed = true;
                    try
                    {
                      // extractVideoId can throw MalformedURLException, and the surrounding catch
                      // turns that into closing the activity.
                      player.loadVideo(extractVideoId(displayUrl));
                      // Chromeless hides the player controls, so the overlay buttons are the only
                      // way to act on the video.
                      player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
                      player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {

                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onLoaded(String s) {

                        }

                        @Override
                        public void onVideoStarted() {
                          // The know-more and close buttons get listeners only once playback
                          // starts. Taps before that do nothing, and the back key is the only way
                          // out.
                          knowMoreButton.setOnClickListener(view -> onKnowMore(view));

                          videoCloseButton.setOnClickListener(view -> onClose(view));
                        }

                        private void onKnowMore(View view) {
                          openRedirection();
                        }

                        private void onClose(View view) {
                          finish();
                        }

                        @Override
                        public void onVideoEnded() {
                          // Reaching the end of the video closes the interstitial.
                          VideoViewActivity.this.finish();
                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onError(YouTubePlayer.ErrorReason errorReason) {

                        }
                      });
                    }
                    catch (Exception ex) {
                      VideoViewActivity.this.finish();
                    }
                  }

                  @Override
                  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                    // Back is unlocked on failure too, although the activity closes straight away.
                    backAllowed = true;
                    VideoViewActivity.this.finish();
                  }
                });
            } catch (Exception e) {
              e.printStackTrace();
              finish();
            }
          }
        }
    }

  private void onImageClick(View v) {
    openRedirection();
  }

  private void onCloseClick(View v) {
    finish();
  }

    // video Id from url string
  public String extractVideoId(String videoUrl) throws MalformedURLException {
        // Takes the last "v" query parameter, so a query of v=abc123&t=5 gives abc123. Without one
        // it falls back to the last path segment, so a short link whose path ends in /abc123 also
        // gives abc123. A string that java.net.URL cannot parse throws MalformedURLException to
        // the caller.
        URL url = new URL(videoUrl);
        String query = url.getQuery();
        String[] queryPairs = query == null ? new String[0] : query.split("&");

        String id = null;
        for (String row : queryPairs) {
            String[] keyValue = row.split("=");
            if (keyValue[0].equals("v")) {
                id = keyValue[1];
            }
        }
        return id != null ? id : Uri.parse(videoUrl).getLastPathSegment();
  }

  private static String storePackageId(String link) {
    // Prefers the "id" query parameter and otherwise takes everything after the last "=". With no
    // "=" at all, lastIndexOf gives -1, so the whole link is returned.
    String id = Uri.parse(link).getQueryParameter("id");
    return id != null ? id : link.substring(link.lastIndexOf("=") + 1);
  }

  public void openPackage(Context context, String packageName) {

    try {

      Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);

      if (intent == null) {
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
      }

      // NEW_TASK lets the launch work from any Context, not only from an activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    catch (ActivityNotFoundException e) {
      // When no app handles the market URI, the user stays on this screen and sees a short toast.
      Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
    }

  }

  @Override
  public void onBackPressed() {
    // While backAllowed is false the key press is dropped; in video mode that lasts until one of
    // the player initialisation callbacks runs.
    if(backAllowed)
    super.onBackPressed();
  }

}
