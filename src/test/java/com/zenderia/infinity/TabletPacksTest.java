package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.devsmart.android.ui.HorizontalListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.Add_AddonsTabActivity;
import com.zenderia.infinity.activities.AddonsTabActivity;
import com.zenderia.infinity.activities.ChannelGainLostTab;
import com.zenderia.infinity.activities.HomeTabActivity;
import com.zenderia.infinity.activities.PackageDetailsTabActivity;
import com.zenderia.infinity.activities.PackageTabActivity;
import com.zenderia.infinity.activities.PackgToChnlinfoTabActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** T4-T8 on a tablet: packages, pack change, a pack's channels, channels gained/lost, add-ons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class TabletPacksTest {
    private HomeTabActivity home;

    @Before
    public void setUp() throws Exception {
        home = TabletTest.quietHome();
    }


    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private PackageTabActivity packages() throws InterruptedException {
        home.findViewById(R.id.package_Button).performClick();
        PackageTabActivity p = TabletTest.start(home, PackageTabActivity.class);
        TabletTest.settle(20);
        p.findViewById(R.id.up_linearLayout).performClick(); // the upgrade side loads its list
        TabletTest.settle(20);
        return p;
    }

    @Test
    public void packagesShowTheCurrentPackAndItsUpgrades() throws Exception {
        PackageTabActivity p = packages();
        assertEquals("Family Sports Pack (INR 349pm)", ((TextView) p.findViewById(R.id.current_productName_textView)).getText().toString());
        HorizontalListView upgrades = p.findViewById(R.id.upgrade_list);
        assertEquals("HD Entertainment Pack", ((String[]) upgrades.getAdapter().getItem(0))[1]);
    }

    @Test
    public void anUpgradeRowOpensThePackChangeWithItsFreeAddOns() throws Exception {
        PackageTabActivity p = packages();
        HorizontalListView upgrades = p.findViewById(R.id.upgrade_list);
        View row = upgrades.getAdapter().getView(0, null, upgrades);
        tap(row.findViewById(R.id.upGrade_rl));
        PackageDetailsTabActivity details = TabletTest.start(p, PackageDetailsTabActivity.class);
        assertEquals("5002", details.getIntent().getStringExtra("productId"));
        TabletTest.settle(20);
        // The free add-ons the new pack allows (Regional Choice), with the pack's limits.
        assertEquals(1, ((ListView) details.findViewById(R.id.chnls_listView)).getAdapter().getCount());
        assertEquals(" Max 2", ((TextView) details.findViewById(R.id.maxTxt)).getText().toString());
    }

    @Test
    public void packChannelsAndTheChannelsGained() throws Exception {
        Intent channels = new Intent(home, PackgToChnlinfoTabActivity.class).putExtra("productId", "5001");
        PackgToChnlinfoTabActivity info = Robolectric.buildActivity(PackgToChnlinfoTabActivity.class, channels).setup().get();
        TabletTest.settle(20);
        // The list opens on the pack's first genre (Entertainment: 2 of its 6 channels).
        assertEquals("Entertainment", ((TextView) info.findViewById(R.id.filter_textView)).getText().toString());
        assertEquals(2, ((ListView) info.findViewById(android.R.id.list)).getAdapter().getCount());
        Intent gained = new Intent(home, ChannelGainLostTab.class).putExtra("type", "Upgrade").putExtra("from_pkg", "5001").putExtra("to_pkg", "5002");
        ChannelGainLostTab gainLost = Robolectric.buildActivity(ChannelGainLostTab.class, gained).setup().get();
        TabletTest.settle(20);
        assertEquals(4, ((ListView) gainLost.findViewById(R.id.chnl_lost_listView)).getAdapter().getCount());
    }

    @Test
    public void addOnScreenTakesTheListRowTheAdaptersSend() throws Exception {
        home.findViewById(R.id.addons_Button).performClick();
        AddonsTabActivity addons = TabletTest.start(home, AddonsTabActivity.class);
        TabletTest.settle(20);
        // The a-la-carte/add-on list adapters hand the short row over as "details_new".
        String[] row = {"2002", "Kids Fun", "30", "", "", "0", "Active"};
        Intent detail = new Intent(addons, Add_AddonsTabActivity.class).putExtra("details_new", row)
                .putExtra("scn", "02563000001").putExtra("type", "addon");
        Add_AddonsTabActivity add = Robolectric.buildActivity(Add_AddonsTabActivity.class, detail).setup().get();
        TabletTest.settle(20);
        assertEquals("Kids Fun (INR 30pm)", ((TextView) add.findViewById(R.id.productName_textView)).getText().toString());
        assertTrue(((ListView) add.findViewById(R.id.chnls_listView)).getAdapter().getCount() > 0);
    }
}
