/*
 * Exercises the sections a tablet user reaches from the home: guide and its searches, cinema, FAQ
 * search, inbox, account, box and rooms, DVR, wish list, tab-bar recharge, logout and the
 * call-back request. Each test starts from the quiet home built in setUp. Each test acts through
 * real views, then returns dialog answers either through TabletTest.answer or by delivering a
 * result intent straight to the screen with receiveResult. It settles so background loading
 * finishes, then checks on-screen text and the stub server's rows. Two helpers keep the tests
 * short: texts flattens a view tree's text for loose grid checks, and search drives the help
 * screen's search field.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import com.devsmart.android.ui.HorizontalListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.CheckoutPreLoginActivity;
import com.zenderia.infinity.activities.CinemaTabActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogEpgSearch;
import com.zenderia.infinity.activities.DialogEpgSearchnew;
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
import com.zenderia.infinity.activities.WishListTabActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The guide (recording: GuideRecordTest) and the tablet sections (cinema, help, FAQ, inbox, my account, box and rooms, DVR, wish list), reached from the tablet home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class TabletSectionsTest {
    /**
     * The home every test starts from; it is rebuilt before each test.
     */
    private HomeTabActivity home;

    @Before
    public void setUp() throws Exception {
        // The default quiet home: the account fields, card values and customer ids the tests
        // expect come from its user.
        home = TabletTest.quietHome();
    }




    /**
     * Depth-first text dump: a TextView gives its text plus "|", a ViewGroup joins its children's
     * dumps in child order, and any other view adds nothing. For example, a layout holding
     * TextViews "A" and "B" gives "A|B|", and the bar keeps neighbouring words from running
     * together.
     */
    private static String texts(View v) {
        // A TextView is never a ViewGroup, so returning here loses no children; buttons, being
        // TextViews, are included.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void guideShowsTheGenresScheduleAndKeepsAFavourite() throws Exception {
        TvGuideTabActivity guide = TabletTest.open(home, R.id.tvGuide_Button, TvGuideTabActivity.class);
        // The guide gets a longer settle than the other screens, so its genres, schedule and logos
        // have loaded before anything is checked.
        TabletTest.settle(40);
        assertEquals("Entertainment", ((TextView) guide.findViewById(R.id.filter_textView)).getText().toString());
        // The whole programme area is dumped and searched, so the check holds whatever cell each
        // programme lands in.
        String grid = texts(guide.findViewById(R.id.epg_relativeLayout));
        assertTrue(grid, grid.contains("Morning Show") && grid.contains("Family Drama") && grid.contains("Dance Stars"));
        // A long press on a channel logo offers the favourite; choosing it stores it for the room's card.
        ViewGroup logos = guide.findViewById(R.id.epg_channelLogoLayout);
        // A long press on the first channel logo is what opens the favourite option.
        logos.getChildAt(0).performLongClick();
        // The options arrive in the room-selector dialog; its first row is the favourite choice.
        DialogRoomSelectorActivity options = TabletTest.start(guide, DialogRoomSelectorActivity.class);
        ListView list = options.findViewById(R.id.room_listView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("Program add to Favorite Successfully!", TabletTest.alert(options));
        // The first Favourites row is taken, on the basis that the favourite is the table's only
        // row.
        Map<String, Object> fav = StubServer.table("Favourites").get(0);
        assertEquals("02563000001", fav.get("SCNumber"));
        // The logo's tag, as a string, must equal the stored ServiceId, tying the stored favourite
        // to the pressed channel.
        assertEquals(String.valueOf(logos.getChildAt(0).getTag()), fav.get("ServiceId"));
    }

    @Test
    public void guideSearchListsTheProgrammesOfThatName() throws Exception {
        TvGuideTabActivity guide = TabletTest.open(home, R.id.tvGuide_Button, TvGuideTabActivity.class);
        TabletTest.settle(40);
        // The search dialog is opened from the guide's search row, so the results go back to this
        // guide.
        DialogEpgSearch search = TabletTest.open(guide, R.id.search_tableRow, DialogEpgSearch.class);
        ((EditText) search.findViewById(R.id.search_editText)).setText("drama");
        search.findViewById(R.id.submit_button).performClick();
        TabletTest.settle(20);
        // After submitting, the dialog is finishing and the guide's search drawer is visible with
        // the results.
        assertTrue(search.isFinishing());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.search_drawer).getVisibility());
        ListView results = guide.findViewById(R.id.search_results);
        assertEquals(1, results.getAdapter().getCount());
        // Each result row is a String array whose column 6 holds the programme's title.
        assertEquals("Family Drama", ((String[]) results.getAdapter().getItem(0))[6]);
    }

    @Test
    public void optionsSearchDialogClosesOnTheGuidesAnswer() throws Exception {
        TvGuideTabActivity guide = TabletTest.open(home, R.id.tvGuide_Button, TvGuideTabActivity.class);
        TabletTest.settle(40);
        // This dialog is built on its own, not started by the guide, so there is no opener to take
        // a result; the guide opened above is still expected to show the one result.
        DialogEpgSearchnew search = Robolectric.buildActivity(DialogEpgSearchnew.class).setup().get();
        // The name button is pressed before typing, so the search is by programme name.
        search.findViewById(R.id.name_button).performClick();
        ((EditText) search.findViewById(R.id.search_editText)).setText("drama");
        search.findViewById(R.id.submit_button).performClick();
        TabletTest.settle(20);
        assertTrue(search.isFinishing());
        assertEquals(1, ((ListView) guide.findViewById(R.id.search_results)).getAdapter().getCount());
    }

    @Test
    public void cinemaListsTheMoviesAndSubscribesARoom() throws Exception {
        CinemaTabActivity cinema = TabletTest.open(home, R.id.cinema_Button, CinemaTabActivity.class);
        TabletTest.settle(20);
        HorizontalListView movies = cinema.findViewById(R.id.cinema_list);
        assertEquals(2, movies.getAdapter().getCount());
        // Each movie row is a String array whose column 0 is the title.
        assertEquals("Midnight Heist", ((String[]) movies.getAdapter().getItem(0))[0]);
        // Subscribe is resolved in this test's own package, since it has no import.
        Subscribe subscribe = TabletTest.open(cinema, R.id.subscribe_tv, Subscribe.class);
        subscribe.findViewById(R.id.room1_rl).performClick();
        subscribe.findViewById(R.id.pay_button).performClick();
        assertEquals("Cinema subscribed on Living Room.", TabletTest.alert(subscribe));
        // The server's subscription row is found by card and must carry the signed-in customer's
        // id.
        assertEquals("30000001", StubServer.find("CinemaSubscriptions", "SCNumber", "02563000001").get("CustomerId"));
        // A second subscription of the same card is refused with the server's message.
        subscribe = TabletTest.open(cinema, R.id.subscribe_tv, Subscribe.class);
        subscribe.findViewById(R.id.room1_rl).performClick();
        subscribe.findViewById(R.id.pay_button).performClick();
        assertEquals("Cinema is already active on Living Room.", TabletTest.alert(subscribe));
        // Meera has two rooms: two named slots, and no blank third or fourth slot to tap.
        cinema = TabletTest.open(TabletTest.quietHome("meera.tab@mail.example", "Meera@Tab1"), R.id.cinema_Button, CinemaTabActivity.class);
        subscribe = TabletTest.open(cinema, R.id.subscribe_tv, Subscribe.class);
        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.room1_rl).getVisibility());
        assertEquals("Living Room", ((TextView) subscribe.findViewById(R.id.room1_textView)).getText().toString());
        assertEquals(View.VISIBLE, subscribe.findViewById(R.id.room2_rl).getVisibility());
        assertEquals("Bedroom", ((TextView) subscribe.findViewById(R.id.room2_textView)).getText().toString());
        // assertNotEquals against VISIBLE accepts both GONE and INVISIBLE for the unused slots.
        assertNotEquals(View.VISIBLE, subscribe.findViewById(R.id.room3_rl).getVisibility());
        assertNotEquals(View.VISIBLE, subscribe.findViewById(R.id.room4_rl).getVisibility());
    }

    @Test
    public void helpOpensTheFaqWhichSearches() throws Exception {
        HelpTabActivity help = TabletTest.open(home, R.id.help_Button, HelpTabActivity.class);
        FaqTabActivity faq = TabletTest.open(help, R.id.help_up_btn, FaqTabActivity.class);
        TabletTest.settle(20);
        // With no search text, the FAQ list holds all three entries; each search below narrows it.
        assertEquals(3, ((ListView) faq.findViewById(R.id.faq_listView)).getAdapter().getCount());
        faq = search(help, "how do");
        TabletTest.settle(20);
        assertEquals(2, ((ListView) faq.findViewById(R.id.faq_listView)).getAdapter().getCount());
        faq = search(help, "signal");
        TabletTest.settle(20);
        assertEquals(1, ((ListView) faq.findViewById(R.id.faq_listView)).getAdapter().getCount());
        // A text that matches nothing ends in the no-match alert on the FAQ screen, not a shorter
        // list.
        assertEquals("No match found !", TabletTest.alert(search(help, "satellite phone")));
    }

    /** Types into the help screen's search field and sends it (the keyboard's Go): the FAQ opens with the text. */
    private static FaqTabActivity search(HelpTabActivity help, String text) {
        EditText field = help.findViewById(R.id.help_editText);
        field.setText(text);
        // onEditorAction with IME_ACTION_GO runs the field's editor-action handling as the
        // keyboard's Go key would, with no keyboard shown.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Each search opens a new FAQ screen from the help screen, so callers reassign faq every
        // time.
        return TabletTest.start(help, FaqTabActivity.class);
    }

    @Test
    public void inboxShowsTheCustomersMessages() throws Exception {
        HelpTabActivity help = TabletTest.open(home, R.id.help_Button, HelpTabActivity.class);
        help.findViewById(R.id.inbox_imageView).performClick();
        InboxTabActivity inbox = TabletTest.start(help, InboxTabActivity.class);
        TabletTest.settle(20);
        ListView list = inbox.findViewById(R.id.notify_listView);
        // The list starts with two messages for this customer.
        assertEquals(2, list.getAdapter().getCount());
        // A tap asks to delete the message; OK sends the shorter list back.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DialogCustomAlertMsg ask = TabletTest.start(inbox, DialogCustomAlertMsg.class);
        ask.findViewById(R.id.ok_btn).performClick();
        // The OK answer goes back to the inbox, which then deletes the message.
        TabletTest.answer(inbox, ask);
        assertEquals("Notification deleted successfully.", TabletTest.alert(inbox));
        // The same ListView is read again, so the shorter list must have been set on it in place.
        assertEquals(1, list.getAdapter().getCount());
        // The server too keeps only one inbox row for this customer's id.
        assertEquals(1, StubServer.table("Inbox").stream().filter(m -> "30000001".equals(m.get("CustomerId"))).count());
    }

    /** After a sync the rows stay in the order shown, so a delete removes the message tapped. */
    @Test
    public void inboxDeleteAfterASyncRemovesTheTappedMessage() throws Exception {
        HelpTabActivity help = TabletTest.open(home, R.id.help_Button, HelpTabActivity.class);
        help.findViewById(R.id.inbox_imageView).performClick();
        InboxTabActivity inbox = TabletTest.start(help, InboxTabActivity.class);
        TabletTest.settle(20);
        ListView list = inbox.findViewById(R.id.notify_listView);
        // The second row's item is captured before the sync, so it can be found again afterwards.
        Object second = list.getAdapter().getItem(1);
        inbox.findViewById(R.id.data_sync_btn).performClick();
        // The sync's alert is read only to get past it; its text is not checked.
        TabletTest.alert(inbox);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        DialogCustomAlertMsg ask = TabletTest.start(inbox, DialogCustomAlertMsg.class);
        ask.findViewById(R.id.ok_btn).performClick();
        TabletTest.answer(inbox, ask);
        assertEquals("Notification deleted successfully.", TabletTest.alert(inbox));
        // The former second row is now first, which shows the tapped first row was the one
        // removed.
        assertEquals(second, list.getAdapter().getItem(0));
    }

    @Test
    public void myAccountShowsTheProfileAndOpensTheBoxAndDvrScreens() throws Exception {
        MyD2hTabActivity account = TabletTest.open(home, R.id.name_tableRow, MyD2hTabActivity.class);
        assertEquals("1988/04/12", ((TextView) account.findViewById(R.id.dob_txtV)).getText().toString());
        assertEquals("asha@mail.example", ((TextView) account.findViewById(R.id.mail_txtV)).getText().toString());
        Map<String, Object> user = StubServer.find("TabletUsers", "UserId", "asha@mail.example");
        // The expected address is built from the stub server's user row: street, comma and
        // newline, small city, comma, big city, comma and newline, state. For example, fields S,
        // C, B, T give "S,\nC,B,\nT".
        assertEquals(user.get("Street") + ",\n" + user.get("SmallCity") + "," + user.get("BigCity") + ",\n" + user.get("State"),
                ((TextView) account.findViewById(R.id.address_txtV)).getText().toString());
        // The e-mail is changed through the update dialog and kept on the server.
        account.findViewById(R.id.update_email_ll).performClick();
        // The e-mail update opens DialogRechargeTypeActivity, which here serves as an input
        // dialog.
        Intent ask = shadowOf(account).getNextStartedActivity();
        assertEquals(DialogRechargeTypeActivity.class.getName(), ask.getComponent().getClassName());
        // receiveResult delivers result code 1 (RESULT_FIRST_USER, not RESULT_OK) with the
        // newEmail extra to the account screen, without building the dialog.
        shadowOf(account).receiveResult(ask, 1, new Intent().putExtra("newEmail", "asha.k@mail.example"));
        assertEquals("Email Updated Successfully", TabletTest.alert(account));
        assertEquals("asha.k@mail.example", ((TextView) account.findViewById(R.id.mail_txtV)).getText().toString());
        // The change must also reach the server's Subscribers row for this customer.
        assertEquals("asha.k@mail.example", StubServer.find("Subscribers", "CustomerID", "30000001").get("Email"));
        MyDvrListTabActivity dvr = TabletTest.open(account, R.id.mydvr_txtv, MyDvrListTabActivity.class);
        TabletTest.settle(20);
        assertEquals(1, ((ListView) dvr.findViewById(R.id.notify_listView)).getAdapter().getCount());
        ProductInfoTabActivity box = TabletTest.open(account, R.id.product_info_txtv, ProductInfoTabActivity.class);
        TabletTest.settle(20);
        assertEquals("02563000001", ((TextView) box.findViewById(R.id.stb1_scn_tv)).getText().toString());
        assertEquals("Valid till 2027-06-30", ((TextView) box.findViewById(R.id.stb1_ws_tv)).getText().toString());
    }

    @Test
    public void boxScreenRenamesTheRoom() throws Exception {
        MyD2hTabActivity account = TabletTest.open(home, R.id.name_tableRow, MyD2hTabActivity.class);
        ProductInfoTabActivity box = TabletTest.open(account, R.id.product_info_txtv, ProductInfoTabActivity.class);
        TabletTest.settle(10);
        // With a single box, the second room slot is not shown at all.
        assertFalse(box.findViewById(R.id.Room2_linearLayout).isShown()); // one box, one slot
        box.findViewById(R.id.room_name_img).performClick();
        Intent ask = shadowOf(box).getNextStartedActivity();
        assertEquals(DialogRechargeTypeActivity.class.getName(), ask.getComponent().getClassName());
        // The new name arrives as the newRoomName extra with result code 1, and the settle lets
        // the rename reach the server.
        shadowOf(box).receiveResult(ask, 1, new Intent().putExtra("newRoomName", "Den"));
        TabletTest.settle(10);
        assertEquals("Den", StubServer.find("PackRooms", "SCNumber", "02563000001").get("RoomName"));
    }

    /** The tab bar's Recharge lists the customer's long-term plans; a plan picked goes with its amount to the checkout, which ends unpaid. */
    @Test
    public void tabBarRechargeListsThePlansAndAPlanPickedGoesToTheCheckout() throws Exception {
        RechargeTabActivity recharge = TabletTest.open(home, R.id.recharge_Button, RechargeTabActivity.class);
        TabletTest.settle(20);
        String offerId = (String) StubServer.find("CustomerDetails", "subscribe_id", "10000001").get("offer_id");
        Map<String, Object> offer = StubServer.find("LongTermOffers", "OfferId", offerId);
        java.util.List<?> plans = (java.util.List<?>) offer.get("offerContent");
        assertEquals(offer.get("offerPackageName"), ((TextView) recharge.findViewById(R.id.pkgName_textView)).getText().toString());
        ListView list = recharge.findViewById(R.id.recharge_listView);
        // The adapter repeats the plan list 50 times, so 3 plans give 150 rows.
        assertEquals(plans.size() * 50, list.getAdapter().getCount());
        recharge.findViewById(R.id.recharge_button).performClick();
        // Before the list has come to rest on a plan, no amount is chosen, and Recharge only shows
        // the toast.
        assertEquals("Please Select valid amount!", ShadowToast.getTextOfLatestToast());
        // The list comes to rest with a row at the top: the row three below it is the plan picked.
        list.setSelection(1);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The picked plan is the row three below the first visible one, reduced by the plan count.
        // For example, with first visible position 1 and 3 plans, (1 + 3) % 3 = 1 gives the second
        // plan.
        Map<?, ?> plan = (Map<?, ?>) plans.get((list.getFirstVisiblePosition() + 3) % plans.size());
        assertEquals(plan.get("price"), ((TextView) recharge.findViewById(R.id.amount_editText)).getText().toString());
        assertEquals(plan.get("duration"), ((TextView) recharge.findViewById(R.id.duration_editText)).getText().toString());
        recharge.findViewById(R.id.recharge_button).performClick();
        // The payment options come in the room-selector dialog; its first row is Net Banking.
        DialogRoomSelectorActivity via = TabletTest.start(recharge, DialogRoomSelectorActivity.class);
        ListView options = via.findViewById(R.id.room_listView);
        assertEquals("Net Banking", ((String[]) options.getAdapter().getItem(0))[0]);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        TabletTest.answer(recharge, via);
        Intent checkout = shadowOf(recharge).getNextStartedActivity();
        assertEquals(CheckoutPreLoginActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout's type is the joined form NetBanking, while the option row shows "Net
        // Banking".
        assertEquals("NetBanking", checkout.getStringExtra("type"));
        assertEquals(plan.get("price"), checkout.getStringExtra("amount"));
        // no gateway is named for this order: the checkout ends without a payment
        Activity pay = Robolectric.buildActivity(CheckoutPreLoginActivity.class, checkout).setup().get();
        assertEquals("Something Went Wrong. Please Try Again!", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void tabBarRechargeWithAPlanLackingItsExtraSaysSoAndKeepsNothing() throws Exception {
        String offerId = (String) StubServer.find("CustomerDetails", "subscribe_id", "10000001").get("offer_id");
        // The change is made while holding the stub data's monitor. It removes the extra key from
        // the first plan of this customer's offer before the recharge screen loads.
        synchronized (StubServer.data()) { ((Map<?, ?>) ((java.util.List<?>) StubServer.find("LongTermOffers", "OfferId", offerId).get("offerContent")).get(0)).remove("extra"); }
        TabletTest.open(home, R.id.recharge_Button, RechargeTabActivity.class);
        TabletTest.settle(20);
        // The screen rejects the whole response and shows the service-error toast.
        assertEquals("Error in Service Response.", ShadowToast.getTextOfLatestToast());
        // Nothing is stored under recharge_ltr_list, so the rejected response cannot be read back
        // from the cache later.
        assertEquals(null, new com.zenderia.infinity.utils.JsonObjectCache().readFromCache("recharge_ltr_list"));
    }

    @Test
    public void tabBarLogOutSignsOut() throws Exception {
        home.findViewById(R.id.logout_Button).performClick();
        // Logout must start the sign-in screen as its next activity.
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The logged-in flag is read with true as its default, so the check passes only if logout
        // stored false explicitly; a missing key would fail it.
        assertTrue(!AppPrefs.getBooleanObject(PrefKeys.getLoggedInKey(), true));
    }

    @Test
    public void wishListSendsACommentForAType() throws Exception {
        MyD2hTabActivity account = TabletTest.open(home, R.id.name_tableRow, MyD2hTabActivity.class);
        WishListTabActivity wish = TabletTest.open(account, R.id.wishlist_txtv, WishListTabActivity.class);
        TabletTest.settle(20);
        ListView types = wish.findViewById(R.id.wish_listView);
        // The first row's column 0 is the wish type, which the saved row must name in its For
        // column.
        String type = ((String[]) types.getAdapter().getItem(0))[0];
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        Intent ask = shadowOf(wish).getNextStartedActivity();
        assertEquals(DialogRechargeTypeActivity.class.getName(), ask.getComponent().getClassName());
        // The comment comes back as the comment extra with result code 1; the settle lets it reach
        // the server.
        shadowOf(wish).receiveResult(ask, 1, new Intent().putExtra("comment", "More kids channels"));
        TabletTest.settle(20);
        // The first Wishlist row is taken, so the test expects the comment to be the table's only
        // entry.
        Map<String, Object> wishRow = StubServer.table("Wishlist").get(0);
        assertEquals("10000001", wishRow.get("SMSID"));
        assertEquals(type, wishRow.get("For"));
        assertEquals("More kids channels", wishRow.get("Comment"));
    }

    @Test
    public void helpCallMeRaisesACallBack() throws Exception {
        HelpTabActivity help = TabletTest.open(home, R.id.help_Button, HelpTabActivity.class);
        help.findViewById(R.id.click_cl_btn).performClick();
        assertEquals("Thank you. Your complaint has been registered.", TabletTest.alert(help));
        // The call-back is stored as a Click To Call service request carrying the customer's SMSID
        // and the number to call back.
        Map<String, Object> request = StubServer.find("ServiceRequests", "Type", "Click To Call");
        assertEquals("10000001", request.get("SMSID"));
        assertEquals("9800000001", request.get("CallBackNumber"));
    }
}
