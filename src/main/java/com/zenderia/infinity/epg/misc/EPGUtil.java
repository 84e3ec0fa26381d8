package com.zenderia.infinity.epg.misc;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.z;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EPGUtil {
  private static final DateTimeFormatter formatter = DateTimeFormat.b("");

  public static String formatTime(long millis) {
    return formatter.print(millis);
  }

  public static void loadImage(Context ctx, String url, int width, int height, z target) {
    if(url != null && !url.equals("")){
      Picasso.with(ctx).load(url).l(width, height).a().i(target);
    }

  }

}
