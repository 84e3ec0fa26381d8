/*
 * Robolectric tests of the app's web screens. Each screen is built from the extras or drawer item
 * its caller uses, and the test checks the URL or HTML loaded into its WebView. Loads are read
 * back from the WebView shadow, and link handling is checked by calling the installed
 * WebViewClient's shouldOverrideUrlLoading directly. Remote config is activated in setUp because
 * several of the expected addresses come from it.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.NotificationActivity;
import com.zenderia.infinity.activities.WebViewActivity;
import com.zenderia.infinity.activities.WebViewTextContentActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The web pages, each with the URL or text its caller passes. */
@RunWith(RobolectricTestRunner.class)
public class HomesPagesTest {
    private static final String PAGE = "https://www.tvprovider.example/offers/annual-pack";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
        FirebaseRemoteConfig.getInstance().fetchAndActivate(); // as the splash has done
    }

    /**
     * Every screen here uses the same WebView id, so one lookup serves the activities and the
     * drawer fragments.
     */
    private static WebView web(Activity a) {
        return a.findViewById(R.id.browserForProductInfoWebView);
    }

    private static String loaded(WebView w) {
        return shadowOf(w).getLastLoadedUrl();
    }

    /** Opens a drawer page of the guest home and returns the fragment's web view. */
    private MainActivity main;

    /**
     * Each call builds a fresh home and keeps it in main, so a later shadowOf(main) reads the
     * intents started by this page.
     */
    private WebView drawerPage(int itemId) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        return page.getView().findViewById(R.id.browserForProductInfoWebView);
    }

    @Test
    public void inAppBrowserLoadsTheLinkAndItsBellOpensTheInbox() {
        Intent in = new Intent(ApplicationProvider.getApplicationContext(), ActivityWebView.class)
                .putExtra("web_url", PAGE).putExtra("fromWhereLinkType", "URL");
        ActivityWebView a = Robolectric.buildActivity(ActivityWebView.class, in).setup().get();
        // The link is loaded with an added query, so the check is on the prefix PAGE +
        // "?Link=Internal&param=".
        assertTrue(loaded(web(a)), loaded(web(a)).startsWith(PAGE + "?Link=Internal&param="));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.notification));
        assertEquals(NotificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageLinksHandOffPhoneAndPaymentAppsAndStayOnHttps() {
        // Only LinkType is given, with no web_url, and the screen still sets up its WebView
        // client.
        ActivityWebView a = Robolectric.buildActivity(ActivityWebView.class,
                new Intent().putExtra("LinkType", PAGE)).setup().get();
        WebView w = web(a);
        WebViewClient client = shadowOf(w).getWebViewClient();
        // Returning true for a tel: link means the WebView does not load it, and a dial intent
        // with the same number is started instead.
        assertTrue(client.shouldOverrideUrlLoading(w, "tel:1800000000"));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1800000000", dial.getDataString());
        // A upi: link is passed unchanged as the data of a started intent, leaving the choice of
        // payment app to the system.
        assertTrue(client.shouldOverrideUrlLoading(w, "upi://pay?pa=provider@bank"));
        assertEquals("upi://pay?pa=provider@bank", shadowOf(a).getNextStartedActivity().getDataString());
        // The return value is not checked. The plain-http link is loaded in the same view with the
        // scheme changed to https.
        client.shouldOverrideUrlLoading(w, "http://www.tvprovider.example/help");
        assertEquals("https://www.tvprovider.example/help", loaded(w));
    }

    @Test
    public void homeInfoPagesOpenTheirConfiguredAddressInTheHomeFrame() {
        // Each drawer page loads an address that starts with its remote-config value. The second
        // call replaces main.
        assertTrue(loaded(drawerPage(R.id.nav_frag8)).startsWith(FirebaseRemoteConfig.getInstance().getString("TRAI_TARIFF_PROD")));
        assertTrue(loaded(drawerPage(R.id.nav_subscription_plan)).startsWith(FirebaseRemoteConfig.getInstance().getString("SUBSCRIPTION_PLAN_URL_PROD")));
    }

    @Test
    public void simplePageLoadsTheGivenUrl() {
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("URL", FirebaseRemoteConfig.getInstance().getString("ALACARTE_ONE_CLICK_PROD"))
                        .putExtra("isWithSource", true)).setup().get();
        // The loaded address must start with the configured one-click value.
        assertTrue(loaded(web(a)), loaded(web(a)).startsWith("https://www.tvprovider.example/offers/cricket"));
        Dialog loading = ShadowDialog.getLatestDialog(); // the loading dialog's title is the title given
        assertEquals("Please Wait!!!", ((TextView) loading.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void noticeShowsItsTitleAndTextOrUrl() {
        WebViewTextContentActivity text = Robolectric.buildActivity(WebViewTextContentActivity.class,
                new Intent().putExtra("title", "Software update").putExtra("webContent", "<p>Update soon</p>")).setup().get();
        assertEquals("Software update", ((TextView) text.findViewById(R.id.titleText)).getText().toString());
        // The HTML is handed to loadDataWithBaseURL exactly as passed, not wrapped or changed.
        assertEquals("<p>Update soon</p>", shadowOf(web(text)).getLastLoadDataWithBaseURL().data);
        // an address without a scheme is opened over https; no title gives the app's name
        WebViewTextContentActivity url = Robolectric.buildActivity(WebViewTextContentActivity.class,
                new Intent().putExtra("isUrlEnabled", true).putExtra("url", "www.tvprovider.example/help/os-update")).setup().get();
        assertEquals("https://www.tvprovider.example/help/os-update", loaded(web(url)));
        assertEquals("Infinity App", ((TextView) url.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void privacyPolicyLoadsItsPageAndDialsPhoneLinks() {
        WebView w = drawerPage(R.id.nav_frag10);
        assertTrue(loaded(w), loaded(w).startsWith(FirebaseRemoteConfig.getInstance().getString("PRIVACY_POLICY_PROD")));
        // Intents started while the drawer page was opening are cleared, so the next one read
        // comes from the tel: link.
        shadowOf(main).clearNextStartedActivities();
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "tel:1800000000"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
    }
}
