/*
 * Drives the signed-in home activity under Robolectric against StubServer, changing the server's
 * data tables to set up each case before the home is reopened. setUp signs subscriber 10000001 in
 * only when the static flag is unset, and otherwise builds MainActivity2 again on top of the
 * preferences that sign-in left. Each test that changes a subscriber row, a plan end, the remote
 * config or the update manager puts it back in a finally block, because later tests in the class
 * share the same signed-in data. Waiting advances the main looper in 100 ms steps while the test
 * thread sleeps as long, so the app's background threads can answer and post back.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.zenderia.infinity.activities.GenericWebViewFragment;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.TrainingActivity;
import com.zenderia.infinity.activities.WebViewActivity;
import com.zenderia.infinity.dialog.TileInstructions;
import com.zenderia.infinity.fragments.HomeScreenPostLoginFragment;
import com.zenderia.infinity.fragments.PrivacyPolicyFragment;
import com.zenderia.infinity.fragments.RechargeNowFragment;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.AppUpdateManagerHolder;
import com.zenderia.infinity.utils.PrefKeys;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The signed-in home shell, its dashboard, the in-app update, and the tile's add prompt and instructions. */
@RunWith(RobolectricTestRunner.class)
public class HomesSignedInTest {
    /**
     * Static so it outlives each test instance of the class; dashboardShowsTheAccount clears it
     * after signing a second subscriber in, which makes the next setUp reset the server and sign
     * 10000001 in again.
     */
    private static boolean signedIn;
    /**
     * Replaced by every reopen and sign-in, so shown() and the finders always read the home that
     * was started last.
     */
    private MainActivity2 home;

    /** Signs in once per class (the preference store outlives a test method); later tests reopen the home. */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        if (!signedIn) {
            // Only this first path resets the tables; the later path relies on earlier tests
            // having restored whatever they changed.
            StubServer.reset();
            // The consent row is added after the reset and before sign-in, so it is already there
            // when the dashboard first loads.
            consentAlreadyGiven();
            home = SignInHelper.signIn("10000001");
            signedIn = true;
        } else {
            LaunchTest.onWifi(androidx.test.core.app.ApplicationProvider.getApplicationContext());
            home = reopen();
        }
    }

    /**
     * The subscriber answered the pack-upgrade consent before (a PackConsents row with ConsentFlag 1),
     * so the dashboard goes on to the box-service-plan notice, which shares its place with the app-update banner.
     */
    private static void consentAlreadyGiven() {
        // StubServer.map takes keys and values in turn; SMSID ties the row to the signed-in
        // subscriber, and ConsentFlag 1 marks the consent as answered.
        StubServer.table("PackConsents").add(StubServer.map("SMSID", "10000001", "ConsentMessage", "Consent recorded", "ConsentFlag", 1));
    }

    /** Starts the signed-in home again, as the app does on its next start, and lets it load. */
    private MainActivity2 reopen() throws InterruptedException {
        // setup() runs create, start and resume, so the home sends its server calls here; idle
        // then gives their answers about 2 s to land.
        home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        idle();
        return home;
    }

    /** Runs the looper and the app's threads until the condition holds (at most about 15 s). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each step, so one that already holds costs no wait; 150
        // steps of 100 ms give the 15 s bound.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // The condition is checked once more after the loop, so one that turned true on the last
        // step still passes; otherwise the test fails with the message timed out.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Changes a field of the signed-in subscriber's data row; returns the old value. */
    private static Object setSubscriber(String field, Object value) {
        Map<String, Object> row = StubServer.find("Subscribers", "SMSID", "10000001");
        // The put is made while holding the monitor of StubServer.data(); Map.put returns the
        // previous value, or null if the field was absent, and callers hand that back to restore
        // the row.
        synchronized (StubServer.data()) { return row.put(field, value); }
    }

    /**
     * A fixed wait of 20 steps of 100 ms, about 2 s of both looper and real time; use until
     * instead where a condition can say when loading is done.
     */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /**
     * Null until a screen has been placed in mainFrame; the tests compare its type to see which
     * screen the home shows.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    @Test
    public void shellShowsTheSubscriberAndItsMenusOpenTheirScreens() throws Exception {
        View header = ((NavigationView) home.findViewById(R.id.nav_view_post)).getHeaderView(0);
        String name = ((TextView) header.findViewById(R.id.user_name)).getText().toString();
        // contains rather than equals, so only the name itself must appear in the header text.
        assertTrue(name, name.contains("Asha Verma"));
        String balance = ((TextView) header.findViewById(R.id.user_balance)).getText().toString();
        assertTrue(balance, balance.startsWith("Balance :  INR "));
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu();
        // Titles starting with Nav are treated as unlabelled items; hidden items are skipped, so
        // they may keep any title.
        for (int i = 0; i < drawer.size(); i++)
            if (drawer.getItem(i).isVisible()) assertFalse(drawer.getItem(i).getTitle().toString().startsWith("Nav"));
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation_view);
        assertEquals("Recharge", bar.getMenu().findItem(R.id.menu_recharge).getTitle().toString());

        // performIdentifierAction with flags 0 runs the drawer's listener as a tap would; the
        // fragment swap it starts only commits during idle.
        drawer.performIdentifierAction(R.id.nav_frag10, 0);
        idle();
        assertTrue(shown() instanceof PrivacyPolicyFragment);
        bar.setSelectedItemId(R.id.menu_home);
        idle();
        assertTrue(shown() instanceof HomeScreenPostLoginFragment);
        // Drops starts recorded during sign-in or reopen, so getNextStartedActivity returns the
        // one the training item makes.
        shadowOf(home).clearNextStartedActivities();
        drawer.performIdentifierAction(R.id.nav_menu_training_videos, 0);
        assertEquals(TrainingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardShowsTheAccount() throws Exception {
        idle();
        View root = shown().getView();
        assertEquals("Asha Verma", ((TextView) root.findViewById(R.id.textView_name)).getText().toString());
        assertEquals("VC No 02563000001", ((TextView) root.findViewById(R.id.textView_vc_no)).getText().toString());
        // Only the currency prefix is checked; the balance amount itself is not fixed by this
        // test.
        assertTrue(((TextView) root.findViewById(R.id.textView_current_balance)).getText().toString().startsWith("\u20B9 "));
        // the full month recharge (the account's total: the 349.00 pack less the 245.50 balance); a tap breaks it down
        TextView monthly = root.findViewById(R.id.textView_monthly_recharge_amount);
        assertEquals("\u20B9 103.50", monthly.getText().toString());
        monthly.performClick();
        // The breakdown is a PopupWindow, not a dialog, so it is found as the latest popup through
        // the application's shadow.
        View breakdown = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("349.00", ((TextView) breakdown.findViewById(R.id.monthlyRechargeText)).getText().toString());
        assertEquals("103.50", ((TextView) breakdown.findViewById(R.id.TextViewFullMonthRecharge)).getText().toString());
        assertEquals(View.GONE, breakdown.findViewById(R.id.LinearLayout_AwailYPWR).getVisibility()); // no pay later availed
        assertEquals(View.GONE, breakdown.findViewById(R.id.LinearLayout_PFwavier).getVisibility());

        // 10000021 availed 5 days of pay later (118.00 with its 23.60 fee in data.json): both rows show
        signedIn = false; // the next test signs 10000001 in again
        // Signing another subscriber in replaces home; the wait then covers the answers that
        // arrive after the new dashboard is placed.
        home = SignInHelper.signIn("10000021");
        until(() -> shown() instanceof HomeScreenPostLoginFragment && shown().getView() != null);
        shown().getView().findViewById(R.id.textView_monthly_recharge_amount).performClick();
        breakdown = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, breakdown.findViewById(R.id.LinearLayout_AwailYPWR).getVisibility());
        assertEquals("Already availed 5 days of Pay Later service :", ((TextView) breakdown.findViewById(R.id.TextView_Days)).getText().toString());
        // The availed row shows 94.40, which is the 118.00 less its 23.60 fee, and the waiver row
        // below shows the 23.60 on its own.
        assertEquals("\u20B994.40", ((TextView) breakdown.findViewById(R.id.TextView_Availed_YPWR_Amount)).getText().toString());
        assertEquals(View.VISIBLE, breakdown.findViewById(R.id.LinearLayout_PFwavier).getVisibility());
        assertEquals("\u20B923.60", ((TextView) breakdown.findViewById(R.id.TextView_Wavier)).getText().toString());
    }

    /** Holds while the server's answers land (about 5 s): the recharge page stays in the home's frame, with the user's pack. */
    private void staysOnTheRechargePage() throws InterruptedException {
        // The check runs on each of the 50 steps, so a late answer that swaps the recharge page
        // out fails at that step, with the fragment that replaced it in the message.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            assertTrue(String.valueOf(shown()), shown() instanceof RechargeNowFragment);
        }
        // The pack name and button label are read only after the wait, once the server's answers
        // have filled them.
        assertEquals("Family Sports Pack", ((TextView) shown().getView().findViewById(R.id.pkgName_textView)).getText().toString());
        assertEquals("Recharge", ((TextView) shown().getView().findViewById(R.id.ccard_tr)).getText().toString());
    }

    @Test
    public void drawerRechargeNowStaysOnTheRechargePage() throws Exception {
        // The drawer item is used only once the dashboard has a view, so it acts on a home that
        // has finished its first load.
        until(() -> shown() instanceof HomeScreenPostLoginFragment && shown().getView() != null);
        ((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu().performIdentifierAction(R.id.nav_frag5, 0);
        staysOnTheRechargePage();
        // no price-conflict notice in the remote config: its box (terms text and close icon) stays hidden
        assertTrue(shown().getView().findViewById(R.id.infoView).getVisibility() != View.VISIBLE);
    }

    @Test
    public void quickSettingsItemAsksToAddTheTileOnceAndTheInstructionsClose() throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu().performIdentifierAction(R.id.nav_menu_quick_settings, 0);
        // The tap must record isShown in the QuickSettingsPrefs file; with the default false, a
        // missing key fails the check.
        assertTrue(home.getSharedPreferences("QuickSettingsPrefs", Context.MODE_PRIVATE).getBoolean("isShown", false));
        // below Android 13 the item shows the instructions instead, through the call MainActivity2 makes
        TileInstructions.Companion.showDialog(home);
        // The latest dialog is the instructions box just shown; its close button must dismiss it.
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        box.findViewById(R.id.closeButton).performClick();
        assertFalse(box.isShowing());
    }

    @Test
    public void accountTypeTheAppCannotServeGetsTheExitDialogAndNoDashboard() throws Exception {
        // The old TOC is kept so finally can put it back even when an assertion or the wait fails.
        Object toc = setSubscriber("TOC", 52);
        try {
            reopen();
            // The wait is on the alert dialog rather than a fragment, since with this account type
            // no screen reaches mainFrame.
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Sorry unable to process request", shadowOf(exit).getMessage().toString());
            assertNull(shown()); // initScreen never ran (its Ok ends the process: not tapped here)
        } finally {
            setSubscriber("TOC", toc);
        }
    }

    @Test
    public void dashboardShowsTheSwitchOffDateAndATempDeactiveAccountExplainsIt() throws Exception {
        // Waits for any screen with a view; the switch-off date below is read from the unchanged
        // subscriber data.
        until(() -> shown() != null && shown().getView() != null);
        assertEquals("08-Jan-2027", ((TextView) shown().getView().findViewById(R.id.textView_next_recharge_date)).getText().toString());

        // The status changes only on the server's row, so the home shows it only after reopen
        // fetches it again; finally restores it for the tests that share the sign-in.
        Object status = setSubscriber("Status", "Temp-DeActive");
        try {
            reopen();
            until(() -> shown() instanceof HomeScreenPostLoginFragment && shown().getView() != null);
            TextView due = shown().getView().findViewById(R.id.textView_next_recharge_date);
            assertEquals("NA", due.getText().toString());
            assertEquals("NA", ((TextView) shown().getView().findViewById(R.id.textView_current_balance)).getText().toString());
            // Tapping the date in this state opens an alert whose message must be the app's own
            // Temp-DeActive string, not a fixed text.
            due.performClick();
            assertEquals(home.getString(R.string.switch_off_Temp_DeActive),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            setSubscriber("Status", status);
        }
    }

    /** An empty video list in the remote config hides the videos; the dashboard still opens. */
    @Test
    public void dashboardOpensWithAnEmptyVideoList() throws Exception {
        // JSONObject.put returns the object itself, so the value is an object holding an empty
        // videos array.
        dashboardWith("WATCHO_VIDEO_PROD", new JSONObject().put("videos", new org.json.JSONArray()),
                () -> assertEquals(View.GONE, shown().getView().findViewById(R.id.my_recycler_view).getVisibility()));
    }

    /** An interstitial banner setting without its banner object shows no banner; the dashboard still opens. */
    @Test
    public void dashboardOpensWithAnInterstitialSettingWithoutItsBanner() throws Exception {
        // The check is empty because reaching the dashboard, inside dashboardWith's wait, is the
        // assertion.
        dashboardWith("INTERSTITIAL_BANNER_PROD", new JSONObject(), () -> { });
    }

    /** Reopens the home with key set to value in the remote config, waits for the dashboard and runs check on it, then restores the config. */
    private void dashboardWith(String key, Object value, Runnable check) throws Exception {
        // Starts from LaunchTest's remote config, so only key differs from what the other tests
        // see.
        JSONObject rc = LaunchTest.remoteConfig();
        rc.put(key, value);
        LaunchTest.useRemoteConfig(rc);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 keeps the fetch below from being held back by the fetch
        // interval, so it can take the changed values.
        config.setConfigSettingsAsync(new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        try {
            // Fetched and activated before reopen, so the home starts against the changed values.
            config.fetchAndActivate();
            reopen();
            until(() -> shown() instanceof HomeScreenPostLoginFragment && shown().getView() != null);
            check.run();
        } finally {
            // Clears the remoteconfig.file property and fetches again so later tests get the
            // config without key; this runs even when the wait or check fails.
            System.clearProperty("remoteconfig.file");
            config.fetchAndActivate();
        }
    }

    /** The toolbar's refresh of a deactivated account offers a recharge instead of refreshing. */
    @Test
    public void toolbarRefreshOfADeactivatedAccountOffersARecharge() throws Exception {
        Object status = setSubscriber("Status", "DeActive");
        try {
            reopen();
            // The wait is on the stored status, so the menu item is selected only after the home
            // has saved the changed status.
            until(() -> "DeActive".equals(AppPrefs.getString(PrefKeys.subscriberStatus(), "")));
            // RoboMenuItem carries only the id, which is enough for onOptionsItemSelected to reach
            // the refresh branch.
            home.onOptionsItemSelected(new RoboMenuItem(R.id.refresh_login));
            assertEquals("Sorry, Currently subscriber is not active", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // Recharge
            // After the Recharge button, the recharge page must stay in mainFrame through every
            // later answer.
            staysOnTheRechargePage();
        } finally {
            setSubscriber("Status", status);
        }
    }

    /** Moves the end of the subscriber's box service plan this many days from today; returns the old end. */
    private static Object planEndsIn(Object days) {
        // The signed-in subscriber's plan row; BSPValidityTo holds the plan's end as text.
        Map<String, Object> plan = StubServer.find("BoxServicePlans", "SMSID", "10000001");
        // An Integer becomes the date that many days from today in dd-MMM-yyyy, with English month
        // names whatever the default locale; any other value, such as an end returned earlier, is
        // put back unchanged.
        Object to = days instanceof Integer
                ? LocalDate.now().plusDays((Integer) days).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)) : days;
        synchronized (StubServer.data()) { return plan.put("BSPValidityTo", to); }
    }

    @Test
    public void boxServicePlanNoticeShowsInItsRenewalWindowAndOpensThePlanPage() throws Exception {
        // 20 days puts the end inside the renewal window in which the server sends a message; the
        // old end is restored in finally.
        Object end = planEndsIn(20);
        try {
            reopen();
            // isShown needs the notice and all its parents to be visible, so this waits until it
            // is on screen, not only inflated.
            until(() -> shown() != null && shown().getView() != null && shown().getView().findViewById(R.id.bsp_layout).isShown());
            View notice = shown().getView().findViewById(R.id.bsp_layout);
            assertEquals("Your Box Service Plan expires in 20 days. Renew it to keep your box covered.",
                    ((TextView) notice.findViewById(R.id.tv_bsp_msg)).getText().toString());
            // The notice's update button places the plan page in mainFrame, which needs idle to
            // commit.
            notice.findViewById(R.id.tv_update).performClick();
            idle();
            assertTrue(shown() instanceof GenericWebViewFragment);

            // a plan far from its end shows no notice (the server sends no message)
            planEndsIn(200);
            reopen();
            until(() -> shown() instanceof HomeScreenPostLoginFragment && shown().getView() != null);
            // The extra idle after the dashboard appears gives the plan answer time to land, so a
            // missing notice is not just a late one.
            idle();
            assertFalse(shown().getView().findViewById(R.id.bsp_layout).isShown());
        } finally {
            planEndsIn(end);
        }
    }

    @Test
    public void dashboardTilesOpenPayLaterAndTheWatchoStorePage() throws Exception {
        until(() -> shown() != null && shown().getView() != null);
        View root = shown().getView();
        // Drops starts recorded during setUp, so each getNextStartedActivity below reads the start
        // made by the tap just before it.
        shadowOf(home).clearNextStartedActivities();
        root.findViewById(R.id.button_ypwr).performClick();
        Intent payLater = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), payLater.getComponent().getClassName());
        // The pay-later page is opened in WebViewActivity with its address in the URL extra.
        assertEquals("https://www.tvprovider.example/pay-later", payLater.getStringExtra("URL"));
        root.findViewById(R.id.imageView_watcho).performClick();
        // With no matching app installed, the tile opens the store page as a data URI.
        assertEquals("https://play.google.com/store/apps/details?id=com.watcho", shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Puts Play's test update manager, with an update waiting, where the app takes its update manager from. */
    private static AppUpdateManager useUpdateManager(AppUpdateManager manager) throws Exception {
        // Reflection swaps the private static appUpdateManager field of AppUpdateManagerHolder, so
        // the home gets manager from the holder; null works as the target because the field is
        // static.
        Field held = AppUpdateManagerHolder.class.getDeclaredField("appUpdateManager");
        held.setAccessible(true);
        // The old manager is returned so finally can put it back.
        AppUpdateManager old = (AppUpdateManager) held.get(null);
        held.set(null, manager);
        return old;
    }

    @Test
    public void flexibleUpdateShowsTheBannerThenDownloadsAndInstalls() throws Exception {
        // FakeAppUpdateManager from Play Core's testing package records update flows;
        // setUpdateAvailable(5000) offers an update with version code 5000.
        FakeAppUpdateManager play = new FakeAppUpdateManager(home);
        play.setUpdateAvailable(5000);
        AppUpdateManager old = useUpdateManager(play);
        Object end = planEndsIn(200); // no plan notice in the banner's place
        try {
            reopen(); // Remote Config says "0": flexible
            // The banner shows only once the update check has answered, so the wait is on its
            // visibility.
            until(() -> shown() != null && shown().getView() != null && shown().getView().findViewById(R.id.layout_app_update).isShown());
            shown().getView().findViewById(R.id.layout_app_update).findViewById(R.id.tv_update).performClick();
            idle();
            // The banner's update button must start the flexible flow, which shows the manager's
            // confirmation dialog.
            assertTrue(play.isConfirmationDialogVisible());
            // These calls walk the update through acceptance, download start and download end;
            // each state reaches the app on the next idle.
            play.userAcceptsUpdate();
            play.downloadStarts();
            play.downloadCompletes();
            idle();
            assertTrue(play.isInstallSplashScreenVisible()); // the app completed the downloaded update
            play.installCompletes();
            idle();
            assertEquals("0", AppPrefs.getString(PrefKeys.inAppUpdateFlag(), ""));
        } finally {
            planEndsIn(end);
            // The original manager goes back last so later tests see no update offered.
            useUpdateManager(old);
        }
    }

    @Test
    public void immediateUpdateStartsAtOnceAndCancellingItClosesTheApp() throws Exception {
        FakeAppUpdateManager play = new FakeAppUpdateManager(home);
        play.setUpdateAvailable(5000);
        AppUpdateManager old = useUpdateManager(play);
        JSONObject rc = LaunchTest.remoteConfig();
        // in_app_update_type 1 selects the immediate flow; JSONObject.put returns rc itself, so
        // the changed object is what useRemoteConfig receives.
        LaunchTest.useRemoteConfig(rc.put("in_app_update_type", "1"));
        try {
            reopen();
            // Waits until the home has started the immediate flow on the test manager.
            until(play::isImmediateFlowVisible);
            play.userRejectsUpdate();
            // userRejectsUpdate only changes the manager's state, so the cancelled result is
            // delivered to onActivityResult by hand with the home's own request code.
            shadowOf(home).callOnActivityResult(home.immediateUpdateRequestCode, Activity.RESULT_CANCELED, null);
            assertTrue(home.isFinishing());
        } finally {
            System.clearProperty("remoteconfig.file");
            // The stored update type preference is reset along with the config so later reopens in
            // this class take the flexible path.
            AppPrefs.putString(PrefKeys.inAppUpdateType(), "0");
            useUpdateManager(old);
        }
    }
}
