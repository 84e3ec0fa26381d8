/*
 * Covers the drawer pages a guest sees on MainActivity before signing in: consumer corner,
 * customer care, the regulatory web pages and the channel-number download. setUp starts and resets
 * the stub server, fakes Wi-Fi, activates Remote Config and builds the home. Each test then picks
 * a drawer item through NewConnectionTest.drawer and inspects what it opens. shown reads the
 * fragment in R.id.mainFrame after idling, and pageLoaded reads the last URL its WebView loaded.
 * Screens that are started are read back through started, and the PDF viewer through
 * SelfHelpTest.viewerOpened, which keeps idling while a download finishes on another thread.
 */
package com.zenderia.infinity;

import static com.zenderia.infinity.NewConnectionTest.drawer;
import static com.zenderia.infinity.NewConnectionTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.activities.ConsumerCornerLinkActivity;
import com.zenderia.infinity.activities.GenericWebViewFragment;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.fragments.ConsumerCornerFragment;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Pre-login drawer pages: consumer corner, customer care, regulatory pages and the channel list. */
@RunWith(RobolectricTestRunner.class)
public class SelfHelpGuestTest {
    private MainActivity home;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Context ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
        // The home is built directly, without the splash, so the stub's Remote Config values must
        // be activated here before any page reads them.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();  // as the splash does at start
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Idling first commits the fragment transaction that a drawer tap or a click has posted;
        // without it the previous fragment would still be returned.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    private String pageLoaded() {
        // This assumes the shown fragment's layout holds the product-info WebView, which the
        // web-backed drawer pages use.
        WebView web = shown().getView().findViewById(R.id.browserForProductInfoWebView);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void consumerCornerItemOpensItsPage() throws Exception {
        drawer(home, R.id.nav_frag17);
        assertTrue(shown() instanceof ConsumerCornerFragment);
        ListView list = shown().getView().findViewById(R.id.dealer_listView);
        // The home entry (id 1) is left out of the list.
        assertEquals(3, list.getAdapter().getCount());
        @SuppressWarnings("unchecked")
        ArrayList<String> first = (ArrayList<String>) list.getAdapter().getItem(0);
        // Each row is a list of strings whose index 1 holds the title shown.
        assertEquals("Manual of practice", first.get(1));
        list.performItemClick(null, 0, 0);
        // The tap starts ConsumerCornerLinkActivity, which is then built from that intent so the
        // URL it loads can be checked.
        Intent page = started(home, ConsumerCornerLinkActivity.class, 1);
        ConsumerCornerLinkActivity link = Robolectric.buildActivity(ConsumerCornerLinkActivity.class, page).setup().get();
        WebView web = link.findViewById(R.id.browserForProductInfoWebView);
        assertEquals("https://www.tvprovider.example/consumer/manual-of-practice", shadowOf(web).getLastLoadedUrl());

        // The channel price list is downloaded and handed to a PDF viewer on the guest home too.
        list.performItemClick(null, 1, 1);
        // viewerOpened polls for an ACTION_VIEW intent while the download runs, and gives null if
        // none appears.
        Intent pdf = SelfHelpTest.viewerOpened(home);
        assertNotNull("the price list was not opened", pdf);
        assertEquals("application/pdf", pdf.getType());

        // Own pack asks a guest to log in first.
        shown().getView().findViewById(R.id.ownPack).performClick();
        // For a guest, own pack starts the login dialog instead of the pack screen.
        assertNotNull(started(home, LoginDialogActivity.class, 1));
    }

    @Test
    public void customerCareDialsCallsBackAndOpensTheSite() throws Exception {
        drawer(home, R.id.nav_frag7);
        TextView phone = shown().getView().findViewById(R.id.phone_tv);
        // The phone number shown is the customer-care number from the stub configuration.
        assertEquals("01234567890", phone.getText().toString());
        phone.performClick();
        // Tapping the number starts a dial intent carrying a tel: URI, not a direct call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234567890", dial.getDataString());

        shown().getView().findViewById(R.id.website_tv).performClick();
        assertEquals("https://www.tvprovider.example/contact", shadowOf(home).getNextStartedActivity().getDataString());

        shown().getView().findViewById(R.id.cardviewMissedCall).performClick();
        assertTrue(shown() instanceof GenericWebViewFragment);
        // Only the prefix is compared, so anything the app appends to the configured URL does not
        // affect the check.
        assertTrue(pageLoaded().startsWith("https://www.tvprovider.example/missed-call"));
    }

    @Test
    public void regulatoryPagesOpenAndTheChannelListDownloads() throws Exception {
        drawer(home, R.id.nav_frag20);
        // nav_frag20 and nav_frag8 each swap in a web page, and pageLoaded reads whichever page is
        // shown at the time.
        assertTrue(pageLoaded().startsWith("https://www.tvprovider.example/nodal-officer"));
        drawer(home, R.id.nav_frag8);
        assertTrue(pageLoaded().startsWith("https://www.tvprovider.example/tariff-order"));

        drawer(home, R.id.nav_frag21);
        assertTrue(pageLoaded().startsWith("https://www.tvprovider.example/channel-numbers"));
        WebView web = shown().getView().findViewById(R.id.browserForProductInfoWebView);
        // The page's own download listener is called directly, as the WebView does for a file
        // link; the size and the empty user agent and disposition are arbitrary.
        shadowOf(web).getDownloadListener().onDownloadStart("https://www.tvprovider.example/channel-numbers/lcn.pdf", "", "", "application/pdf", 1000);
        DownloadManager dm = home.getSystemService(DownloadManager.class);
        // One request reaching the platform DownloadManager shows that the listener queued the
        // file instead of loading it in the page.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
    }
}
