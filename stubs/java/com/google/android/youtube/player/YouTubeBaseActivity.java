/* Stand-in for YouTubeBaseActivity of the YouTube Android Player API (not served by any registry). */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
