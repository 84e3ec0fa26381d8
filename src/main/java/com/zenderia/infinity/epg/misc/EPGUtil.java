/*
 * Formatting and image helpers for the programme guide: formatTime prints epoch milliseconds with
 * one shared Joda formatter, and loadImage fetches a picture through Picasso into a
 * caller-supplied target.
 */
package com.zenderia.infinity.epg.misc;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EPGUtil {
  private static final DateTimeFormatter formatter = DateTimeFormat.forPattern("");

  public static String formatTime(long millis) {
    return formatter.print(millis);
  }

  public static void loadImage(Context ctx, String url, int width, int height, Target target) {
    // A null or empty URL skips the load entirely, so the target is never called back and keeps
    // whatever it showed before.
    if(url != null && !url.equals("")){
      Picasso.with(ctx).load(url).resize(width, height).centerCrop().into(target);
    }

  }

}
