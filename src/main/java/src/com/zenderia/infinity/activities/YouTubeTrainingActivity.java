/*
 * Plays a YouTube video inside a fullscreen WebView by turning the url extra into an embed
 * address. A shimmer placeholder stays visible until the page finishes loading.
 * FullscreenChromeClient handles HTML5 fullscreen requests: it lays the player's view over the
 * decor view, hides the system bars, and restores the saved visibility and orientation on exit.
 * WebView state is saved and restored around activity recreation.
 */
package com.zenderia.infinity.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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

    public WebView webView;
    public GetTraningVideo trainingVideo;

    public ShimmerFrameLayout shimmerContainer;
    public String url = "";

    public String title = "";


    /**
     * Handles two URL forms. Without a query, the last path segment is taken, so a path "/abc123"
     * gives "abc123" and a trailing slash gives "". With a query, the last "v" parameter wins, so
     * "v=abc123&t=5" gives "abc123". The method returns null when there is no "v", and a bare "v"
     * with no "=" throws ArrayIndexOutOfBoundsException.
     */
    public String extractVideoId(String ytUrl) throws MalformedURLException {
        URL url = new URL(ytUrl);
        String query = url.getQuery();
        if (query == null) {
            String path = url.getPath();
            return path.substring(path.lastIndexOf('/') + 1);
        }
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen window settings are applied before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.youtube_video);
        webView = findViewById(R.id.youtube_view);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        Intent intent = getIntent();
        if (intent != null) {
            trainingVideo = intent.getParcelableExtra("response");
            url = intent.getStringExtra("url");
        }
        FullscreenChromeClient fullscreenChromeClient = null;
        try {
            // The extracted id is appended to the embed path, and the embed address is what the
            // settings are configured for and what the WebView loads.
            url = "https://www.youtube.com/embed/" + extractVideoId(url);
            WebSettings settings = webView.getSettings();
            Application.configureWebSettings(settings, url);
            webView.loadUrl(url);
            fullscreenChromeClient = new FullscreenChromeClient();
            webView.setWebChromeClient(fullscreenChromeClient);
             // Until onPageFinished fires, the shimmer placeholder covers the area where the video
             // will appear.
             webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    shimmerContainer.setVisibility(View.GONE);

                    webView.setVisibility(View.VISIBLE);



                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);


                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads every navigation in this same WebView and returns true so the system
                    // does not hand the link to another app.
                    view.loadUrl(url);
                    return true;
                }

            });
        } catch (MalformedURLException e) {
            // A malformed url extra aborts onCreate with an unchecked exception.
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the WebView's history and page state saved in onSaveInstanceState.
        webView.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    public class FullscreenChromeClient extends WebChromeClient {
        public View customView;
        /**
         * This field and the two below capture state in onShowCustomView that onHideCustomView
         * needs to undo fullscreen.
         */
        public CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalUiVisibility;

        public FullscreenChromeClient() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A new ARGB_8888 bitmap has all pixels zero, so the poster is a transparent 10x10
            // image shown in place of the default one.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a view is already attached leaves fullscreen instead of
            // stacking another view.
            if (customView != null) {
                onHideCustomView();
                return;
            }

            customView = view;
            // The original UI flags and orientation are saved before any change so
            // onHideCustomView can put them back.
            originalUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = getRequestedOrientation();
            customViewCallback = callback;

            // The decor view is cast to FrameLayout so the player's view can be added over the
            // whole window.
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            decorView.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            // SYSTEM_UI_FLAG_IMMERSIVE lets the bars reappear after a swipe; this listener
            // reapplies fullscreen each time visibility changes.
            customView.setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiChanged(visibility));

        }

        /**
         * 永遠に全画面表示の処理
         *
         */
        public void enterFullscreen() {
            // Clears margins and sets -1, which equals MATCH_PARENT for both size values, so the
            // view fills the decor view again.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) customView.getLayoutParams();
            params.bottomMargin = 0;
            params.topMargin = 0;
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.height=-1;
            params.width=-1;
            customView.setLayoutParams(params);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        /**
         * ステータスバーの表示・非表示の時に呼び出される処理
         *
         * @param visibility 結果UIのdecorViewの可視状態
         */
        private void onSystemUiChanged(int visibility) {
            // Reapplies fullscreen whatever the visibility value.
            enterFullscreen();
        }



        @Override
        public void onHideCustomView() {
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            // Removes the player's view from the decor view and clears customView, so the next
            // onShowCustomView call attaches a view again.
            decor.removeView(customView);
            customView = null;
            getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);
            setRequestedOrientation(originalOrientation);
            // Notifying the callback tells the WebView that its fullscreen view was removed; the
            // callback is then cleared.
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
            // Runs after the saved orientation is restored, so the orientation requested last is
            // SCREEN_ORIENTATION_USER.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }
}
