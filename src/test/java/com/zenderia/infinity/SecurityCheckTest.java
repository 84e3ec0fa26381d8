/*
 * Checks that the app's integrity check blocks the user once Remote Config turns it on, first on
 * the splash and then when another screen resumes. setUp starts and resets the stub server, fakes
 * Wi-Fi and installs a copy of the test Remote Config with INTEGRITY_CHECK_PROD set to true. It
 * also keeps that copy's error-case object, so the URL and text the alert leads to are compared
 * with the exact values the app receives. Each test opens a screen, polls with awaitAlert until
 * the titled alert shows, and then presses one of its buttons. tearDown removes the config file
 * property and clears the stored tamper flag so that later tests do not start blocked.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.activities.WebViewTextContentActivity;
import com.zenderia.infinity.utils.AppPreferences;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubserver.StubServer;

/**
 * The security checks with Remote Config INTEGRITY_CHECK_PROD on. Robolectric's device is neither rooted nor an
 * emulator to the app's checks, but the APK is not signed with the release certificate, so the signature
 * (tamper) check blocks with 305: on the splash, and on every other screen's resume.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCheckTest {
    /**
     * awaitAlert matches on this title, so any other dialog that is showing at the time does not
     * count as the block.
     */
    private static final String TITLE = "Attention: App Restricted due to Security Risk";
    /**
     * This is the message the tamper case shows, and both tests compare the alert's text with it.
     */
    private static final String TAMPERED = "Due to security reason,You are not allow to use this application in this device.";
    private Context ctx;
    /**
     * This is read from the same JSONObject that is handed to the app, so the expected URL and web
     * content are the values the app sees.
     */
    private JSONObject errorCases;

    @Before
    public void setUp() throws Exception {
        ctx = ApplicationProvider.getApplicationContext();
        StubServer.start();
        StubServer.reset();
        LaunchTest.onWifi(ctx);
        JSONObject rc = LaunchTest.remoteConfig();
        // Without this flag the check does not block, and awaitAlert would return null in both
        // tests.
        rc.put("INTEGRITY_CHECK_PROD", true);
        errorCases = rc.getJSONObject("TEMPER_CHECK_ERROR_CASE_JSON_PROD");
        LaunchTest.useRemoteConfig(rc);
    }

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.file");
        // The splash test leaves this flag set in the shared preference store, and clearing it
        // here keeps the next test from being blocked on resume.
        AppPreferences.getInstanceFor(ctx).setTemperCheckStatus(false);
    }

    /** Runs the main looper and the app's background threads until the blocking alert shows. */
    private static AlertDialog awaitAlert(int seconds) throws InterruptedException {
        // The loop runs seconds * 10 rounds of 100 ms each, so awaitAlert(8) makes at most 80
        // rounds: about 8 s of looper time plus 8 s of real sleep.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.isShowing() && TITLE.equals(shadowOf(d).getTitle().toString())) return d;
            // Idling only advances the main looper's clock, so this real sleep is what gives the
            // app's background threads time to finish the check.
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void splashStopsAtTheBlockingAlertAndViewMoreLeavesTheApp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        AlertDialog alert = awaitAlert(8);
        assertNotNull(alert);
        assertEquals(TAMPERED, shadowOf(alert).getMessage().toString());
        // A null from runUntilNext within 2 s shows that the blocked splash never went on to its
        // next screen.
        assertNull(LaunchTest.runUntilNext(splash, 2));
        // The splash stores the tamper result, and the resume test presets this same flag to get
        // the block without running the splash.
        assertTrue(AppPreferences.getInstanceFor(ctx).isTemperCheckStatus());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // "View more" (code 305: tampered)
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewTextContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(errorCases.getString("urlTempered"), page.getStringExtra("url"));
        assertEquals(errorCases.getString("webContentTempered"), page.getStringExtra("webContent"));
        assertTrue(splash.isFinishing());

        // The page the user lands on loads the remote-config URL for that code.
        Activity text = Robolectric.buildActivity(WebViewTextContentActivity.class, page).setup().get();
        WebView web = text.findViewById(R.id.browserForProductInfoWebView);
        assertEquals(errorCases.getString("urlTempered"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void resumedScreenIsBlockedWhenTheCheckIsOnAndCloseEndsTheApp() throws Exception {
        // This presets the flag the splash would store, so MainActivity blocks on resume by
        // itself.
        AppPreferences.getInstanceFor(ctx).setTemperCheckStatus(true);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog alert = awaitAlert(8);
        assertNotNull(alert);
        assertEquals(TAMPERED, shadowOf(alert).getMessage().toString());
        // Showing the alert does not finish the screen; only the Close button below does.
        assertFalse(home.isFinishing());

        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // "Close"
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertTrue(home.isFinishing());
    }
}
