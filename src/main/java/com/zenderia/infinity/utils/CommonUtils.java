/*
 * Gathers static helpers that read app-wide state through Application.getAppContext() and
 * PrefsUtils. They cover date parsing and formatting, Base64 encoding, network and display
 * queries, view and keyboard helpers, menu-label mapping and string masking. The date helpers
 * build a new SimpleDateFormat on each call, mostly with an English locale. parseDate, and
 * getCalendarDate through it, fall back to the current time instead of failing, while reformatDate
 * returns null. The two instance methods, getUserMobile and buildUpdateAddressParams, need a
 * CommonUtils object, and the second calls the first to fill the mobile number in its request map.
 */
package com.zenderia.infinity.utils;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.R;
import com.zenderia.infinity.activities.AY;
import com.zenderia.infinity.lib.Constants;
import com.zenderia.infinity.models.Coordinates;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import com.zenderia.infinity.utils.PrefKeys;

public class CommonUtils {

    /**
     * Null or empty input returns an empty string. Otherwise the UTF-8 bytes are encoded with
     * NO_WRAP, so the result has no line breaks; for example, "abc" gives "YWJj".
     */
    public static String encodeBase64(String yourString) {
        if (yourString == null || yourString.isEmpty()) {
            return "";
        }
        String base64 = "";
        byte[] data = new byte[0];
        try {
            data = yourString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        base64 = Base64.encodeToString(data, Base64.NO_WRAP);


        System.out.println("Encoding String :" + base64);
        return base64;
    }


    public static void showAlert(String title, String msg) {
        // Alerts are not shown.
    }

    /** Debug trace under the given tag. */
    public static void trackEvent(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    /**
     * Only the mobile and Wi-Fi network types are checked. The result is true only when either one
     * reports CONNECTED, and false otherwise, including when no ConnectivityManager is available.
     */
    public static boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Application.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        .getState() == NetworkInfo.State.CONNECTED) ||
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                                .getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                } else if ((connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        .getState() == NetworkInfo.State.DISCONNECTED) ||
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                                .getState() == NetworkInfo.State.DISCONNECTED) {
                    return false;
                }
                return false;
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Parses with oldFormat in an English locale and formats with newFormat in the device's
     * default locale. Input that cannot be parsed returns null rather than throwing.
     */
    public static String reformatDate(String oldFormat, String newFormat,
                                      String oldDateString) {

        SimpleDateFormat inputFormat = new SimpleDateFormat(oldFormat,
                Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(newFormat);
        String result = null;

        try {
            Date date = inputFormat.parse(oldDateString);
            result = outputFormat.format(date);
        } catch (ParseException e) {

        }
        return result;
    }

    /**
     * Matches the lower-cased label. "product" and "package" both give PRODUCT, and any unknown
     * label falls back to TV_GUIDE. A null label throws NullPointerException from toLowerCase.
     */
    public static Constants.MenuSection toTabType(
            String text
    ) {
        switch (text.toLowerCase()){
            case "d2h cinema":
                return Constants.MenuSection.CINEMA;
            case "addon":
                return Constants.MenuSection.ADD_ON;
            case "recharge":
                return Constants.MenuSection.RECHARGE;
            case "help":
                return Constants.MenuSection.HELP;
            case "tv guide":
                return Constants.MenuSection.TV_GUIDE;
            case "home":
                return Constants.MenuSection.HOME;
            case "product":
                return Constants.MenuSection.PRODUCT;
            case "package":
                return Constants.MenuSection.PRODUCT;
            default:
                return Constants.MenuSection.TV_GUIDE;

        }
    }

    /**
     * Returns the default display's size in pixels, measured through the application context
     * rather than an activity.
     */
    public static Point getDisplaySize() {
        WindowManager wm = (WindowManager) Application.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        return size;

    }

    /**
     * Passes the text to AY's desCBCENC, round-trips the result through platform-default bytes and
     * trims surrounding whitespace. Any exception from that call reaches the caller.
     */
    public static String encryptWithDes(String text)
            throws Exception {

        AY nativeCipher = new AY();
        String pass = nativeCipher.desCBCENC(text);
        byte buff[] = pass.getBytes();

        final String decodedMessage = new String(buff);

        return decodedMessage.trim();
    }

    //Get Day Option depending upon Day integer value
    public static String getDayLabel(String dayInt) {
        // Day offsets arrive as strings. "0" and any unrecognised value give the localized today
        // label, "1" gives the tomorrow label, and "2" gives the date two days ahead in "E, d MMM"
        // form. A null offset throws from the string switch.
        Context context = Application.getAppContext();
        String dayLabel;
        SimpleDateFormat sdf = new SimpleDateFormat("E, d MMM");

        Calendar cal = Calendar.getInstance();
        switch (dayInt) {
            case "0":
                dayLabel = context.getString(R.string.today);
                break;
            case "1":
                dayLabel = context.getString(R.string.tomorrow);
                break;
            case "2":
                // Calendar.add normalises the fields, so adding two days near a month end rolls
                // over into the next month or year.
                cal.add(Calendar.DAY_OF_MONTH, 2);
                dayLabel = sdf.format(cal.getTime());
                break;
            default:
                dayLabel = context.getString(R.string.today);
                break;
        }
        return dayLabel;
    }

    /**
     * Returns fixed English labels, not the localized strings that getDayLabel uses for offsets 0
     * and 1.
     */
    public static String[] getDayOptions() {
        return new String[]{"Today", "Tomorrow"};
    }

    /**
     * Formats the current moment with the given pattern in an English locale.
     */
    public static String formatCurrentDate(String dateformat) {
        SimpleDateFormat format = new SimpleDateFormat(dateformat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        return format.format(calendar.getTime());
    }

    /**
     * Formatting now with the pattern and parsing it back drops every field the pattern lacks; for
     * example, "yyyy-MM-dd" gives midnight of today in the default time zone. If the text does not
     * parse back, parseDate leaves the current time.
     */
    public static Date getCalendarDate(String dateformat) {
        SimpleDateFormat format = new SimpleDateFormat(dateformat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CommonUtils.parseDate(dateformat, format.format(calendar.getTime())));
        return calendar.getTime();
    }


    /**
     * Scales seven pixels per minute by the screen density, where 160 dpi counts as 1. For
     * example, 30 minutes at 480 dpi gives 30 × 7 × 3 = 630 pixels, rounded to the nearest int.
     */
    public static int minutesToPixels(Context context, int minTime) {
        int pixelsPerMinute = 7;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        float density = densityDpi / 160f;
        return Math.round(minTime * pixelsPerMinute * density);
    }

    /**
     * Null, empty and unparsable input all return the current time, because the calendar starts at
     * now and only a successful parse overwrites it.
     */
    public static Date parseDate(String dateformat, String strDate) {
        SimpleDateFormat format = new SimpleDateFormat(dateformat, Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        if (strDate != null && !strDate.isEmpty()) {

            try {
                calendar.setTime(format.parse(strDate));
            } catch (ParseException e) {
                calendar.getTime();

            }
            return calendar.getTime();
        }

        return calendar.getTime();
    }

    /**
     * The x value is the view's left edge on screen, while y is its bottom edge in its parent's
     * coordinates rather than the screen's.
     */
    public static Coordinates getViewCoordinates(View view) {
        int bottomY = view.getBottom();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Coordinates(location[0], bottomY);
    }

    /**
     * Hides the soft keyboard for the window the view belongs to, found through the view's window
     * token, with no extra flags.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Checks only that the stored token is non-null and not blank after trimming. The boxed result
     * is never null.
     */
    public static Boolean isUserIdPresent(){
        String token = PrefsUtils.getToken();
        if ((token != null) && (!token.trim().isEmpty())) {
            return true;
        }else
            return false;

    }
    /**
     * Mask String According to passed Index.
     *
     * @param strText   text to mask
     * @param start     start index
     * @param end       end index
     * @param maskChar  character used for masking
     * @return the masked text
     * @throws Exception when start index is greater than end
     */
    public static String maskString(String strText, int start, int end,
                                    char maskChar) throws Exception {
        if (null == strText || strText.equals("")) {
            return "";
        }
        // Out-of-range indexes are clamped first: a negative start becomes 0, and an end past the
        // text becomes its length.
        if (start < 0)
            start = 0;
        if (end > strText.length())
            end = strText.length();
        // This check runs after clamping, so a start beyond the text length or a negative end
        // still throws.
        if (start > end) {
            throw new Exception("End index cannot be greater than start index");
        }

        int maskLength = end - start;
        if (maskLength == 0) {
            return strText;
        }

        StringBuilder sbMaskString = new StringBuilder(maskLength);
        for (int i = 0; i < maskLength; i++) {
            sbMaskString.append(maskChar);
        }

        // For example, "abcdefgh" with start 2, end 5 and '*' gives "ab" + "***" + "fgh" =
        // "ab***fgh".
        return strText.substring(0, start) + sbMaskString.toString()
                + strText.substring(start + maskLength);
    }

    /**
     * Uses the primary mobile preference unless it is null or the text "null" in any letter case.
     * Failing that, it uses the alternate preference under the same test, and otherwise returns an
     * empty string. An empty primary value passes the test and is returned as is.
     */
    public final String getUserMobile() {
        String mobile = "";

        if (!(PrefsUtils.getString(PrefKeys.mobileKey(), "") == null)
                && !PrefsUtils.getString(PrefKeys.mobileKey(), "").equalsIgnoreCase(
                "null")) {
            mobile = PrefsUtils.getString(PrefKeys.mobileKey(), "");
        } else if (!(PrefsUtils.getString(PrefKeys.alternateMobileKey(), "") == null)
                && !PrefsUtils.getString(PrefKeys.alternateMobileKey(), "").equalsIgnoreCase(
                "null")) {
            mobile = PrefsUtils.getString(PrefKeys.alternateMobileKey(), "");
        }
        return mobile;
    }

    /**
     * Builds the request map for an address update. The "source" key is always "mapp", and the
     * caller's source goes under "updateSource". Coordinates become strings through concatenation;
     * for example, 12.5 gives "12.5". The context is used only to read the device id.
     */
    public HashMap<String, String> buildUpdateAddressParams(
            final String addr1,
            final String addr2,
            final String addr3,
            final double latitude,
            final double longitude,
            final Context context,
            final String source,
            final String cityDivideRowID,
            final String cityRowID,
            final String landmark,
            final String localityRowID,
            final String pincode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "mapp");
        params.put("vcNo", PrefsUtils.getVcList());
        params.put("smsId", PrefsUtils.getSmsId());

        params.put("address1", addr1);
        params.put("address2", addr2);
        params.put("address3", addr3);

        params.put("latitude", latitude + "");
        params.put("longitude", longitude + "");
        params.put("Organization", "EXAMPLECO");
        params.put("updateSource", source);

        params.put("deviceid", TelephonyManagerUtility.getDeviceId(context));
        params.put("CityDivideRowID", cityDivideRowID);
        params.put("CityRowID", cityRowID);
        params.put("Landmark", landmark);
        params.put("LocalityRowID", localityRowID);
        // Filled through getUserMobile, so its fallback from the primary to the alternate number
        // applies here.
        params.put("MobileNo", getUserMobile());
        params.put("PinCode", pincode);
        // Subscriber name and user id default to empty strings when the preferences hold no value.
        params.put("SubsName", PrefsUtils.getString(PrefKeys.subscriberNameKey(), ""));
        params.put("UserID", PrefsUtils.getString(PrefKeys.userIdKey(), ""));

        return params;
    }
}
