/* Stand-in for YouTubeInitializationResult of the YouTube Android Player API (not served by any registry). */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
