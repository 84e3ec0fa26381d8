// Stand-in for the PayU asset provider (no public registry): payment-option icons. The provider's
// icon server is not reached; every icon is the caller's default drawable.
package com.payu.assetprovider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class AssetManager {
    private static AssetManager instance;
    private final Context context;

    private AssetManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AssetManager getInstance(Context context) {
        if (instance == null) instance = new AssetManager(context);
        return instance;
    }

    public void get(String key, int defaultDrawable, BitmapCallback callback) {
        Drawable drawable = AppCompatResources.getDrawable(context, defaultDrawable);
        if (drawable == null) return;
        int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        callback.onBitmapReceived(key, bitmap);
    }
}
