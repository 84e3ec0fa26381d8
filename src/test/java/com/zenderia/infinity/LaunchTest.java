/*
 * Robolectric tests that start SplashActivity from a launcher or view intent and check where it
 * routes or which update dialog it shows. setUp resets StubServer and gives the active network
 * Wi-Fi before each test, and the version tests edit an AppVersions row before building the
 * splash. Since the app's work runs off the main thread, runUntilNext alternates looper time with
 * real sleeps until a started activity appears. It and the other static helpers are also called by
 * the other test classes.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.activities.WebViewActivity;
import com.zenderia.infinity.fragments.HomeScreenFragment;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubserver.StubServer;

/** The launch jobs: splash routing for a guest, update prompt, deep links. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Context ctx;

    @Before
    public void setUp() {
        StubServer.start();
        // Reset runs in every setUp, so row edits such as CurrentVersion are each time made on top
        // of a reset server.
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        onWifi(ctx);
    }

    /** The device is on Wi-Fi (the splash stops at "no internet" otherwise). */
    public static void onWifi(Context ctx) {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper and the app's background threads until the activity starts another one. */
    public static Intent runUntilNext(Activity a, int seconds) throws InterruptedException {
        // Each pass moves the looper clock 100 ms and sleeps 100 ms, so seconds=15 gives 150
        // passes and at least 15 s of wall time before null.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(a).getNextStartedActivity();
            // getNextStartedActivity removes what it returns, so an implicit intent with no
            // component is dropped here and the wait goes on.
            if (started != null && started.getComponent() != null) return started;
            // The real sleep gives the app's background threads time to finish their StubServer
            // calls and post back to the looper.
            Thread.sleep(100);
        }
        // The update-prompt tests assert this null: the splash must stay on its dialog.
        return null;
    }

    /** The remote-config data file as the console would hold it, to change in a test. */
    public static JSONObject remoteConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/remote-config.json")), StandardCharsets.UTF_8));
    }

    /** Points the Remote Config stand-in at a temp copy holding rc (clear "remoteconfig.file" after the test). */
    public static void useRemoteConfig(JSONObject rc) throws Exception {
        File f = File.createTempFile("remote-config", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), rc.toString().getBytes(StandardCharsets.UTF_8));
        // The property is process-wide, so OsUpdatePromptTest clears it in tearDown and
        // ratingWithoutItsQuestionsCloses clears it right after its fetch.
        System.setProperty("remoteconfig.file", f.getPath());
    }

    private Intent splash(Intent intent) throws InterruptedException {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return runUntilNext(a, 15);
    }

    @Test
    public void guestStartReachesPreLoginHome() throws Exception {
        Intent next = splash(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The home is built from the intent the splash started, so any extras the splash set on it
        // reach MainActivity.
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof HomeScreenFragment);
        // No push token yet: the registration fails, and the guest is let on and not asked again.
        assertTrue(AppPrefs.getBooleanObject(PrefKeys.guestDeviceRegistered(), false));
    }

    @Test
    public void newerServerVersionShowsTheUpdatePrompt() throws Exception {
        Map<String, Object> app = StubServer.find("AppVersions", "AppType", "19");
        // CurrentVersion gets a value the test takes as newer than the app's, and the edit holds
        // the StubServer.data() monitor.
        synchronized (StubServer.data()) { app.put("CurrentVersion", "4.7.0"); }
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Null over 8 s means the splash stayed on the prompt instead of routing on.
        assertEquals(null, runUntilNext(a, 8));
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        TextView message = prompt.findViewById(R.id.updateMsg);
        assertEquals(String.valueOf(app.get("Message")), message.getText().toString());
    }

    @Test
    public void versionBelowTheServersMinimumForcesTheUpdate() throws Exception {
        Map<String, Object> app = StubServer.find("AppVersions", "AppType", "19");
        // Raising MinVersion as well should turn the same dialog into its forced variant, with
        // ForceMessage as its text.
        synchronized (StubServer.data()) { app.put("MinVersion", "4.7.0"); app.put("CurrentVersion", "4.8.0"); }
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals(null, runUntilNext(a, 8));
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(android.view.View.VISIBLE, prompt.findViewById(R.id.updateBtn2).getVisibility());
        assertEquals(android.view.View.GONE, prompt.findViewById(R.id.ly_update_btn).getVisibility());
        // isShown is false when the view or any ancestor is not visible, so these hold whether the
        // buttons are hidden themselves or sit inside the gone ly_update_btn.
        assertFalse(prompt.findViewById(R.id.cancel_button).isShown());
        assertFalse(prompt.findViewById(R.id.updateBtn).isShown());
        assertEquals(String.valueOf(app.get("ForceMessage")), ((TextView) prompt.findViewById(R.id.updateMsg)).getText().toString());
    }

    @Test
    public void matchedDeepLinkIsStoredForTheHome() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tvprovider.example/offers/quick-recharge"));
        Intent next = splash(link);
        // The route is the link's last path segment, while the deep-link key keeps the whole URL.
        assertEquals("quick-recharge", AppPrefs.getString(PrefKeys.redirectRouteKey(), ""));
        assertEquals(link.getData().toString(), AppPrefs.getString(PrefKeys.deepLinkKey(), ""));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A key in the next-to-last part routes too, but keeps no link.
        splash(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tvprovider.example/manage-pack/hd")));
        // The next-to-last segment manage-pack maps to the route myaccount/manage-pack.
        assertEquals("myaccount/manage-pack", AppPrefs.getString(PrefKeys.redirectRouteKey(), ""));
        // Still the first link: the second start left the deep-link key as it was.
        assertEquals(link.getData().toString(), AppPrefs.getString(PrefKeys.deepLinkKey(), ""));
    }

    @Test
    public void unmatchedDeepLinkOpensTheWebPage() throws Exception {
        String url = "https://www.tvprovider.example/help/contact-us";
        Intent next = splash(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // With no route matched, the splash hands the full URL to WebViewActivity in its URL
        // extra.
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("URL"));
    }
}
