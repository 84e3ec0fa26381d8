/*
 * Robolectric tests of the splash prompt shown when Remote Config's OS_UPDATE_PROD entry requires
 * a newer Android than the device runs. prompt writes an edited config copy, builds the splash and
 * returns its showing dialog, keeping the edited entry in os and the activity in splash. details
 * reads both fields, so it must come after prompt. tearDown clears the config property so it does
 * not carry into later tests.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.activities.WebViewTextContentActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Remote Config asks for a newer Android than the device's; the prompt, its text page and the forced close. */
@RunWith(RobolectricTestRunner.class)
public class OsUpdatePromptTest {
    private JSONObject os;
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        LaunchTest.onWifi(androidx.test.core.app.ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.file");
    }

    /** Starts the splash with OS_UPDATE_PROD asking for SDK 36 and returns the prompt it shows. */
    private Dialog prompt(boolean forced, boolean urlEnabled) throws Exception {
        JSONObject rc = LaunchTest.remoteConfig();
        // getJSONObject returns the entry held inside rc and each put returns that same object, so
        // the edits land in rc before it is written out, and os keeps them for the checks.
        os = rc.getJSONObject("OS_UPDATE_PROD").put("supportedOsVersion", 36).put("isForced", forced).put("isUrlEnabled", urlEnabled);
        LaunchTest.useRemoteConfig(rc);
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // A single idle is enough here: the tests expect the prompt without waiting on background
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /** Taps Details, checks the page's extras and opens the page from them. */
    private WebView details(Dialog d) {
        d.findViewById(R.id.secondaryButton).performClick();
        // Details is expected to start the text page from the splash itself.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewTextContentActivity.class.getName(), page.getComponent().getClassName());
        WebViewTextContentActivity a = Robolectric.buildActivity(WebViewTextContentActivity.class, page).setup().get();
        assertEquals(os.optString("title"), ((TextView) a.findViewById(R.id.titleText)).getText().toString());
        return a.findViewById(R.id.browserForProductInfoWebView);
    }

    @Test
    public void oldAndroidPromptOpensTheUrlPageThenContinuesToTheHome() throws Exception {
        Dialog d = prompt(false, true);
        // The non-forced message is a format string with the device's Android release filled in.
        assertEquals(String.format(os.getString("nonForcedOsVersionMsg"), Build.VERSION.RELEASE),
                ((TextView) d.findViewById(R.id.messageText)).getText().toString());
        assertEquals(os.getString("url"), shadowOf(details(d)).getLastLoadedUrl());
        // A non-forced Details leaves the splash open to continue.
        assertFalse(splash.isFinishing());

        d.findViewById(R.id.primaryButton).performClick();
        assertFalse(d.isShowing());
        assertEquals(MainActivity.class.getName(), LaunchTest.runUntilNext(splash, 15).getComponent().getClassName());
    }

    @Test
    public void forcedPromptHasNoContinueAndDetailsShowsTheTextThenClosesTheApp() throws Exception {
        Dialog d = prompt(true, false);
        assertEquals(View.GONE, d.findViewById(R.id.primaryButton).getVisibility());
        assertEquals(os.getString("forcedOsVersionMsg"), ((TextView) d.findViewById(R.id.messageText)).getText().toString());
        // With the URL off, the page loads webContent as data instead of a URL.
        assertEquals(os.getString("webContent"), shadowOf(details(d)).getLastLoadDataWithBaseURL().data);
        // In the forced case Details also finishes the splash and dismisses the prompt.
        assertTrue(splash.isFinishing());
        assertFalse(d.isShowing());
    }
}
