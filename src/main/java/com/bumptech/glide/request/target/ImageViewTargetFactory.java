/*
 * Picks an image view target from the requested resource class. The exact Bitmap class gets one
 * target type, and Drawable or any of its subclasses gets another.
 */
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import t3.a_2;
import t3.b_2;
import t3.f_2;

public class ImageViewTargetFactory {
  /** Returns a new image view target for the given resource class. */
  @NonNull
  @SuppressWarnings("unchecked")
  public <Z> f_2<ImageView, Z> a(@NonNull ImageView view,
      @NonNull Class<Z> clazz) {
    if (Bitmap.class.equals(clazz)) {
      return (f_2<ImageView, Z>) new a_2(view);
    } else if (Drawable.class.isAssignableFrom(clazz)) {
      return (f_2<ImageView, Z>) new b_2(view);
    } else {
      // Any other class ends here, for example String.class, so callers must transcode to one of
      // the two handled classes first.
      throw new IllegalArgumentException(
          "Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
  }
}
