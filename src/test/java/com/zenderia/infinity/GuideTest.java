/*
 * Robolectric tests that walk a guest from the splash screen into the home's TV guide and check
 * its programme grid, filter screen, search, programme details and sign-in against the stub
 * server. setUp resets the stub server and clears the stored guide token, so every test starts
 * signed out. openGuide is the shared path in, and the tests then read the grid through the static
 * HDChannelGuideFragment.epgView. tapFirstRow sends a raw touch to that grid, and the started
 * intent is read back from the home's shadow.
 */
package com.zenderia.infinity;

import static com.zenderia.infinity.PacksTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.epg.EPG;
import com.zenderia.infinity.epg.FilterChannelCategoryAndLanguages;
import com.zenderia.infinity.epg.HDChannelGuideFragment;
import com.zenderia.infinity.epg.MovieInfoActivity;
import com.zenderia.infinity.epg.SearchChannelItemActivity;
import com.zenderia.infinity.epg.domain.ChannelSummary;
import com.zenderia.infinity.epg.domain.ProgrammeSlot;
import com.zenderia.infinity.utils.AppPrefs;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import stubserver.StubServer;

/** The TV guide: sign-in and the week grid, genre/language filter, search, programme details, an expired token. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private Context ctx;

    @Before
    public void setUp() {
        // The server is started and then reset, so records written by an earlier test, such as
        // issued tokens or clients, do not carry into this one.
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
        // An empty token means openGuide has to sign the guide in, and the first test checks that
        // a new token was issued and stored.
        AppPrefs.setEpgToken("");
    }

    /** A guest opens the guide from the pre-login drawer and waits for the first rows' programmes. */
    MainActivity openGuide() throws Exception {
        // Runs the splash until it starts its next screen, then builds the home from that intent,
        // so the home sees the same extras the real launch gives it.
        Intent next = LaunchTest.runUntilNext(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get(), 15);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_frag2));
        // Running the main looper lets the fragment transaction from the drawer pick finish, so
        // epgView exists before the wait below checks it.
        shadowOf(Looper.getMainLooper()).idle();
        // Channel rows can appear before their programmes load, so the wait is on channelCache
        // having entries rather than on epgView alone.
        until(() -> HDChannelGuideFragment.epgView != null && !HDChannelGuideFragment.epgView.channelCache.isEmpty(), 20);
        return home;
    }

    /** Taps the grid in the first channel's row, just right of the channel column. */
    static void tapFirstRow(EPG grid) {
        // Positions are given in dp and scaled to pixels so the tap lands in the same grid cell at
        // any screen density.
        float density = grid.getResources().getDisplayMetrics().density;
        // At a density of 2.0, x is 200 px and y is (32 + 28) × 2 = 120 px.
        float x = 100 * density, y = 32 * density + 28 * density;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up comes 20 ms later at the same point, so
        // the pair reads as one short tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void guideSignsInWithTheRemoteConfigClientAndShowsTheWeek() throws Exception {
        MainActivity home = openGuide();
        String token = AppPrefs.getEpgToken();
        assertFalse(token.isEmpty());
        // The new token must be one the stub server recorded as issued to this client id.
        assertTrue(((List<?>) StubServer.find("EpgClients", "ClientId", "stub-epg-client").get("Tokens")).contains(token));
        EPG grid = HDChannelGuideFragment.epgView;
        assertEquals(5, grid.channelItems.size());
        List<ProgrammeSlot> first = grid.channelCache.get(grid.channelItems.get(0).getChannelId());
        long lastStop = first.get(first.size() - 1).getStopTime();
        // 6 × 86,400,000 ms is six days, so the first channel's last programme must end at least
        // six days from now, which covers today plus six more days.
        assertTrue("the grid's seven days are covered", lastStop >= System.currentTimeMillis() + 6 * 86_400_000L);
        tapFirstRow(grid);
        // getNextStartedActivity hands back the intent the tap launched, so no activity has to be
        // built to check where it goes.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), details.getComponent().getClassName());
        // A programme id starts with its channel id and a dash, for example "101-" for the first
        // channel.
        assertTrue(details.getStringExtra("program_id").startsWith(grid.channelItems.get(0).getChannelId() + "-"));
    }

    @Test
    public void filterByGenreNarrowsTheGrid() throws Exception {
        MainActivity home = openGuide();
        home.findViewById(R.id.fab_filter).performClick();
        FilterChannelCategoryAndLanguages filter = Robolectric.buildActivity(FilterChannelCategoryAndLanguages.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup genres = filter.findViewById(R.id.categories_layout);
        // The genre rows load asynchronously, so the wait is for more than one child before their
        // labels are searched.
        until(() -> genres.getChildCount() > 1, 15);
        // Each row labelled "Sports" is clicked. If there is none, nothing is selected and the
        // wait for one channel below does not succeed.
        for (int i = 0; i < genres.getChildCount(); i++)
            if ("Sports".equals(((TextView) genres.getChildAt(i).findViewById(R.id.txtCategories)).getText().toString())) genres.getChildAt(i).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        until(() -> HDChannelGuideFragment.epgView.channelItems.size() == 1, 15);
        ChannelSummary only = HDChannelGuideFragment.epgView.channelItems.get(0);
        assertEquals("104", only.getChannelId());
    }

    @Test
    public void searchListsTheMatchingProgrammes() throws Exception {
        MainActivity home = openGuide();
        home.findViewById(R.id.fab_search).performClick();
        SearchChannelItemActivity search = Robolectric.buildActivity(SearchChannelItemActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.searchedittext);
        keyword.requestFocus();
        keyword.setText("cricket");
        search.findViewById(R.id.searchitemBtn).performClick();
        TextView count = search.findViewById(R.id.searchcount);
        // The count text only starts with "Shows (" once results arrive, so this wait also holds
        // back the exact check that follows.
        until(() -> count.getText().toString().startsWith("Shows ("), 15);
        assertEquals("Shows (8results)", count.getText().toString());
        RecyclerView results = search.findViewById(R.id.searchlistview);
        shadowOf(Looper.getMainLooper()).idle(); // the window lays the list out
        View row = results.getChildAt(0);
        // A row only has a height once the list has been laid out, so a missing or zero-height row
        // shows the idle above did not lay it out.
        assertTrue(row != null && row.getHeight() > 0);
        assertEquals("Test Cricket Live", ((TextView) row.findViewById(R.id.searchrelevencename)).getText().toString());
    }

    @Test
    public void tappedProgrammeShowsItsDetails() throws Exception {
        MainActivity home = openGuide();
        tapFirstRow(HDChannelGuideFragment.epgView);
        MovieInfoActivity info = Robolectric.buildActivity(MovieInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView title = info.findViewById(R.id.progName);
        // The details load after the activity is created, so the wait is for the programme name to
        // be filled in.
        until(() -> title.getText().length() > 0, 15);
        // This confirms the tap hit the first channel, whose name the next line checks.
        assertEquals("101", HDChannelGuideFragment.epgView.channelItems.get(0).getChannelId());
        assertEquals("Channel: Star Plus", ((TextView) info.findViewById(R.id.channelName)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_synopsisval)).getText().toString().startsWith("Synopsis: "));
    }

    @Test
    public void expiredTokenIsRenewedAndTheGuideLoads() throws Exception {
        // A stored token that openGuide must replace with a freshly issued one before the guide
        // can load.
        AppPrefs.setEpgToken("epg-stub-epg-client-1-expired");
        openGuide();
        assertFalse(AppPrefs.getEpgToken().equals("epg-stub-epg-client-1-expired"));
        assertTrue(((List<?>) StubServer.find("EpgClients", "ClientId", "stub-epg-client").get("Tokens")).contains(AppPrefs.getEpgToken()));
    }

    @Test
    public void wrongClientSecretLeavesTheGuideSignedOut() throws Exception {
        // A copy of the remote config with a wrong guide password, so the sign-in to the guide
        // cannot succeed.
        org.json.JSONObject rc = LaunchTest.remoteConfig();
        rc.put("epg_password", "not-the-secret");
        LaunchTest.useRemoteConfig(rc);
        try {
            Intent next = LaunchTest.runUntilNext(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get(), 15);
            MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_frag2));
            // This waits a fixed 30 rounds of about 100 ms instead of using until, because the
            // test expects nothing to happen and has no condition to stop on.
            for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
            assertTrue(AppPrefs.getEpgToken().isEmpty());
            assertTrue(HDChannelGuideFragment.epgView.channelItems.isEmpty());
        } finally {
            // Clearing the property in finally means the altered config never reaches later tests,
            // even when an assertion fails.
            System.clearProperty("remoteconfig.file");
        }
    }
}
