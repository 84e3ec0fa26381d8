/*
 * Supplies the bitmap for an image asset and may return null.
 */
package lottie;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapLoader {
  @Nullable
  Bitmap fetchBitmap(LottieImageAsset asset);
}
