package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.CinemaTabActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRechargeTypeActivity;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.FaqTabActivity;
import com.zenderia.infinity.activities.HelpTabActivity;
import com.zenderia.infinity.activities.HomeTabActivity;
import com.zenderia.infinity.activities.InboxTabActivity;
import com.zenderia.infinity.activities.MyD2hTabActivity;
import com.zenderia.infinity.activities.MyDvrListTabActivity;
import com.zenderia.infinity.activities.ProductInfoTabActivity;
import com.zenderia.infinity.activities.RechargeTabActivity;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.activities.TvGuideTabActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** T3 guide and T9-T16 tablet sections (cinema, help, FAQ, inbox, my account, box and rooms, DVR), reached from the tablet home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class TabletSectionsTest {
    private HomeTabActivity home;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
        home = TabletTest.signedInHome();
        TabletTest.settle(10);
        while (shadowOf(home).getNextStartedActivity() != null) { } // the home's alerts
    }

    /** Taps a view of the screen and opens the screen it starts, of the expected class. */
    private static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return start(from, expected);
    }

    private static <T extends Activity> T start(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The message of the alert dialog the screen opened last. */
    private static String alert(Activity a) throws InterruptedException {
        Intent i = LaunchTest.runUntilNext(a, 10);
        assertNotNull("no alert from " + a.getClass().getSimpleName(), i);
        assertEquals(DialogCustomAlertMsg.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("msg");
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void guideShowsTheGenresScheduleAndKeepsAFavourite() throws Exception {
        TvGuideTabActivity guide = open(home, R.id.tvGuide_Button, TvGuideTabActivity.class);
        TabletTest.settle(40);
        assertEquals("Entertainment", ((TextView) guide.findViewById(R.id.filter_textView)).getText().toString());
        String grid = texts(guide.findViewById(R.id.epg_relativeLayout));
        assertTrue(grid, grid.contains("Morning Show") && grid.contains("Family Drama") && grid.contains("Dance Stars"));
        // A long press on a channel logo offers the favourite; choosing it stores it for the room's card.
        ViewGroup logos = guide.findViewById(R.id.epg_channelLogoLayout);
        logos.getChildAt(0).performLongClick();
        DialogRoomSelectorActivity options = start(guide, DialogRoomSelectorActivity.class);
        ListView list = options.findViewById(R.id.room_listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("Program add to Favorite Successfully!", alert(options));
        Map<String, Object> fav = StubServer.table("Favourites").get(0);
        assertEquals("02563000001", fav.get("SCNumber"));
        assertEquals(String.valueOf(logos.getChildAt(0).getTag()), fav.get("ServiceId"));
    }

    @Test
    public void cinemaListsTheMoviesAndSubscribesARoom() throws Exception {
        CinemaTabActivity cinema = open(home, R.id.cinema_Button, CinemaTabActivity.class);
        TabletTest.settle(20);
        AdapterView<?> movies = cinema.findViewById(R.id.cinema_list);
        assertEquals(2, movies.getAdapter().getCount());
        assertEquals("Midnight Heist", ((String[]) movies.getAdapter().getItem(0))[0]);
        Subscribe subscribe = open(cinema, R.id.subscribe_tv, Subscribe.class);
        subscribe.findViewById(R.id.room1_rl).performClick();
        subscribe.findViewById(R.id.pay_button).performClick();
        assertEquals("Cinema subscribed on Living Room.", alert(subscribe));
        assertEquals("3000000001", StubServer.find("CinemaSubscriptions", "SCNumber", "02563000001").get("CustomerId"));
        // A second subscription of the same card is refused with the server's message.
        subscribe = open(cinema, R.id.subscribe_tv, Subscribe.class);
        subscribe.findViewById(R.id.room1_rl).performClick();
        subscribe.findViewById(R.id.pay_button).performClick();
        assertEquals("Cinema is already active on Living Room.", alert(subscribe));
    }

    @Test
    public void helpOpensTheFaqWhichSearches() throws Exception {
        HelpTabActivity help = open(home, R.id.help_Button, HelpTabActivity.class);
        FaqTabActivity faq = open(help, R.id.help_up_btn, FaqTabActivity.class);
        TabletTest.settle(20);
        assertEquals(3, ((ListView) faq.findViewById(R.id.faq_listView)).getAdapter().getCount());
        Intent search = new Intent(help, FaqTabActivity.class).putExtra("Search_txt", "how do");
        faq = Robolectric.buildActivity(FaqTabActivity.class, search).setup().get();
        TabletTest.settle(20);
        assertEquals(2, ((ListView) faq.findViewById(R.id.faq_listView)).getAdapter().getCount());
        faq = Robolectric.buildActivity(FaqTabActivity.class, search.putExtra("Search_txt", "satellite phone")).setup().get();
        assertEquals("No match found !", alert(faq));
    }

    @Test
    public void inboxShowsTheCustomersMessages() throws Exception {
        HelpTabActivity help = open(home, R.id.help_Button, HelpTabActivity.class);
        help.findViewById(R.id.inbox_imageView).performClick();
        InboxTabActivity inbox = start(help, InboxTabActivity.class);
        TabletTest.settle(20);
        ListView list = inbox.findViewById(R.id.notify_listView);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void myAccountShowsTheProfileAndOpensTheBoxAndDvrScreens() throws Exception {
        MyD2hTabActivity account = open(home, R.id.name_tableRow, MyD2hTabActivity.class);
        assertEquals("1988/04/12", ((TextView) account.findViewById(R.id.dob_txtV)).getText().toString());
        assertEquals("asha@mail.example", ((TextView) account.findViewById(R.id.mail_txtV)).getText().toString());
        MyDvrListTabActivity dvr = open(account, R.id.mydvr_txtv, MyDvrListTabActivity.class);
        TabletTest.settle(20);
        assertEquals(1, ((ListView) dvr.findViewById(R.id.notify_listView)).getAdapter().getCount());
        ProductInfoTabActivity box = open(account, R.id.product_info_txtv, ProductInfoTabActivity.class);
        TabletTest.settle(20);
        assertEquals("02563000001", ((TextView) box.findViewById(R.id.stb1_scn_tv)).getText().toString());
        assertEquals("Valid till 2027-06-30", ((TextView) box.findViewById(R.id.stb1_ws_tv)).getText().toString());
    }

    @Test
    public void boxScreenRenamesTheRoom() throws Exception {
        MyD2hTabActivity account = open(home, R.id.name_tableRow, MyD2hTabActivity.class);
        ProductInfoTabActivity box = open(account, R.id.product_info_txtv, ProductInfoTabActivity.class);
        TabletTest.settle(10);
        box.findViewById(R.id.room_name_img).performClick();
        Intent ask = shadowOf(box).getNextStartedActivity();
        assertEquals(DialogRechargeTypeActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(box).receiveResult(ask, 1, new Intent().putExtra("newRoomName", "Den"));
        TabletTest.settle(10);
        assertEquals("Den", StubServer.find("PackRooms", "SCNumber", "02563000001").get("RoomName"));
    }

    @Test
    public void tabBarOpensRechargeAndLogOutSignsOut() throws Exception {
        open(home, R.id.recharge_Button, RechargeTabActivity.class);
        home.findViewById(R.id.logout_Button).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!AppPrefs.getBooleanObject(PrefKeys.getLoggedInKey(), true));
    }
}
