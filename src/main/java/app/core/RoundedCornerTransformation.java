/*
 * Picasso transformation that redraws a bitmap into a same-size copy whose visible area is a
 * rounded rectangle inset by margin on every side, leaving the rest transparent.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornerTransformation implements Transformation {
   public final int radius;
   public final int margin;

   public RoundedCornerTransformation(int radius, int margin) {
      this.radius = radius;
      this.margin = margin;
   }

@Override
   public Bitmap transform(Bitmap source) {
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      // The shader paints source pixels at their own coordinates, so the rectangle shows the
      // matching part of the image.
      paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

      Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      // Example: a 100x80 source with margin 4 draws from (4,4) to (96,76), with corners of the
      // given radius.
      canvas.drawRoundRect(new RectF((float) margin, (float) margin, (float) (source.getWidth() - margin), (float) (source.getHeight() - margin)),
              (float) radius, (float) radius, paint);

      if (source != output) {
         // The input is recycled because the new bitmap replaces it.
         source.recycle();
      }

      return output;
   }

   /**
    * Returns a string that differs for each radius and margin.
    */
   @Override
   public String key() {
      return "rounded(radius=" + radius + ", margin=" + margin + ")";
   }
}
