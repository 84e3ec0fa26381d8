/*
 * Robolectric tests that drive the pack, channel, upgrade, add-on and self-help screens against a
 * stub server and then check what the screens show and what the stub server's tables hold. setUp
 * starts and resets the stub server before every test and puts the app on Wi-Fi, so each test
 * begins from the same state. Most tests reach a signed-in home through refreshedHome. That path
 * signs in, opens My Pack, follows the login refresh it starts, taps OK on the alert and builds
 * the home that the OK opens. Shared helpers poll with until, tap real touches with touch, accept
 * alerts with okOn and read server rows with row. They work through Robolectric's queue of started
 * activities, so stale intents are drained before the intent under test is read.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.devsmart.android.ui.HorizontalListView;
import com.zenderia.infinity.activities.Add_AddOnsActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogLoginRefresh;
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
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import stubserver.StubServer;
import zenderia.utilities.LocalDataStore;

/** Packs: the pack screen, channels of a pack, upgrade and downgrade, channels gained and lost, add-ons. */
@RunWith(RobolectricTestRunner.class)
public class PacksTest {
    /**
     * Application context, set in setUp before any test runs; tests use it to build intents and
     * LocalDataStore instances and to read string resources.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // The stub server is started and then reset, in that order, so rows and balances changed
        // by an earlier test do not carry into this one.
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        // Called before any activity is built, so every screen starts with the connection state
        // that LaunchTest.onWifi sets up.
        LaunchTest.onWifi(ctx);
    }

    /** Runs the main looper and the app's background threads until cond holds. */
    static void until(BooleanSupplier cond, int seconds) throws InterruptedException {
        // Each round advances the main looper by 100 ms of virtual time and then sleeps 100 ms of
        // real time so the app's background threads can progress. For example, 20 seconds gives
        // 200 rounds; a value of zero or less fails at once without checking cond.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked after the idle, so results that background threads posted
            // to the main looper have already run.
            if (cond.getAsBoolean()) return;
            Thread.sleep(100);
        }
        fail("timed out");
    }

    /** Every text shown under v (its own views and their children), to look for a result. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // EditText and Button extend TextView, so their text is collected too; an element is the
        // empty string when the text is empty.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // Children are walked depth-first in child order, so the list follows the order of the
        // view tree.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Joins every text in the activity's window with "|" so a test can search the whole screen
     * with one contains check.
     */
    static String shown(Activity a) { return String.join("|", texts(a.getWindow().getDecorView())); }

    /** The rooms the login refresh keeps for customer 30000001 (one room, Family Sports Pack). */
    static final String ROOMS = "[{\"SmartCard\":{\"Number\":\"02563000001\"},\"RoomName\":\"Living Room\","
            + "\"SetTopBox\":{\"TechnicalProductName\":\"HD Box\"},\"CommercialProductList\":[{\"CategoryId\":\"1\","
            + "\"CommercialProductId\":\"5001\",\"CommercialProductName\":\"Family Sports Pack\",\"Price\":\"349\"}]}]";

    /** A signed-in customer as the login refresh leaves the app: customer id and rooms. */
    void signedIn(String customerId, String rooms) {
        // Writes the same preferences and room list that a login refresh would leave, so screens
        // can be opened without going through sign-in. The package id 5001 matches the
        // CommercialProductId in ROOMS.
        AppPrefs.putString(PrefKeys.customerId(), customerId);
        AppPrefs.putString(PrefKeys.currentPackageId(), "5001");
        new LocalDataStore(ctx).setRoomList(rooms);
    }

    /** Signs subscriber 10000001 in (SignInHelper) and opens a drawer item. */
    MainActivity2 signedInHome(int itemId) throws Exception {
        return open(SignInHelper.signIn("10000001"), itemId);
    }

    /** Opens a drawer item of home. */
    static MainActivity2 open(MainActivity2 home, int itemId) {
        // Selects the drawer item directly, the same way a tap in the drawer would. The idle then
        // runs the posted fragment work so the new screen's views can be found.
        home.onNavigationItemSelected(new RoboMenuItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Signed in, then My Pack, finding no rooms stored, starts the login refresh (their writer): the home its OK opens. */
    MainActivity2 refreshedHome() throws Exception {
        MainActivity2 home = signedInHome(R.id.nav_frag7);
        // One-element arrays let the polling lambda store the intent it found, because a lambda
        // cannot assign to a local variable.
        Intent[] refresh = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so any other activities the home
        // starts are skipped. Polling continues until the DialogLoginRefresh intent appears or 20
        // seconds pass.
        until(() -> (refresh[0] = shadowOf(home).getNextStartedActivity()) != null
                && new ComponentName(ctx, DialogLoginRefresh.class).equals(refresh[0].getComponent()), 20);
        return refreshed(refresh[0], "Account Updated Successfully");
    }

    /** Follows the login refresh of this intent as the user does: its alert (with msg), the alert's OK, the home the OK opens. */
    static MainActivity2 refreshed(Intent refresh, String msg) throws Exception {
        // setup runs create, start and resume, so the refresh begins its work exactly as it would
        // after being launched.
        DialogLoginRefresh login = Robolectric.buildActivity(DialogLoginRefresh.class, refresh).setup().get();
        Intent[] alert = new Intent[1];
        // Waits for the alert intent whose type extra is "Login_Refresh"; any other intents
        // started in the meantime are dropped.
        until(() -> (alert[0] = shadowOf(login).getNextStartedActivity()) != null && "Login_Refresh".equals(alert[0].getStringExtra("type")), 20);
        assertEquals(DialogCustomAlertMsg.class.getName(), alert[0].getComponent().getClassName());
        assertEquals(msg, alert[0].getStringExtra("msg"));
        // Taps OK on the real alert screen, so the result returned is the one that screen itself
        // sets.
        Intent ok = okOn(alert[0]);
        // Empties the queue of started activities, so the intent read after receiveResult is the
        // one started in answer to the OK.
        while (shadowOf(login).getNextStartedActivity() != null) { } // what the first home started meanwhile
        // Hands the alert's result back to the login screen with result code 1, as though the
        // alert had finished.
        shadowOf(login).receiveResult(alert[0], 1, ok);
        Intent again = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), again.getComponent().getClassName());
        // The home is built from the intent the refresh started, so it carries whatever extras the
        // refresh put there.
        return Robolectric.buildActivity(MainActivity2.class, again).setup().get();
    }

    /** A finger on v where it lies on its window: a down and up at its centre, dispatched to the window's root view. */
    static void touch(View v) {
        // With immediate set to true, scrolling parents bring the view into their visible area
        // before its window position is read.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true); // the page scrolled to it
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Targets the centre of the view in window coordinates. For example, a view at (0, 300)
        // that is 200 wide and 100 high gives (100, 350).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        // A point outside the root view would reach no view at all, so this fails early with a
        // clear message instead.
        assertTrue("not on the window", v.isShown() && v.getHeight() > 0 && x < root.getWidth() && y < root.getHeight());
        long t = android.os.SystemClock.uptimeMillis();
        // Both events share the down time t, and the up comes 10 ms later, so the pair reads as a
        // single tap rather than a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the app's alert dialog of intent, taps its OK and hands back the result it sets. */
    static Intent okOn(Intent alert) {
        // The alert is built from the very intent the screen under test started, so its message
        // and type extras are the real ones.
        DialogCustomAlertMsg d = Robolectric.buildActivity(DialogCustomAlertMsg.class, alert).setup().get();
        d.findViewById(R.id.ok_btn).performClick();
        // The result intent set by the alert when OK is tapped; tests pass it to receiveResult.
        return shadowOf(d).getResultIntent();
    }

    /**
     * Returns the first row of the stub table whose two columns, read through StubServer.text,
     * equal value and value2, or null if no row matches. value and value2 must not be null,
     * because equals is called on them.
     */
    static Map<String, Object> row(String table, String key, String value, String key2, String value2) {
        for (Map<String, Object> r : StubServer.table(table))
            if (value.equals(StubServer.text(r.get(key))) && value2.equals(StubServer.text(r.get(key2)))) return r;
        return null;
    }

    /**
     * The qualifiers give a 411 by 891 dp screen at xxhdpi, so list rows are laid out with a real
     * size and touch() can find them inside the window.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void packScreenShowsThePackItsAddOnsAndUpgrades() throws Exception {
        MainActivity2 home = open(refreshedHome(), R.id.nav_frag7);
        TextView total = home.findViewById(R.id.total_value_textView);
        // The total is filled in asynchronously, so the test waits for "= 404", the sum of 349 +
        // 50 + 5, before checking the full text.
        until(() -> total.getText().toString().endsWith("= 404"), 20);
        assertEquals("Total Price(pm)=\u20B9 349+50+5 = 404", total.getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.current_productName_textView)).getText().toString().startsWith("Family Sports Pack"));
        until(() -> "6 Channels".equals(((TextView) home.findViewById(R.id.current_chnls_txextView)).getText().toString()), 10);
        home.findViewById(R.id.up_linearLayout).performClick();
        HorizontalListView upgrades = home.findViewById(R.id.upgrade_list);
        TextView[] name = new TextView[1];
        // A height above zero shows the upgrade row has been laid out, not only created.
        until(() -> (name[0] = upgrades.findViewById(R.id.productName_textView)) != null && name[0].getHeight() > 0, 20); // laid out in the list
        assertEquals(1, upgrades.getAdapter().getCount());
        assertEquals("HD Entertainment Pack (\u20B9 449pm)", name[0].getText().toString());
        // Moves focus to the current pack first. The real touch on the Upgrade panel then has to
        // bring the offers back, which checks the touch path and not only performClick.
        home.findViewById(R.id.current_linearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(home.findViewById(R.id.up_linearLayout)); // the current pack in focus, a finger on the Upgrade panel brings its offers back
        until(() -> (name[0] = upgrades.findViewById(R.id.productName_textView)) != null && name[0].getHeight() > 0, 20);
        touch(name[0]);
        // The touch on the laid-out upgrade row must start PackageDetails for product 5002, the
        // single offer listed.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(PackageDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("5002", details.getStringExtra("productId"));
    }

    @Test
    public void channelsOfAPackAreListedByGenre() throws Exception {
        // Opened directly with productId 5002; the first genre shown is Entertainment, which lists
        // 3 channels.
        PackageToChannelInfo info = Robolectric.buildActivity(PackageToChannelInfo.class,
                new Intent(ctx, PackageToChannelInfo.class).putExtra("productId", "5002")).setup().get();
        ListView list = info.findViewById(android.R.id.list);
        until(() -> list.getAdapter() != null, 15);
        TextView genre = info.findViewById(R.id.filter_textView);
        assertEquals("Entertainment", genre.getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        info.findViewById(R.id.filter_imageButton).performClick();
        ListView genres = info.findViewById(R.id.filter_list);
        int sports = -1;
        // Each genre item is a String[] with its name at index 1; the loop keeps the index whose
        // name is "Sports".
        for (int i = 0; i < genres.getAdapter().getCount(); i++) if ("Sports".equals(((String[]) genres.getAdapter().getItem(i))[1])) sports = i;
        shadowOf(genres).performItemClick(sports);
        // Picking Sports filters the same list down to 2 channels without opening a new screen.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void channelsGainedOnAnUpgradeAreListed() throws Exception {
        // Built with the extras that describe an upgrade from 5001 to 5002. Each list item is a
        // String[] with the channel name at index 0, and 4 channels are gained.
        ChannelGainLost gained = Robolectric.buildActivity(ChannelGainLost.class, new Intent(ctx, ChannelGainLost.class)
                .putExtra("type", "Upgrade").putExtra("from_pkg", "5001").putExtra("to_pkg", "5002")).setup().get();
        ListView list = gained.findViewById(R.id.wish_listView);
        until(() -> list.getAdapter() != null, 15);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Movie Max HD", ((String[]) list.getAdapter().getItem(0))[0]);
    }

    /** The upgrade screen as the pack screen's upgrade row opens it (UpgradeAdapter's extras). */
    Intent upgradeTo(String id, String name, String price) {
        // Gives PackageDetails the extras the pack screen's upgrade row passes. For example, name
        // "HD Entertainment Pack" with price "449" gives productName "HD Entertainment Pack(₹
        // 449pm)". The extras also carry an empty list of old packs and the card number
        // 02563000001 from ROOMS.
        return new Intent(ctx, PackageDetails.class).putExtra("productId", id).putExtra("productName", name + "(\u20B9 " + price + "pm)")
                .putExtra("productName2", name).putExtra("productPriceMin", price).putExtra("productPrice", price)
                .putExtra("requestType", "Upgrade").putExtra("oldPkglist", new ArrayList<String[]>()).putExtra("scnCustomer", "02563000001");
    }

    @Test
    public void upgradeWithAFreeChoiceIsApplied() throws Exception {
        // With the TabletUsers table cleared, the later refresh has no web sign-in row to use.
        StubServer.table("TabletUsers").clear(); // no web sign-in: the refresh finds the customer by the RMN alone
        // signed in on the phone, the pack screen has fetched (and keeps) its upgrade list
        MainActivity2 home = open(refreshedHome(), R.id.nav_frag7);
        home.findViewById(R.id.up_linearLayout).performClick();
        HorizontalListView upgrades = home.findViewById(R.id.upgrade_list);
        // The upgrade list must have been fetched by the pack screen before PackageDetails opens,
        // because the test depends on it having been kept.
        until(() -> upgrades.getAdapter() != null, 20);
        PackageDetails details = Robolectric.buildActivity(PackageDetails.class, upgradeTo("5002", "HD Entertainment Pack", "449")).setup().get();
        ListView choices = details.findViewById(R.id.chnls_listView);
        until(() -> choices.getAdapter() != null, 15);
        assertEquals(1, choices.getAdapter().getCount());
        // Clicks the only free choice, using a row view from the adapter so the click handler
        // receives a real item view.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // Drops intents that the home started in the background, so the next intent read is the
        // confirmation alert.
        while (shadowOf(details).getNextStartedActivity() != null) { } // what the home started meanwhile
        details.findViewById(R.id.countinue_tableRow).performClick();
        Intent confirm = shadowOf(details).getNextStartedActivity();
        assertEquals("INR 449 will be deducted from your account for this service.", confirm.getStringExtra("msg"));
        // Sends the OK from the confirmation back to PackageDetails, which then carries out the
        // upgrade against the stub server.
        shadowOf(details).receiveResult(confirm, 1, okOn(confirm));
        Intent[] refresh = new Intent[1];
        // Waits for the first started intent that carries a msg extra, which is the login refresh
        // started after the upgrade.
        until(() -> (refresh[0] = shadowOf(details).getNextStartedActivity()) != null && refresh[0].hasExtra("msg"), 15);
        assertEquals(refresh[0].getStringExtra("msg"), DialogLoginRefresh.class.getName(), refresh[0].getComponent().getClassName());
        assertEquals("Congratulations you have successfully upgraded your package", refresh[0].getStringExtra("msg"));
        // The upgrade leaves one subscription row for the new pack 5002 and another for product
        // 2003.
        assertNotNull(row("Subscriptions", "SCNumber", "02563000001", "ProductId", "5002"));
        assertNotNull(row("Subscriptions", "SCNumber", "02563000001", "ProductId", "2003"));
        // the 449 confirmed is deducted (the free choice costs nothing)
        assertEquals(245.5 - 449, ((Number) StubServer.find("Subscribers", "SMSID", "10000001").get("Balance")).doubleValue(), 0.001);

        // the login refresh (no password stored by the phone sign-in: by the registered mobile) ends in its message;
        // its OK opens the home again, whose pack screen shows the new pack and the upgrade list fetched anew
        MainActivity2 home2 = open(refreshed(refresh[0], "Congratulations you have successfully upgraded your package"), R.id.nav_frag7);
        // The second home is built after the refresh, so its pack screen reads the new pack
        // instead of the one the first home cached.
        TextView current = home2.findViewById(R.id.current_productName_textView);
        assertTrue(current.getText().toString(), current.getText().toString().startsWith("HD Entertainment Pack"));
        home2.findViewById(R.id.up_linearLayout).performClick();
        TextView upgrade = home2.findViewById(R.id.up_producteName_textView);
        // Once the customer is on 5002, the fresh upgrade fetch finds no further offer, and the
        // panel shows this text.
        until(() -> "Upgrade Not Available!".equals(upgrade.getText().toString()), 20);
    }

    @Test
    public void addOnTakenFromTheAddOnsScreenIsSubscribed() throws Exception {
        // Drawer item nav_frag8 opens the add-ons grid; the test waits until both applicable
        // add-ons are listed.
        MainActivity2 home = open(refreshedHome(), R.id.nav_frag8);
        GridView grid = home.findViewById(R.id.applicable_gridView);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 20);
        // Row views come straight from the adapter; position 1 is Kids Fun.
        View kids = grid.getAdapter().getView(1, null, grid);
        assertEquals("Kids Fun", ((TextView) kids.findViewById(R.id.addontitle_textView)).getText().toString());
        kids.findViewById(R.id.addontitle_textView).performClick();
        // Tapping the title starts Add_AddOnsActivity, which is built here from the started intent
        // so it receives the grid's extras.
        Add_AddOnsActivity addOn = Robolectric.buildActivity(Add_AddOnsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        addOn.findViewById(R.id.addRemove_tableRow).performClick();
        Intent confirm = shadowOf(addOn).getNextStartedActivity();
        assertEquals("\u20B9 30 will be deducted from your account for this service.", confirm.getStringExtra("msg"));
        shadowOf(addOn).receiveResult(confirm, 1, okOn(confirm));
        Intent[] result = new Intent[1];
        until(() -> (result[0] = shadowOf(addOn).getNextStartedActivity()) != null && result[0].hasExtra("msg"), 15);
        assertEquals(ctx.getString(R.string.addon_added_message), result[0].getStringExtra("msg"));
        assertNotNull(row("Subscriptions", "SCNumber", "02563000001", "ProductId", "2002"));
        // The server balance falls by the 30 confirmed: 245.5 - 30 = 215.5.
        assertEquals(215.5, ((Number) StubServer.find("Subscribers", "SMSID", "10000001").get("Balance")).doubleValue(), 0.001);
    }

    /** Add-ons refused: a card the customer does not hold, a stored balance short of the price, a server balance short of it. */
    @Test
    public void addOnIsRefusedForAnUnknownCardOrAShortBalance() throws Exception {
        MainActivity2 home = refreshedHome();
        LocalDataStore store = new LocalDataStore(ctx);
        // Keeps the room list exactly as the refresh stored it, so it can be put back after the
        // unknown-card check.
        String rooms = store.getRoomList(); // as the refresh stored them
        // Swaps in card number 02563009999, which the customer does not hold, so opening add-ons
        // ends in the server's refusal alert.
        store.setRoomList(rooms.replace("02563000001", "02563009999"));
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_frag8));
        Intent[] alert = new Intent[1];
        until(() -> (alert[0] = shadowOf(home).getNextStartedActivity()) != null && alert[0].hasExtra("msg"), 20);
        assertEquals("Invalid customer id or smart card number.", alert[0].getStringExtra("msg"));

        // Putting the stored rooms back makes the second opening of add-ons succeed and list both
        // add-ons.
        store.setRoomList(rooms);
        open(home, R.id.nav_frag8);
        GridView grid = home.findViewById(R.id.applicable_gridView);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 20);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.addontitle_textView).performClick();
        Add_AddOnsActivity addOn = Robolectric.buildActivity(Add_AddOnsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Drops the intents the add-on screen started while opening, so the checks below see only
        // what the tap starts.
        while (shadowOf(addOn).getNextStartedActivity() != null) { } // what the screen started on opening
        AppPrefs.putString(PrefKeys.accountBalance(), "20");
        addOn.findViewById(R.id.addRemove_tableRow).performClick();
        assertEquals("Kindly recharge your connection with Rs 10.0 to Activate this Add-on/Service.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(addOn).getNextStartedActivity());

        // The stored balance now covers the price, but the server balance of 10.0 does not. So the
        // confirmation opens, and the server's refusal asks for 30 - 10 = 20.0.
        AppPrefs.putString(PrefKeys.accountBalance(), "245.5");
        StubServer.find("Subscribers", "SMSID", "10000001").put("Balance", 10.0);
        addOn.findViewById(R.id.addRemove_tableRow).performClick();
        Intent confirm = shadowOf(addOn).getNextStartedActivity();
        shadowOf(addOn).receiveResult(confirm, 1, okOn(confirm));
        Intent[] result = new Intent[1];
        until(() -> (result[0] = shadowOf(addOn).getNextStartedActivity()) != null && result[0].hasExtra("msg"), 15);
        assertEquals("Insufficient balance: recharge with Rs 20.0 to add.", result[0].getStringExtra("msg"));
        // After the refusal, no subscription row exists for add-on 2002.
        assertEquals(null, row("Subscriptions", "SCNumber", "02563000001", "ProductId", "2002"));
    }

    @Test
    public void sdToHdLeadIsSubmittedFromSelfHelp() throws Exception {
        MainActivity2 home = sdToHdLeadSubmitted();
        // The lead is written by background work, so the test polls the stub table before reading
        // its first row.
        until(() -> !StubServer.table("SdHdLeads").isEmpty(), 15);
        Map<String, Object> lead = StubServer.table("SdHdLeads").get(0);
        assertEquals("02563000001", lead.get("VCNO"));
        assertEquals("9822222222", lead.get("AlternateNo"));
    }

    /** The signed-in home after the SD to HD form from self-help was filled in and submitted. */
    private MainActivity2 sdToHdLeadSubmitted() throws Exception {
        // Drawer item nav_frag11 is the self-help screen; its upgrade_hw_btn opens the SD to HD
        // form, which the idle then lays out.
        MainActivity2 home = signedInHome(R.id.nav_frag11);
        home.findViewById(R.id.upgrade_hw_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.editText_mobile_no)).setText("9811111111");
        ((EditText) home.findViewById(R.id.et_alter_mobile_no)).setText("9822222222");
        home.findViewById(R.id.submit_btn).performClick();
        return home;
    }

    /** The user leaves the SD to HD form before the lead's answer arrives: the answer is taken quietly. */
    @Test
    public void sdToHdLeadAnsweredAfterTheFormIsLeft() throws Exception {
        MainActivity2 home = sdToHdLeadSubmitted();
        // commitNow removes the form's fragment at once, while the lead's answer is still pending.
        home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().findFragmentById(R.id.mainFrame)).commitNow();
        // Waits until the latest dialog is no longer showing, which happens once the answer has
        // been handled with the form gone.
        until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 15);
        // The lead is still submitted exactly once even though its form was removed.
        assertEquals(1, StubServer.table("SdHdLeads").size());
    }

    @Test
    public void refusedUpgradeShowsTheServersMessage() throws Exception {
        // Seeds customer 30000001 whose only room already holds pack 5001 (ROOMS), without signing
        // in.
        signedIn("30000001", ROOMS);
        // Asks to upgrade to 5001, the pack the room already holds, so the server refuses and the
        // screen shows the server's own message.
        PackageDetails details = Robolectric.buildActivity(PackageDetails.class, upgradeTo("5001", "Family Sports Pack", "349")).setup().get();
        ListView choices = details.findViewById(R.id.chnls_listView);
        until(() -> choices.getAdapter() != null, 15);
        details.findViewById(R.id.countinue_tableRow).performClick();
        Intent confirm = shadowOf(details).getNextStartedActivity();
        shadowOf(details).receiveResult(confirm, 1, okOn(confirm));
        Intent[] popup = new Intent[1];
        until(() -> (popup[0] = shadowOf(details).getNextStartedActivity()) != null, 15);
        assertEquals(DialogCustomAlertMsg.class.getName(), popup[0].getComponent().getClassName());
        assertEquals("Package Family Sports Pack is already active.", popup[0].getStringExtra("msg"));
    }
}
