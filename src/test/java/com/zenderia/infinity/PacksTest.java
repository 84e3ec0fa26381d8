package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.devsmart.android.ui.HorizontalListView;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import stubserver.StubServer;
import zenderia.utilities.LocalDataStore;

/** Packs: the pack screen, channels of a pack, upgrade and downgrade, channels gained and lost, add-ons. */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
    }

    /** Runs the main looper and the app's background threads until cond holds. */
    static void until(BooleanSupplier cond, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return;
            Thread.sleep(100);
        }
        fail("timed out");
    }

    /** Every text shown under v (its own views and their children), to look for a result. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static String shown(Activity a) { return String.join("|", texts(a.getWindow().getDecorView())); }

    /** The rooms the login refresh keeps for customer 3000000001 (one room, Value Sports). */
    static final String ROOMS = "[{\"SmartCard\":{\"Number\":\"02563000001\"},\"RoomName\":\"Living Room\","
            + "\"SetTopBox\":{\"TechnicalProductName\":\"HD Box\"},\"CommercialProductList\":[{\"CategoryId\":\"1\","
            + "\"CommercialProductId\":\"1001\",\"CommercialProductName\":\"Value Sports\",\"Price\":\"250\"}]}]";

    /** A signed-in customer as the login refresh leaves the app: customer id and rooms. */
    void signedIn(String customerId, String rooms) {
        AppPrefs.putString(PrefKeys.customerId(), customerId);
        AppPrefs.putString(PrefKeys.currentPackageId(), "1001");
        new LocalDataStore(ctx).setRoomList(rooms);
    }

    MainActivity2 openFromDrawer(int itemId) {
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps a view the way UpgradeAdapter's rows take a tap (down and up within 200 ms). */
    static void tap(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Opens the app's alert dialog of intent, taps its OK and hands back the result it sets. */
    static Intent okOn(Intent alert) {
        DialogCustomAlertMsg d = Robolectric.buildActivity(DialogCustomAlertMsg.class, alert).setup().get();
        d.findViewById(R.id.ok_btn).performClick();
        return shadowOf(d).getResultIntent();
    }

    static Map<String, Object> row(String table, String key, String value, String key2, String value2) {
        for (Map<String, Object> r : StubServer.table(table))
            if (value.equals(StubServer.text(r.get(key))) && value2.equals(StubServer.text(r.get(key2)))) return r;
        return null;
    }

    @Test
    public void packScreenShowsThePackItsAddOnsAndUpgrades() throws Exception {
        signedIn("3000000001", ROOMS);
        MainActivity2 home = openFromDrawer(R.id.nav_frag7);
        TextView total = home.findViewById(R.id.total_value_textView);
        until(() -> total.getText().toString().endsWith("= 305"), 20);
        assertTrue(((TextView) home.findViewById(R.id.current_productName_textView)).getText().toString().startsWith("Value Sports"));
        until(() -> "6 Channels".equals(((TextView) home.findViewById(R.id.current_chnls_txextView)).getText().toString()), 10);
        home.findViewById(R.id.up_linearLayout).performClick();
        HorizontalListView upgrades = home.findViewById(R.id.upgrade_list);
        until(() -> upgrades.getAdapter() != null, 10);
        assertEquals(1, upgrades.getAdapter().getCount());
    }

    @Test
    public void channelsOfAPackAreListedByGenre() throws Exception {
        PackageToChannelInfo info = Robolectric.buildActivity(PackageToChannelInfo.class,
                new Intent(ctx, PackageToChannelInfo.class).putExtra("productId", "1002")).setup().get();
        ListView list = info.findViewById(android.R.id.list);
        until(() -> list.getAdapter() != null, 15);
        TextView genre = info.findViewById(R.id.filter_textView);
        assertEquals("Entertainment", genre.getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        info.findViewById(R.id.filter_imageButton).performClick();
        ListView genres = info.findViewById(R.id.filter_list);
        int sports = -1;
        for (int i = 0; i < genres.getAdapter().getCount(); i++) if ("Sports".equals(((String[]) genres.getAdapter().getItem(i))[1])) sports = i;
        shadowOf(genres).performItemClick(sports);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void channelsGainedOnAnUpgradeAreListed() throws Exception {
        ChannelGainLost gained = Robolectric.buildActivity(ChannelGainLost.class, new Intent(ctx, ChannelGainLost.class)
                .putExtra("type", "Upgrade").putExtra("from_pkg", "1001").putExtra("to_pkg", "1002")).setup().get();
        ListView list = gained.findViewById(R.id.wish_listView);
        until(() -> list.getAdapter() != null, 15);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Movie Max HD", ((String[]) list.getAdapter().getItem(0))[0]);
    }
}
