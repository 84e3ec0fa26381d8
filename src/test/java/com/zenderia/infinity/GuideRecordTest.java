/*
 * Runs the tablet TV guide against the stub server: setUp opens a quiet home, then the guide, and
 * waits for it to fill. Two recording paths are driven: a long press on a channel logo leading to
 * Record by Time, and a programme's details dialog leading to Record by Event and a room. Each
 * successful path is checked three ways: the alert text, the row stored in the stub's
 * DvrRecordings table, and the line shown under My recordings, which myRecordings reads row by
 * row. One test queries the EPG database helper directly, without the screens.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.HomeTabActivity;
import com.zenderia.infinity.activities.MyD2hTabActivity;
import com.zenderia.infinity.activities.MyDvrListTabActivity;
import com.zenderia.infinity.activities.RecordByTimeActivity;
import com.zenderia.infinity.activities.TvGuideTabActivity;
import com.zenderia.infinity.fragments.ShareFragment;
import java.text.SimpleDateFormat;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;
import zenderia.db.EPGData;
import zenderia.db.EpgDatabaseHelper;

/** Record by time (a channel's options on the tablet guide) and record from a programme's details, listed in My recordings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class GuideRecordTest {
    /**
     * The tablet home, kept so myRecordings can open My account from it.
     */
    private HomeTabActivity home;
    private TvGuideTabActivity guide;

    @Before
    public void setUp() throws Exception {
        home = TabletTest.quietHome();
        guide = TabletTest.open(home, R.id.tvGuide_Button, TvGuideTabActivity.class);
        TabletTest.settle(40);
    }

    /** A long press on the first channel's logo, then "Record by Time": the screen for that channel. */
    private RecordByTimeActivity recordByTime() {
        // Each child of the logo column is one channel; child 0 is the first, and its tag serves
        // as the service id in the first test.
        guide.<ViewGroup>findViewById(R.id.epg_channelLogoLayout).getChildAt(0).performLongClick();
        DialogRoomSelectorActivity options = TabletTest.start(guide, DialogRoomSelectorActivity.class);
        ListView list = options.findViewById(R.id.room_listView);
        // Each option is a String[] whose first element is the label; index 1 must be Record by
        // Time, or the click below would open a different screen.
        assertEquals("Record by Time", ((String[]) list.getAdapter().getItem(1))[0]);
        // performItemClick needs a row view, built here with getView, plus a position and an id,
        // both 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        return TabletTest.start(options, RecordByTimeActivity.class);
    }

    private static String tomorrowAt(String time) {
        // 86,400,000 ms is 24 hours, so the date is tomorrow's in the default time zone, formatted
        // yyyy/MM/dd and followed by a space and the given time; tomorrowAt("21:00:00") gives
        // tomorrow's date then " 21:00:00".
        return new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis() + 86_400_000L) + " " + time;
    }

    /** The first text view under v that shows the text. */
    private static View find(View v, String text) {
        // Searches depth-first, a parent before its children, left to right; contentEquals
        // compares only the characters of the CharSequence, so styling spans do not matter, and
        // the result is null when nothing matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** My recordings (My account -> My DVR): the names and start times it lists. */
    private String myRecordings() throws InterruptedException {
        MyD2hTabActivity account = TabletTest.open(home, R.id.name_tableRow, MyD2hTabActivity.class);
        MyDvrListTabActivity dvr = TabletTest.open(account, R.id.mydvr_txtv, MyDvrListTabActivity.class);
        TabletTest.settle(20);
        ListAdapter rows = dvr.<ListView>findViewById(R.id.notify_listView).getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are built fresh with no convertView and no parent, so every item is read
            // whether or not the list has been laid out.
            View row = rows.getView(i, null, null);
            // Each entry becomes "name @ time" on its own line, the form the tests look for with
            // contains.
            b.append(((TextView) row.findViewById(R.id.prgrmName_tv)).getText()).append(" @ ")
                    .append(((TextView) row.findViewById(R.id.prgrmTime_tv)).getText()).append('\n');
        }
        return b.toString();
    }

    @Test
    public void recordByTimeIsStoredForTheRoomAndListedInMyRecordings() throws Exception {
        // Read while the guide is on screen; it links the stored recording to the channel name
        // looked up below.
        String service = String.valueOf(guide.<ViewGroup>findViewById(R.id.epg_channelLogoLayout).getChildAt(0).getTag());
        RecordByTimeActivity record = recordByTime();
        String start = tomorrowAt("21:00:00");
        record.<TextView>findViewById(R.id.start_time_et).setText(start);
        // 45 minutes after 21:00:00 gives the end time 21:45:00 expected in the stored synopsis.
        record.<TextView>findViewById(R.id.duration_et).setText("45");
        record.findViewById(R.id.save_btn).performClick();
        assertEquals("Recording scheduled successfully!", TabletTest.alert(record));
        Map<String, Object> rec = StubServer.find("DvrRecordings", "startDateTime", start);
        assertEquals("02563000001", rec.get("SCNumber"));
        assertEquals("Until " + tomorrowAt("21:45:00"), rec.get("Synopsis"));
        // My recordings lists a by-time recording under its channel's name, found in the stub's
        // Channels table by the service id.
        String channel = (String) StubServer.find("Channels", "ServiceId", service).get("Name");
        String listed = myRecordings();
        assertTrue(listed, listed.contains(channel + " @ " + start));
    }

    @Test
    public void recordByTimeRefusesAStartOutOfFormOrADurationNotInMinutes() throws Exception {
        RecordByTimeActivity record = recordByTime();
        // Five rejected inputs: a start without a date, hour 25, an empty duration, a zero
        // duration and a duration that is not a number.
        String[][] bad = {{"21:00", "30"}, {tomorrowAt("25:00:00"), "30"}, {tomorrowAt("21:00:00"), ""}, {tomorrowAt("21:00:00"), "0"},
                {tomorrowAt("21:00:00"), "half an hour"}};
        for (int i = 0; i < bad.length; i++) {
            record.<TextView>findViewById(R.id.start_time_et).setText(bad[i][0]);
            record.<TextView>findViewById(R.id.duration_et).setText(bad[i][1]);
            record.findViewById(R.id.save_btn).performClick();
            // Exactly one toast per click, so the count i + 1 shows that no input was skipped or
            // rejected twice.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Please enter correct values !", ShadowToast.getTextOfLatestToast());
        }
        TabletTest.settle(10);
        // No screen was started and DvrRecordings still holds one row, so none of the five saves
        // added a recording.
        assertNull(shadowOf(record).getNextStartedActivity());
        assertEquals(1, StubServer.table("DvrRecordings").size());
    }

    /** The programme details' lookup (ShareFragment): a name with a quote, and a search result's genre "ALL". */
    @Test
    public void programmeLookupFindsANameWithAQuoteAndAnyGenreForAll() {
        // The guide serves only as the Context for the database helper.
        EpgDatabaseHelper db = new EpgDatabaseHelper(guide);
        EPGData show = new EPGData();
        show.setGenreName("Entertainment");
        show.setName("Grey's Anatomy");
        db.insertChannel(show);
        assertEquals(1, db.searchSchedules("Entertainment", "Grey's Anatomy").size());
        // The same row is found with ALL as with its own genre, one result each time.
        assertEquals(1, db.searchSchedules("ALL", "Grey's Anatomy").size());
    }

    @Test
    public void programmeDetailsRecordTheEventOnTheRoomAndMyRecordingsListIt() throws Exception {
        find(guide.findViewById(R.id.epg_relativeLayout), "Morning Show").performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog fragment can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ShareFragment share = (ShareFragment) guide.getFragmentManager().findFragmentByTag("dialog");
        TabletTest.settle(10);
        assertTrue(share.getDialog().isShowing());
        assertEquals("Morning Show", share.getDialog().<TextView>findViewById(R.id.prgrm_txtView).getText().toString());
        share.getDialog().findViewById(R.id.record_btn).performClick();
        // The record button first asks for a recording type, with Record by Event as item 0.
        DialogRoomSelectorActivity type = TabletTest.start(guide, DialogRoomSelectorActivity.class);
        ListView list = type.findViewById(R.id.room_listView);
        assertEquals("Record by Event", ((String[]) list.getAdapter().getItem(0))[0]);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TabletTest.answer(guide, type);
        // After the type is answered, a second selector lists the rooms, with Living Room first.
        DialogRoomSelectorActivity rooms = TabletTest.start(guide, DialogRoomSelectorActivity.class);
        list = rooms.findViewById(R.id.room_listView);
        assertEquals("Living Room", ((String[]) list.getAdapter().getItem(0))[0]);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TabletTest.answer(guide, rooms);
        assertEquals("Recording scheduled successfully!", TabletTest.alert(guide));
        // The stored row is found by the event id of Morning Show in the stub guide.
        Map<String, Object> rec = StubServer.find("DvrRecordings", "EventId", "9101-0");
        assertEquals("02563000001", rec.get("SCNumber"));
        // Morning Show starts today at 06:00:00, in the same yyyy/MM/dd form that tomorrowAt uses.
        String start = new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis()) + " 06:00:00";
        assertEquals(start, rec.get("startDateTime"));
        String listed = myRecordings();
        assertTrue(listed, listed.contains("Morning Show @ " + start));
    }
}
