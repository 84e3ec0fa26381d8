/*
 * Draws the TV guide grid on a canvas and turns taps into channel or programme picks for a
 * listener. loadChannels fills channelItems and, after resetView, refreshView fetches schedules
 * into channelCache for the row window firstPosition..lastPosition, which scrollGrid moves forward
 * as rows come into view. computeTimeline derives the shown day and horizontal offset from
 * startTime and clicked. onDraw, onTap and xOf convert between pixels and times with pxPerMs,
 * scrollXpx and scrollYpx, and network callbacks change the lists that onDraw reads.
 */
package com.zenderia.infinity.epg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.VolleyError;
import com.zenderia.infinity.api.ResponseCallback;
import com.zenderia.infinity.epg.domain.ChannelSummary;
import com.zenderia.infinity.epg.domain.ProgrammeSlot;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Programme grid of the TV guide: channel column on the left, a half-hour time bar on top and one
 * row of programme blocks per channel, scrollable both ways. Channels come from the channel list
 * API (filtered by genre/language), schedules from the schedule grid API for the window of rows
 * firstPosition..lastPosition; scrolling past the window loads the next 20 rows.
 */
public class EPG extends View {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long HALF_HOUR = HOUR / 2;
    /**
     * Rows per schedule window; the first window is rows 0 to 19.
     */
    private static final int WINDOW = 20;

    public Timer refreshTimer;
    public int dayOffset = 0;
    /**
     * computeTimeline takes this moment's calendar day as the grid day and, unless clicked,
     * scrolls to half an hour before it.
     */
    public long startTime = System.currentTimeMillis();
    public final List<ChannelSummary> channelItems = new ArrayList<>();
    /**
     * Schedules keyed by channel id; a key with an empty list still counts as loaded, so
     * refreshView does not ask for it again.
     */
    public final Map<String, List<ProgrammeSlot>> channelCache = new HashMap<>();

    private EpgListener listener;
    private int firstPosition = 0;
    /**
     * Inclusive index of the window's last row.
     */
    private int lastPosition = WINDOW - 1;
    private boolean clicked = false;
    /**
     * Last filters, reused when reload or updateTimeline fetch channels again.
     */
    private String genres = "";
    private String languages = "";

    private final float density;
    private final int rowHeight;
    private final int channelWidth;
    private final int timeBarHeight;
    private final float pxPerMs;
    /**
     * Local midnight of startTime's day; every x position is measured from here.
     */
    private long timelineStart;
    /**
     * Pixels scrolled right from timelineStart and, on the next line, down from row 0.
     */
    private int scrollXpx = 0;
    private int scrollYpx = 0;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private final GestureDetector gestures;

    public EPG(Context context) {
        this(context, null);
    }

    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        rowHeight = (int) (56 * density);
        channelWidth = (int) (96 * density);
        timeBarHeight = (int) (32 * density);
        // 200 dp per hour: at density 2 an hour is 400 px and the whole day 9600 px.
        pxPerMs = 200 * density / HOUR;
        text.setTextSize(13 * density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here keeps the detector reporting scroll and tap events for the
                // gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The distances are positive when the finger moves left or up, so they add
                // straight onto the scroll offsets.
                scrollGrid((int) dx, (int) dy);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        // Sets timelineStart and the starting horizontal scroll before the first draw.
        computeTimeline();
    }

    public void setEPGClickListener(EpgListener listener) {
        this.listener = listener;
    }

    public void setFirstPosition(int position) {
        firstPosition = position;
    }

    public void setLastPosition(int position) {
        lastPosition = position;
    }

    /** True while a day other than today is shown: the grid then opens at the day's start. */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        computeTimeline();
        invalidate();
    }

    /** Requests the channel list for the given comma-separated genres and languages ("" = all). */
    public void loadChannels(String genres, String languages) {
        this.genres = genres;
        this.languages = languages;
        GetChannelListByGenreAndLangApi.fetchChannelList(genres, languages, new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                List<ChannelSummary> channels = new ArrayList<>();
                try {
                    // A parse failure keeps the channels read before it, so a partial list is
                    // still shown.
                    JSONArray array = toArray((String) response, "channel");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject channel = array.getJSONObject(i);
                        // A channel without isfav counts as "0".
                        channels.add(new ChannelSummary(channel.optString("logofileurl"), channel.optString("name"),
                                channel.optString("channelid"), channel.optString("lcn"), channel.optString("isfav", "0")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset before refreshView so the window restarts at rows 0 to 19 with an empty
                // cache and every row in it is requested.
                resetView();
                setEPGChannels(channels);
                refreshView();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    public void setEPGChannels(List<ChannelSummary> channels) {
        channelItems.clear();
        channelItems.addAll(channels);
        invalidate();
    }

    /** Clears cached schedules and scroll position, keeping the channel list. */
    public void resetView() {
        channelCache.clear();
        scrollYpx = 0;
        firstPosition = 0;
        lastPosition = WINDOW - 1;
        computeTimeline();
        invalidate();
    }

    /** Same as resetView; the channel list is left to the caller (cleared or reloaded). */
    public void resetGrid() {
        resetView();
    }

    /** Reloads the schedules of the loaded window, or the whole channel list when asked to. */
    public void reload(boolean withChannels) {
        channelCache.clear();
        // With no channel list there are no rows to refresh, so channels are fetched instead.
        if (withChannels || channelItems.isEmpty()) {
            loadChannels(genres, languages);
        } else {
            // lastPosition is left where scrolling put it, so every row loaded so far is requested
            // again in one call.
            firstPosition = 0;
            refreshView();
        }
    }

    /**
     * Sets the visible day from startTime/dayOffset and scrolls to now (today) or to the day's start
     * (another day); with no channels loaded it loads them again with the last filters. A timer
     * redraws the now-line every minute.
     */
    public void updateTimeline() {
        computeTimeline();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // A TimerTask runs on the timer's own thread, hence postInvalidate instead of invalidate.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                postInvalidate();
            }
        }, 60 * 1000L, 60 * 1000L);
        if (channelItems.isEmpty()) {
            loadChannels(genres, languages);
        }
        invalidate();
    }

    private void computeTimeline() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(startTime);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        timelineStart = day.getTimeInMillis();
        // Today: half an hour before startTime but not before midnight, so 00:10 gives scroll 0.
        // Another day: midnight.
        long focus = clicked ? timelineStart : Math.max(timelineStart, startTime - HALF_HOUR);
        // E.g. startTime 20:30 gives focus 20:00; at density 2 that is 20 × 400 = 8000 px.
        scrollXpx = (int) ((focus - timelineStart) * pxPerMs);
    }

    /** Loads the schedules of the window rows that have none yet, in one request. */
    public void refreshView() {
        StringBuilder ids = new StringBuilder();
        // Clamps the window to existing rows; an empty list sends no request.
        for (int i = Math.max(0, firstPosition); i <= lastPosition && i < channelItems.size(); i++) {
            String id = channelItems.get(i).getChannelId();
            if (!channelCache.containsKey(id)) {
                // Joined with a trailing comma, e.g. "101,102,".
                ids.append(id).append(",");
            }
        }
        // Redraws even when nothing is requested, so cached rows appear at once.
        invalidate();
        if (ids.length() == 0) {
            return;
        }
        GetScheduleGridDetailsApi.fetchScheduleGrid(ids.toString(), new ResponseCallback() {
            @Override
            public void onRestResponse(Object response) {
                try {
                    JSONArray array = toArray((String) response, "channel");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject channel = array.getJSONObject(i);
                        String channelId = channel.optString("channelid");
                        List<ProgrammeSlot> slots = new ArrayList<>();
                        JSONArray programmes = channel.optJSONArray("programme");
                        // A channel without a programme array is cached with an empty list.
                        for (int j = 0; programmes != null && j < programmes.length(); j++) {
                            JSONObject programme = programmes.getJSONObject(j);
                            slots.add(new ProgrammeSlot(toMillis(programme.optString("start")), toMillis(programme.optString("stop")),
                                    programme.optString("title"), null, programme.optString("programmeid"), channelId));
                        }
                        // A later reply for the same channel replaces its list.
                        channelCache.put(channelId, slots);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                invalidate();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    private static JSONArray toArray(String response, String key) throws Exception {
        String body = response.trim();
        // Accepts either a bare array or an object holding the array under key.
        return body.startsWith("[") ? new JSONArray(body) : new JSONObject(body).getJSONArray(key);
    }

    /** Epoch milliseconds, or an ISO local time such as 2024-01-31T20:30:00. */
    private static long toMillis(String value) {
        try {
            // Numeric strings are taken as epoch milliseconds.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                // Parsed in the device's default time zone.
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(value).getTime();
            } catch (Exception ignored) {
                // With 0 as start the block stretches to the grid's left edge; with 0 as stop its
                // right edge falls below its left and onDraw skips it.
                return 0;
            }
        }
    }

    private void scrollGrid(int dx, int dy) {
        // Day width minus visible grid width: density 2, view 1080 px, column 192 px gives 9600 −
        // 888 = 8712 px.
        int maxX = (int) (24 * HOUR * pxPerMs) - Math.max(0, getWidth() - channelWidth);
        // Scrolling stops when the last row reaches the bottom; a list shorter than the grid
        // cannot scroll.
        int maxY = Math.max(0, channelItems.size() * rowHeight - (getHeight() - timeBarHeight));
        scrollXpx = Math.max(0, Math.min(maxX, scrollXpx + dx));
        scrollYpx = Math.max(0, Math.min(maxY, scrollYpx + dy));
        // Row at the view's bottom edge, counting the time bar's height too: rowHeight 112, height
        // 1800, scroll 0 gives 16.
        int lastVisible = (scrollYpx + getHeight()) / rowHeight;
        // Once that reaches the window end and more channels exist, the next 20 rows become the
        // window; rows above it stay in channelCache and only the new ones are requested.
        if (lastVisible >= lastPosition && lastPosition < channelItems.size() - 1) {
            firstPosition = lastPosition + 1;
            lastPosition = lastPosition + WINDOW;
            refreshView();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        // No listener, or a tap on the time bar, selects nothing.
        if (listener == null || y < timeBarHeight) {
            return;
        }
        // E.g. time bar 64 px, rowHeight 112, scroll 300, tap at y 400 gives (400 − 64 + 300) /
        // 112 = 5.
        int row = (int) ((y - timeBarHeight + scrollYpx) / rowHeight);
        if (row < 0 || row >= channelItems.size()) {
            return;
        }
        ChannelSummary channel = channelItems.get(row);
        if (x < channelWidth) {
            listener.onChannelSelected(row, channel);
            return;
        }
        // Inverse of xOf: screen x back to a time on the day.
        long time = timelineStart + (long) ((x - channelWidth + scrollXpx) / pxPerMs);
        List<ProgrammeSlot> slots = channelCache.get(channel.getChannelId());
        for (int i = 0; slots != null && i < slots.size(); i++) {
            // Start is inclusive and stop exclusive, so a tap on a boundary picks the later
            // programme; the first match wins.
            if (time >= slots.get(i).getStartTime() && time < slots.get(i).getStopTime()) {
                listener.onProgrammeSelected(row, i, slots.get(i));
                return;
            }
        }
    }

    private int xOf(long time) {
        // E.g. density 2, midnight start, 20:30 and scrollXpx 8000 give 192 + 8200 − 8000 = 392.
        return channelWidth + (int) ((time - timelineStart) * pxPerMs) - scrollXpx;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(24, 24, 40));
        int pad = (int) (6 * density);

        canvas.save();
        // Rows are clipped below the time bar, which is drawn after the clip is lifted.
        canvas.clipRect(0, timeBarHeight, width, height);
        // Starts at the first row at least partly visible and stops after the first row whose top
        // is below the view.
        for (int row = scrollYpx / rowHeight; row < channelItems.size(); row++) {
            int top = timeBarHeight + row * rowHeight - scrollYpx;
            if (top > height) {
                break;
            }
            ChannelSummary channel = channelItems.get(row);
            List<ProgrammeSlot> slots = channelCache.get(channel.getChannelId());
            for (int i = 0; slots != null && i < slots.size(); i++) {
                ProgrammeSlot slot = slots.get(i);
                // Blocks are cut to the area right of the channel column; ones wholly outside get
                // right <= left and are skipped.
                int left = Math.max(channelWidth, xOf(slot.getStartTime()));
                int right = Math.min(width, xOf(slot.getStopTime()));
                if (right <= left) {
                    continue;
                }
                fill.setColor(slot.isOnAir() ? Color.rgb(70, 60, 130) : Color.rgb(45, 45, 70));
                rect.set(left + 1, top + 1, right - 1, top + rowHeight - 1);
                canvas.drawRect(rect, fill);
                drawLabel(canvas, slot.getTitle(), left + pad, top + rowHeight / 2, right - left - 2 * pad);
            }
            fill.setColor(Color.rgb(35, 35, 55));
            canvas.drawRect(0, top + 1, channelWidth, top + rowHeight - 1, fill);
            // Shows only the channel number; without one nothing is drawn.
            String label = TextUtils.isEmpty(channel.getLcn()) ? "" : channel.getLcn();
            drawLabel(canvas, label, pad, top + rowHeight / 2, channelWidth - 2 * pad);
        }
        canvas.restore();

        fill.setColor(Color.rgb(35, 35, 55));
        canvas.drawRect(0, 0, width, timeBarHeight, fill);
        // 48 half-hour labels per day, each drawn only if its start lies inside the grid area.
        for (long t = timelineStart; t < timelineStart + 24 * HOUR; t += HALF_HOUR) {
            int x = xOf(t);
            if (x >= channelWidth && x < width) {
                // Each label may use one half-hour width before it is ellipsized.
                drawLabel(canvas, timeFormat.format(t), x + pad, timeBarHeight / 2, (int) (HALF_HOUR * pxPerMs));
            }
        }
        long now = System.currentTimeMillis();
        // The now line, 2 × density px wide, shows only on the day containing the current time.
        if (now >= timelineStart && now < timelineStart + 24 * HOUR) {
            int x = xOf(now);
            if (x >= channelWidth && x < width) {
                fill.setColor(Color.RED);
                canvas.drawRect(x - density, 0, x + density, height, fill);
            }
        }
    }

    private void drawLabel(Canvas canvas, String label, int x, int centerY, int maxWidth) {
        // A null label or no room draws nothing.
        if (label == null || maxWidth <= 0) {
            return;
        }
        text.setColor(Color.WHITE);
        CharSequence shown = TextUtils.ellipsize(label, text, maxWidth, TextUtils.TruncateAt.END);
        // Shifting by half of ascent plus descent centres the text on centerY.
        canvas.drawText(shown, 0, shown.length(), x, centerY - (text.descent() + text.ascent()) / 2, text);
    }
}
