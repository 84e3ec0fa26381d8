/*
 * Formats a Date as local time, always fourteen digits: four for the year, then two each for
 * month, day, 24-hour hour, minute and second.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
   public static final Object formatTimestamp(Date timestamp) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
      Object formatted = dateFormat.format(Long.valueOf(timestamp.getTime()));
      return formatted;
   }

   public static final Object formatDate(Date date) {
      return formatTimestamp(date);
   }
}
