// Stand-in for the PayU asset provider (no public registry): receives an icon.
package com.payu.assetprovider;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReceived(String url, Bitmap bitmap);
}
