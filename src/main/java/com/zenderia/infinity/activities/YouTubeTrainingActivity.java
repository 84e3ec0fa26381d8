/*
 * Plays a training video in a full-screen WebView by turning the url extra into an embed address.
 * getVideoId pulls the v parameter from the URL's query, and onCreate prefixes it with the embed
 * path, applies shared web settings and loads the page. A shimmer placeholder shows until the
 * first page finishes. FullScreenChromeClient moves HTML5 full-screen video onto the window's
 * decor view in immersive mode and puts back the saved UI flags when it ends. The WebView's state
 * is saved to and restored from the activity bundle.
 */
package com.zenderia.infinity.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.modals.traningvideo.GetTraningVideo;

import java.net.MalformedURLException;
import java.net.URL;

public class YouTubeTrainingActivity extends YouTubeBaseActivity {

	private GetTraningVideo res;
	private WebView web;
	private String videoUrl="";
	private String buttonName="";
	ShimmerFrameLayout shimmerContainer;

	/**
	 * Splits the query on & and each pair on =, keeping the last v value; a query v=abc&t=10 gives
	 * abc, and the result is null when there is no query or no v key.
	 */
	public String getVideoId(String videoUrl) throws MalformedURLException {
		URL aURL = new URL(videoUrl);
		String strVideoId = null;

		String query = aURL.getQuery();
		if (query == null) {
			return strVideoId;
		}
		String[] pairs = query.split("&");
		for (String pair : pairs) {
			String[] kv = pair.split("=");
			if (kv[0].equals("v")) {
				strVideoId = kv[1];
			}
		}

		return strVideoId;
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so these calls must stay above
		// it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.youtube_video);

		web = findViewById(R.id.youtube_view);
		shimmerContainer=findViewById(R.id.shimmer_view_container);

		Intent intent = getIntent();
		if (intent != null) {
			res = intent.getParcelableExtra("response");

			videoUrl = intent.getStringExtra("url");

		}


		try {
			videoUrl = "https://www.youtube.com/embed/"+getVideoId(videoUrl);
			Application.applyWebSettings(web.getSettings(),videoUrl);
		    web.loadUrl(videoUrl);

			final FullScreenChromeClient chromeClient = new FullScreenChromeClient();
			web.setWebChromeClient(chromeClient);

			// The shimmer stays visible until onPageFinished swaps it for the WebView.
			web.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					shimmerContainer.setVisibility(View.GONE);
					web.setVisibility(View.VISIBLE);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				// Loading the URL here and returning true keeps every navigation inside this
				// WebView.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
		} catch (MalformedURLException e) {
			// A url that java.net.URL cannot parse ends onCreate with an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		// web is already set, because onCreate runs before this callback.
		web.restoreState(bundle);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		web.saveState(outState);
	}

	// Shows HTML5 video in full screen over the window's decor view.
	private class FullScreenChromeClient extends WebChromeClient {

		private View customView;
		private CustomViewCallback customViewCallback;
		/**
		 * Saved in onShowCustomView so onHideCustomView can put back the orientation and system UI
		 * flags that were in place before full screen.
		 */
		private int previousOrientation;
		private int previousUiVisibility;



		/**
		 * Runs when the system bars change while the custom view is shown, and re-applies the
		 * immersive flags so bars that reappear are hidden again.
		 */
		private void onSystemUiChanged(int vis) {
			enterFullScreen();
		}

		void enterFullScreen() {
			// customView must be non-null here; its params are FrameLayout.LayoutParams because
			// onShowCustomView adds it with that type.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) customView.getLayoutParams();
			params.bottomMargin = 0;
			params.topMargin = 0;
			params.leftMargin = 0;
			params.rightMargin = 0;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			customView.setLayoutParams(params);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}





		@Override
		public Bitmap getDefaultVideoPoster() {
			// A small blank bitmap serves as the poster shown before playback.
			return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		}

		@Override
		public void onHideCustomView() {
			((FrameLayout) getWindow().getDecorView()).removeView(customView);
			customView = null;
			getWindow().getDecorView().setSystemUiVisibility(previousUiVisibility);
			setRequestedOrientation(previousOrientation);
			// Tells the WebView the full-screen view has been removed; the callback is then
			// cleared for the next show.
			customViewCallback.onCustomViewHidden();
			customViewCallback = null;
			// Runs after the saved orientation is restored, so the requested orientation ends as
			// USER.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// A second show while one is active hides the current view and returns without showing
			// the new one.
			if (customView != null) {
				onHideCustomView();
				return;
			}
			customView = view;
			previousUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			previousOrientation = YouTubeTrainingActivity.this.getRequestedOrientation();
			customViewCallback = callback;
			((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			customView.setOnSystemUiVisibilityChangeListener(vis -> onSystemUiChanged(vis));


		}
	}
}
