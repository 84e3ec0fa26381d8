package com.zenderia.infinity.lib;

import android.content.res.Resources;

import java.util.Calendar;
import java.util.Locale;

/** Clock arithmetic for the TV guide grid; times are "HH:mm[:ss]" strings. */
public class NumberUtils {

    private static final int DAY_SECONDS = 24 * 3600;

    /** Seconds since midnight of an "HH:mm[:ss]" string. */
    private static int toSeconds(String time) {
        String[] p = time.trim().split(":");
        int s = Integer.parseInt(p[0]) * 3600;
        if (p.length > 1) s += Integer.parseInt(p[1]) * 60;
        if (p.length > 2) s += Integer.parseInt(p[2]);
        return s;
    }

    /** The current hour as "HH", the form scrollToTime parses (onDaySelected reads its first two characters). */
    public static String currentHour() {
        return String.format(Locale.US, "%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /** Start plus duration as "HH:mm:ss" (may pass 24:00:00). */
    public static String addTimes(String time, String duration) {
        int s = toSeconds(time) + toSeconds(duration);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** True when the time of day has already gone by today. */
    public static boolean isPastTime(String time) {
        Calendar now = Calendar.getInstance();
        int nowSeconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        return toSeconds(time) < nowSeconds;
    }

    public static float timeToHours(String time) {
        return toSeconds(time) / 3600f;
    }

    public static boolean sumExceedsDay(String time, String duration) {
        return toSeconds(time) + toSeconds(duration) > DAY_SECONDS;
    }

    public static int minutesUntilMidnight(String time) {
        return (DAY_SECONDS - toSeconds(time)) / 60;
    }

    /** "HH[:mm]" to a 12-hour label such as "2:00 PM". */
    public static String formatTime12h(String hour) {
        int s = toSeconds(hour);
        int h = s / 3600 % 24;
        return String.format(Locale.US, "%d:%02d %s", h % 12 == 0 ? 12 : h % 12, s / 60 % 60, h < 12 ? "AM" : "PM");
    }

    /** The "HH:00" hour column at a horizontal scroll offset; hour columns are 60 dp wide. */
    public static String hourLabelFromPixels(int scrollX) {
        int column = Math.round(60 * Resources.getSystem().getDisplayMetrics().density);
        return String.format(Locale.US, "%02d:00", Math.min(23, Math.max(0, scrollX / column)));
    }
}
