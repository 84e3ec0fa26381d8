package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.devsmart.android.ui.HorizontalListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.Add_AddonsTabActivity;
import com.zenderia.infinity.activities.AddonsTabActivity;
import com.zenderia.infinity.activities.ChannelGainLostTab;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogLoginRefresh;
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

/** On a tablet: packages, pack change, a pack's channels, channels gained/lost, add-ons (Meera's tablet user, whose
 * sign-in id is not her contact e-mail). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class TabletPacksTest {
    private HomeTabActivity home;

    @Before
    public void setUp() throws Exception {
        home = TabletTest.quietHome("meera.tab@mail.example", "Meera@Tab1");
    }


    private PackageTabActivity packages() throws InterruptedException {
        PackageTabActivity p = TabletTest.open(home, R.id.package_Button, PackageTabActivity.class);
        TabletTest.settle(20);
        return p;
    }

    /** A finger on the upgrade side of the packages screen, then on its first offer's name: the pack change screen. */
    private static PackageDetailsTabActivity upgrade(PackageTabActivity p) throws InterruptedException {
        PacksTest.touch(p.findViewById(R.id.up_linearLayout)); // the upgrade side loads its list
        TabletTest.settle(20);
        HorizontalListView upgrades = p.findViewById(R.id.upgrade_list);
        PacksTest.touch(upgrades.findViewById(R.id.productName_textView)); // a finger on the offer's name
        PackageDetailsTabActivity details = TabletTest.start(p, PackageDetailsTabActivity.class);
        TabletTest.settle(20);
        return details;
    }

    @Test
    public void packagesShowTheCurrentPackAndItsUpgrades() throws Exception {
        PackageTabActivity p = packages();
        assertEquals("Family Sports Pack (INR 349pm)", ((TextView) p.findViewById(R.id.current_productName_textView)).getText().toString());
        p.findViewById(R.id.up_linearLayout).performClick();
        TabletTest.settle(20);
        HorizontalListView upgrades = p.findViewById(R.id.upgrade_list);
        assertEquals("HD Entertainment Pack", ((String[]) upgrades.getAdapter().getItem(0))[1]);
    }

    @Test
    public void downgradeSideListsThePacksBelowHersForBothCards() throws Exception {
        PackageTabActivity p = packages();
        PacksTest.touch(p.findViewById(R.id.down_linearLayout)); // two cards: the multi-card downgrade list
        TabletTest.settle(20);
        upgrade(p); // after the upgrade side, a finger on the downgrade side brings its packs back
        PacksTest.touch(p.findViewById(R.id.down_linearLayout));
        TabletTest.settle(20);
        HorizontalListView downgrades = p.findViewById(R.id.downgrade_list);
        assertEquals(1, downgrades.getAdapter().getCount());
        TextView name = downgrades.findViewById(R.id.productName_textView_down);
        assertEquals("Value Lite Pack (INR 199pm)", name.getText().toString());
        PacksTest.touch(name); // a finger on the pack's name: the pack change, as a downgrade
        assertEquals("Downgrade", TabletTest.start(p, PackageDetailsTabActivity.class).getIntent().getStringExtra("requestType"));
        // After the downgrade side, a finger on the upgrade side and then on its offer's name opens the offer.
        assertEquals("5002", upgrade(p).getIntent().getStringExtra("productId"));
    }

    @Test
    public void anUpgradeRowOpensThePackChangeWhichIsAppliedOnConfirm() throws Exception {
        PackageDetailsTabActivity details = upgrade(packages());
        assertEquals("5002", details.getIntent().getStringExtra("productId"));
        // The free add-ons the new pack allows (Regional Choice), with the pack's limits.
        assertEquals(1, ((ListView) details.findViewById(R.id.chnls_listView)).getAdapter().getCount());
        assertEquals(" Max 2", ((TextView) details.findViewById(R.id.maxTxt)).getText().toString());
        // A finger on the free add-on checks it, a second one unchecks it.
        ListView addOns = details.findViewById(R.id.chnls_listView);
        android.view.View row = addOns.getAdapter().getView(0, null, addOns);
        addOns.performItemClick(row, 0, 0);
        addOns.performItemClick(row, 0, 0);
        assertEquals(R.drawable.checkbox_unselect, row.findViewById(R.id.check_imageView).getTag());
        // Continue through the rooms to the confirmation, confirm: the upgrade is applied.
        Intent confirm;
        while ((confirm = shadowOf(details).getNextStartedActivity()) == null) {
            details.findViewById(R.id.countinue_tableRow).performClick();
            TabletTest.settle(10);
        }
        assertEquals(DialogCustomAlertMsg.class.getName(), confirm.getComponent().getClassName());
        shadowOf(details).receiveResult(confirm, 1, PacksTest.okOn(confirm));
        Intent refresh = LaunchTest.runUntilNext(details, 15);
        assertEquals(DialogLoginRefresh.class.getName(), refresh.getComponent().getClassName());
        assertEquals("Congratulations you have successfully upgraded your package", refresh.getStringExtra("msg"));
        assertNotNull(PacksTest.row("Subscriptions", "SCNumber", "02563000021", "ProductId", "5002"));
        // The login refresh signs in again with the stored sign-in id and ends in its message; the packages show the new pack.
        Intent alert = LaunchTest.runUntilNext(Robolectric.buildActivity(DialogLoginRefresh.class, refresh).setup().get(), 20);
        assertEquals("Login_Refresh", alert.getStringExtra("type"));
        assertEquals("Congratulations you have successfully upgraded your package", alert.getStringExtra("msg"));
        assertEquals("HD Entertainment Pack (INR 449pm)", ((TextView) packages().findViewById(R.id.current_productName_textView)).getText().toString());
    }

    @Test
    public void packChannelsAndTheChannelsGained() throws Exception {
        PackageTabActivity p = packages();
        PackgToChnlinfoTabActivity info = TabletTest.open(p, R.id.current_table, PackgToChnlinfoTabActivity.class);
        TabletTest.settle(20);
        // The list opens on the pack's first genre (Entertainment: 2 of its 6 channels).
        assertEquals("Entertainment", ((TextView) info.findViewById(R.id.filter_textView)).getText().toString());
        assertEquals(2, ((ListView) info.findViewById(android.R.id.list)).getAdapter().getCount());
        ChannelGainLostTab gainLost = TabletTest.open(upgrade(p), R.id.channel_gain_rl, ChannelGainLostTab.class);
        assertEquals("5001", gainLost.getIntent().getStringExtra("from_pkg"));
        TabletTest.settle(20);
        assertEquals(4, ((ListView) gainLost.findViewById(R.id.chnl_lost_listView)).getAdapter().getCount());
    }

    @Test
    public void addOnTakenFromTheAddOnsScreenIsSubscribed() throws Exception {
        AddonsTabActivity addons = TabletTest.open(home, R.id.addons_Button, AddonsTabActivity.class);
        TabletTest.settle(20);
        Add_AddonsTabActivity add = openTitled(addons, R.id.applicable_gridView, "Kids Fun");
        TabletTest.settle(20);
        assertEquals("Kids Fun (INR 30pm)", ((TextView) add.findViewById(R.id.productName_textView)).getText().toString());
        assertTrue(((ListView) add.findViewById(R.id.chnls_listView)).getAdapter().getCount() > 0);
        add.findViewById(R.id.addRemove_tableRow).performClick();
        assertEquals("Success: added", TabletTest.alert(add));
        assertNotNull(PacksTest.row("Subscriptions", "SCNumber", "02563000021", "ProductId", "2002"));
        // The subscribed side lists the active add-ons; Unsubscribe removes one.
        addons.findViewById(R.id.subscribe_rl).performClick();
        TabletTest.settle(20);
        Add_AddonsTabActivity remove = openTitled(addons, R.id.subscribe_gridView, "Sports Extra");
        remove.findViewById(R.id.addRemove_tableRow).performClick();
        assertEquals("Success: removed", TabletTest.alert(remove));
        assertNull(PacksTest.row("Subscriptions", "SCNumber", "02563000021", "ProductId", "2001"));
    }

    /** Taps the title of the grid's add-on of that name and opens the add-on screen it starts. */
    private static Add_AddonsTabActivity openTitled(AddonsTabActivity addons, int gridId, String name) {
        GridView grid = addons.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.addontitle_textView);
            if (title.getText().toString().startsWith(name)) {
                title.performClick();
                return TabletTest.start(addons, Add_AddonsTabActivity.class);
            }
        }
        throw new AssertionError(name + " not in the grid");
    }
}
