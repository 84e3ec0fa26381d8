/*
 * Tests the guest home activity under Robolectric: setUp resets StubServer, sets Wi-Fi, activates
 * the remote config and builds MainActivity, and the tests then tap drawer items and dashboard
 * views. Results are read either as the fragment in mainFrame or as the next activity start the
 * activity's shadow recorded. pick taps a drawer item, runs the main looper and returns the start
 * it caused, or null when the item only swapped a fragment. One test rebuilds the home from a
 * remote config missing one entry and clears the property in finally; another calls the recharge
 * fragment's private method by reflection with a parsed answer.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.activities.CustomerDetailActivity;
import com.zenderia.infinity.activities.GenericWebViewFragment;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.activities.WatchoCouponActivity;
import com.zenderia.infinity.api.models.GetSubscriberBasicInfoApiResponse;
import com.zenderia.infinity.fragments.HomeScreenFragment;
import com.zenderia.infinity.fragments.PreLoginRechargeNowFragment;
import com.zenderia.infinity.fragments.PrivacyPolicyFragment;
import java.lang.reflect.Method;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The guest's home, its drawer and its dashboard. */
@RunWith(RobolectricTestRunner.class)
public class HomesTest {
    /**
     * Built fresh in every setUp, so no state of one test's activity reaches the next.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        StubServer.start();
        // Every test resets the server, unlike the signed-in tests, which keep one sign-in per
        // class.
        StubServer.reset();
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
        FirebaseRemoteConfig.getInstance().fetchAndActivate(); // as the splash has done
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(main).clearNextStartedActivities(); // the home asks a guest to sign in first
    }

    private static void idle() {
        // idle runs only tasks already due on the main looper; it neither advances time nor waits
        // for other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    private Intent pick(int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
        // Returns null when the item only replaced the fragment; each call consumes the start it
        // returns.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerItemsAreLabelledAndOpenWhatTheyName() {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) assertFalse(item.getTitle().toString(), item.getTitle().toString().startsWith("Nav"));
        }
        pick(R.id.nav_frag10);
        assertTrue(shown() instanceof PrivacyPolicyFragment);
        pick(R.id.nav_frag21);
        // The expected address is read from the same activated config, so the check holds for
        // whatever LCN_PROD is set to.
        assertEquals(FirebaseRemoteConfig.getInstance().getString("LCN_PROD"), shown().getArguments().getString("web_url"));
        assertTrue(shown() instanceof GenericWebViewFragment);
        assertEquals(SignInActivity.class.getName(), pick(R.id.nav_frag6).getComponent().getClassName());
        assertEquals(WatchoCouponActivity.class.getName(), pick(R.id.nav_WatchoCoupons).getComponent().getClassName());
        // no Watcho app on the device: its store page
        assertEquals("https://play.google.com/store/apps/details?id=com.watcho", pick(R.id.nav_Watcho).getDataString());
        // Only the mailto scheme of the email intent's data is checked, not the address or
        // subject.
        assertTrue(pick(R.id.nav_fragemail).getDataString().startsWith("mailto:"));
    }

    @Test
    public void drawerPagesWithoutAnAddressAreHidden() throws Exception {
        org.json.JSONObject rc = LaunchTest.remoteConfig();
        // Only MAGIC_STICK_URL_PROD is removed, so its item must hide while nav_frag21, whose
        // address remains, stays visible.
        rc.remove("MAGIC_STICK_URL_PROD");
        LaunchTest.useRemoteConfig(rc);
        try {
            FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                    new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
            // A second MainActivity is built after the fetch so its drawer is set up from the
            // changed config; the one from setUp was built before the change.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            Menu menu = ((NavigationView) again.findViewById(R.id.nav_view)).getMenu();
            assertFalse(menu.findItem(R.id.nav_magic_stick).isVisible());
            assertTrue(menu.findItem(R.id.nav_frag21).isVisible());
        } finally {
            // Clears the property in finally so later tests read the full config; the next setUp
            // fetches and activates it again.
            System.clearProperty("remoteconfig.file");
        }
    }

    @Test
    public void dashboardTilesAndBannersOpenTheirTargets() {
        View root = shown().getView();
        assertTrue(shown() instanceof HomeScreenFragment);
        // the guest sees no account footer and no text the layout made from ids
        assertEquals(View.GONE, root.findViewById(R.id.footer_textView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.userDetailsCard).getVisibility());
        assertEquals("Offers and prices are subject to terms and conditions.",
                ((TextView) root.findViewById(R.id.termsText)).getText().toString());

        // the first banner of HOME_BANNER_PROD opens its page in the app's browser
        ViewPager pager = root.findViewById(R.id.viewpager1);
        // getChildAt(0) is the first page the pager has laid out; tapping its image must start
        // ActivityWebView with the banner's link in web_url.
        pager.getChildAt(0).findViewById(R.id.img_pager_item).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.tvprovider.example/offers/annual-pack", page.getStringExtra("web_url"));

        root.findViewById(R.id.imageView_watcho).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.watcho", shadowOf(main).getNextStartedActivity().getDataString());

        // The instant recharge action swaps the guest recharge fragment into mainFrame; idle
        // commits it.
        root.findViewById(R.id.actionRechargeInstant).performClick();
        idle();
        assertTrue(shown() instanceof PreLoginRechargeNowFragment);
    }

    @Test
    public void instantRechargeOpensTheDetailOfASubscriberWithoutContactDetails() throws Exception {
        shown().getView().findViewById(R.id.actionRechargeInstant).performClick();
        idle();
        // the subscriber info's answer for a connection whose record has no Communication block
        GetSubscriberBasicInfoApiResponse info = new Gson().fromJson("{\"ResultType\":0,\"ResultCode\":0,\"Result\":{"
                + "\"SMSID\":10000001,\"SubscriberName\":\"Asha Verma\",\"D2HCustomerID\":50000001,\"StatusName\":\"Active\","
                + "\"Account\":{\"AccountBalance\":120,\"MinimumRechargeAmount\":50,\"TotalRechargeAmount\":179},"
                + "\"IDU\":{\"STBNo\":\"STB0001\",\"VCNo\":\"02563000001\"},"
                + "\"SubscriberPackages\":{\"SMSID\":10000001,\"VCNO\":\"02563000001\",\"Packages\":[{\"PackageID\":101,"
                + "\"PackageName\":\"Value Pack\",\"PriceWithTax\":299,\"AddonType\":\"BP\",\"ParentChild\":\"P\",\"PackageVCNo\":\"02563000001\"}]}}}",
                GetSubscriberBasicInfoApiResponse.class);
        // openCustomerDetail is private, so getDeclaredMethod and setAccessible reach it, and
        // invoke hands it the parsed answer as if the server had sent it; an exception inside
        // reaches the test wrapped in InvocationTargetException.
        Method open = PreLoginRechargeNowFragment.class.getDeclaredMethod("openCustomerDetail", GetSubscriberBasicInfoApiResponse.class);
        open.setAccessible(true);
        open.invoke(shown(), info);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
