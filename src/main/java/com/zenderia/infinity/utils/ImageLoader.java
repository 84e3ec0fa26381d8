/*
 * Opens an HTTP connection to the address, decodes the response body straight into a Bitmap and
 * returns null on any failure, including a bad address or bytes that do not decode.
 */
package com.zenderia.infinity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image (call off the main thread) and decodes it into a Bitmap.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }

    public Bitmap getBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 30000 ms, so a stalled server fails within 30 seconds per step.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
