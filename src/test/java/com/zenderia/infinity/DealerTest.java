/*
 * Drives the dealer locator through Robolectric against a stub server. Each test starts as a guest
 * (setUp drops any earlier session) and opens the recharge-counters page from a drawer. It then
 * types a PIN code into the page's prompt dialog and checks the dealer list or the no-data
 * message. The guest path goes splash, pre-login home, then drawer item, while the signed-in path
 * starts from a signed-in home and its own drawer. Clicking a listed dealer must start
 * Dealer_info, whose screen is then built from that intent to check the details and the directions
 * intent.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.navigation.NavigationView;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Finding a recharge counter by PIN code (pre-login drawer) and a dealer's details and directions. */
@RunWith(RobolectricTestRunner.class)
public class DealerTest {
    /**
     * Application context, used to set the network state and to reach the package manager where
     * the maps activity is registered.
     */
    private Context ctx;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
        SignInHelper.dropEarlierSession(); // a guest's start, whichever test signed in before
    }

    /** Opens "Recharge counters" from the guest home's drawer and searches the PIN code. */
    private MainActivity search(String pin) throws Exception {
        return search(guestDrawer(R.id.nav_frag5), pin);
    }

    /** Types the PIN code into the page's prompt and waits for its list or message. */
    private static <A extends Activity> A search(A home, String pin) throws Exception {
        // Picks the last shown dialog that contains the input field; if none is shown, prompt
        // stays null and the next step throws NullPointerException, so the page must already have
        // opened its prompt.
        android.app.Dialog prompt = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.etInputField) != null) prompt = d;
        ((EditText) prompt.findViewById(R.id.etInputField)).setText(pin);
        prompt.findViewById(R.id.actionPositive).performClick();
        RecyclerView list = home.findViewById(R.id.recyclerViewDealers);
        // The wait ends on either outcome: an adapter set on the list for a PIN code with dealers,
        // or a toast for one without, which pinCodeWithoutDealersShowsNoData depends on.
        RechargeTest.settleUntil(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null, 20);
        return home;
    }

    /** A guest's start (the splash leads to the pre-login home), then the given drawer item; what the home started before is passed over. */
    static MainActivity guestDrawer(int item) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = LaunchTest.runUntilNext(splash, 15);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Calls the activity's navigation listener directly with the menu item instead of tapping
        // inside the drawer.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        RechargeTest.settle(3);
        // getNextStartedActivity removes one queued intent per call, so this empties the queue and
        // later checks see only the intent that the dealer click starts.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        return home;
    }

    /**
     * Measures and lays out the view tree at exactly 1080 by 1920 pixels; RecyclerView creates its
     * item views only during layout, so without this getChildAt returns null.
     */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pinCodeListsItsDealersAndOneShowsDirections() throws Exception {
        MainActivity home = search("110001");
        RecyclerView dealers = home.findViewById(R.id.recyclerViewDealers);
        // The stub answers PIN code 110001 with two dealers; the first one is opened below.
        assertEquals(2, dealers.getAdapter().getItemCount());
        layOut(home.findViewById(android.R.id.content));
        dealers.getChildAt(0).performClick();
        Intent info = RechargeTest.nextOf(home, Dealer_info.class, 2);
        assertEquals(Dealer_info.class.getName(), info.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(Dealer_info.class, info).setup().get();
        assertEquals("Sharma Electronics", ((TextView) details.findViewById(R.id.storeName_textView)).getText().toString());
        assertEquals("12 Market Road, Sector 4, New Delhi, Delhi, 110001",
                ((TextView) details.findViewById(R.id.store_address_textView)).getText().toString());
        // a maps app is installed: directions open there, to the dealer's coordinates
        android.content.ComponentName mapsApp = new android.content.ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // The filter matches VIEW intents with an http URI, so the directions intent resolves to
        // the registered maps activity rather than finding no handler.
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(mapsApp);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(mapsApp, filter);
        details.findViewById(R.id.location_imageView).performClick();
        Intent directions = shadowOf(details).getNextStartedActivity();
        // The destination is passed as latitude,longitude in the daddr query parameter.
        assertEquals("28.6315,77.2167", directions.getData().getQueryParameter("daddr"));
    }

    @Test
    public void signedInRechargeCountersListTheDealersOfAPinCodeAndOpenOne() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        ((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu().performIdentifierAction(R.id.nav_frag6, 0);
        RechargeTest.settle(3);
        RecyclerView dealers = search(home, "110001").findViewById(R.id.recyclerViewDealers);
        assertEquals(2, dealers.getAdapter().getItemCount());
        layOut(home.findViewById(android.R.id.content));
        // The second row this time, so the intent must carry that dealer, not the first, in its
        // store_det extra.
        dealers.getChildAt(1).performClick();
        Intent info = RechargeTest.nextOf(home, Dealer_info.class, 2);
        assertEquals("City Dish Point", ((RechargeDealerLocatorByPinCodeApiResponse.Datum) info.getParcelableExtra("store_det")).getDealerName());
    }

    /**
     * A fixed screen size and density for this test, under which the no-data text must lay out
     * with a nonzero height.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void pinCodeWithoutDealersShowsNoData() throws Exception {
        MainActivity home = search("999999");
        assertEquals(View.GONE, home.findViewById(R.id.recyclerViewDealers).getVisibility());
        // The toast ends with a period; the page's own text below does not.
        assertEquals("No dealers found.", ShadowToast.getTextOfLatestToast());
        // One more settle lets the page lay out tvNoData before its visibility and height are
        // checked.
        RechargeTest.settle(1);
        TextView noData = home.findViewById(R.id.tvNoData);
        assertTrue(noData.isShown() && noData.getHeight() > 0);
        assertEquals("No dealers found", noData.getText().toString());
    }
}
