/*
 * Robolectric tests of offers and pack changes on the signed-in home, MainActivity2, each starting
 * from SignInHelper with a subscriber id. The tests poll with PacksTest.until for a view state or
 * dialog text to appear. tapOffer binds an offer tile on its own to click it, dialogWith and
 * dialogText find text in the newest showing dialog, and lastRequest reads the newest
 * PackChangeRequests row so a test can compare what the server stored with what the screen said.
 */
package com.zenderia.infinity;

import static com.zenderia.infinity.PacksTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zenderia.infinity.activities.ChangeHDBaseActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.MegaMatrixWebview;
import com.zenderia.infinity.activities.OwnPackActivity;
import com.zenderia.infinity.activities.VasOffers;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Packs from the signed-in home: pack editor, VAS offer, upgrade consent, mega-matrix offers, HD channels. */
@RunWith(RobolectricTestRunner.class)
public class PackOffersTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /** The offers on the home of subscriber 10000003 (a consent and two mega-matrix offers in data.json), once shown. */
    static RecyclerView offers(MainActivity2 home) throws Exception {
        RecyclerView offers = home.findViewById(R.id.notification_matrix);
        // Polls up to 20 s for an adapter holding exactly two offers.
        until(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 2, 20);
        return offers;
    }

    /** Taps the offer tile at position, as bound by the home's adapter. */
    @SuppressWarnings("unchecked")
    static void tapOffer(RecyclerView offers, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) offers.getAdapter();
        // A fresh holder of view type 0 is created and bound off the list, so the tile can be
        // clicked without laying the RecyclerView out; it is never attached to it.
        RecyclerView.ViewHolder h = a.onCreateViewHolder(offers, 0);
        a.onBindViewHolder(h, position);
        h.itemView.findViewById(R.id.slider_iv).performClick();
    }

    /** The latest showing dialog with a view of this id (null when none). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back, skipping dismissed ones, so an older dialog
        // with the same id is found only if no newer showing one has it.
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        return null;
    }

    static String dialogText(int id) {
        Dialog d = dialogWith(id);
        // Returning an empty string when no dialog matches lets until conditions call startsWith
        // or equals without a null check.
        return d == null ? "" : ((TextView) d.findViewById(id)).getText().toString();
    }

    static Map<String, Object> lastRequest() {
        List<Map<String, Object>> rows = StubServer.table("PackChangeRequests");
        // The last row of the table is taken as the newest request; null on an empty table.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    @Test
    public void editPackOpensThePackEditorWithTheTrackingLink() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        // Calls the drawer handler directly with a RoboMenuItem instead of tapping the drawer.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_edit_pack));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OwnPackActivity.class.getName(), next.getComponent().getClassName());
        OwnPackActivity editor = Robolectric.buildActivity(OwnPackActivity.class, next).setup().get();
        WebView web = editor.findViewById(R.id.browserForProductInfoWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.tvprovider.example/my-pack?Link=Internal&param="));
        // The uid header sent with the page must equal the second value of the editor's productUrl
        // pair.
        assertEquals(editor.productUrl.getSecond(), shadowOf(web).getLastAdditionalHttpHeaders().get("uid"));
        // true means the editor handles the upi link itself rather than the WebView loading it,
        // and the next line checks that it started an activity with that link as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "upi://pay?pa=tv@bank&am=349"));
        assertEquals("upi://pay?pa=tv@bank&am=349", shadowOf(editor).getNextStartedActivity().getDataString());
    }

    @Test
    public void freeVasIsOfferedAndAVasOfferRequested() throws Exception {
        // A device registered at an earlier start: the splash then fetches the migration flags, whose Watcho flag
        // leads the home to the WhatsApp consent and the free-VAS check.
        com.zenderia.infinity.activities.SignInActivity signIn = SignInHelper.openSignIn();
        // Set before submitting so the sign-in and the home see a registered device.
        com.zenderia.infinity.utils.AppPrefs.putBooleanObject(com.zenderia.infinity.utils.PrefKeys.userDeviceRegistered(), true);
        MainActivity2 home = SignInHelper.followHome(SignInHelper.submit(signIn, R.id.chipVcNo, "02563000003", "Asha@5678"), null);
        // Up to 20 s for the free-offer dialog, whose heading begins with the offer line and ends
        // with T&C.
        until(() -> dialogText(R.id.heading).startsWith("Get Kids Fun free for 7 days."), 20);
        assertTrue(dialogText(R.id.heading).endsWith("T&C"));
        // Later closes the dialog before the offer tile is tapped.
        dialogWith(R.id.button_later).findViewById(R.id.button_later).performClick();
        tapOffer(offers(home), 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VasOffers.class.getName(), next.getComponent().getClassName());
        VasOffers vas = Robolectric.buildActivity(VasOffers.class, next).setup().get();
        assertEquals("Activate Kids Fun(30.0)", ((TextView) vas.findViewById(R.id.txt_data)).getText().toString());
        vas.findViewById(R.id.btnLogin).performClick();
        until(() -> dialogText(R.id.question_text).startsWith("Your Request is successfully submitted"), 15);
        Map<String, Object> request = lastRequest();
        // The reference ID in the dialog must be the UpdateFormNo of the request the server
        // stored.
        assertEquals("Your Request is successfully submitted with reference ID : " + request.get("UpdateFormNo"), dialogText(R.id.question_text));
        assertEquals(List.of("2002"), request.get("Packages"));
        assertEquals("MCM", request.get("OfferDescription"));
    }

    @Test
    public void packUpgradeConsentIsSaved() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000003");
        View box = home.findViewById(R.id.layout_box_upgrade);
        // Up to 20 s for the upgrade box to turn visible.
        until(() -> box.getVisibility() == View.VISIBLE, 20);
        assertEquals("Move up to the Family Sports Pack at Rs 349 a month from your next recharge?",
                ((TextView) box.findViewById(R.id.tv_message)).getText().toString());
        box.findViewById(R.id.tv_yes).performClick();
        // android.R.id.message is the standard message view of an AlertDialog.
        until(() -> dialogText(android.R.id.message).startsWith("Thank you"), 15);
        assertEquals(View.GONE, box.getVisibility());
        // Read as Number, since the stored value may be any numeric type; intValue then compares
        // it with 1.
        assertEquals(1, ((Number) StubServer.find("PackConsents", "SMSID", "10000003").get("ConsentFlag")).intValue());
    }

    @Test
    public void megaMatrixOfferOpensItsPage() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000003");
        tapOffer(offers(home), 0);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(MegaMatrixWebview.class.getName(), page.getComponent().getClassName());
        assertEquals("https://offers.example/streambox", page.getStringExtra("data"));
        assertEquals("?utm_source=MA&utm_medium=mobile&utm_campaign=MCM_acmestream", page.getStringExtra("MCM"));
        // Turns on Robolectric's check that throws ActivityNotFoundException when a started intent
        // resolves to no activity, ahead of the tel: link below.
        shadowOf(home.getApplication()).checkActivities(true);
        WebView web = Robolectric.buildActivity(MegaMatrixWebview.class, page).setup().get().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:1800000000"));
    }

    @Test
    public void hdChannelChosenIsSubmitted() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000002");
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_menu_sd_migration));
        ChangeHDBaseActivity hd = Robolectric.buildActivity(ChangeHDBaseActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView channels = hd.findViewById(R.id.channelRecycler);
        // Waits only for an adapter; the first channel is then bound by hand as tapOffer does.
        until(() -> channels.getAdapter() != null, 15);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) channels.getAdapter();
        RecyclerView.ViewHolder h = a.onCreateViewHolder(channels, 0);
        a.onBindViewHolder(h, 0);
        assertEquals("Movie Max HD", ((TextView) h.itemView.findViewById(R.id.textview_channel_name)).getText().toString());
        h.itemView.findViewById(R.id.checkbox).performClick();
        // Ticking the first channel updates the total shown before submitting.
        assertEquals("\u20B9 472.60", ((TextView) hd.findViewById(R.id.toDropdown)).getText().toString());
        hd.findViewById(R.id.changeButton).performClick();
        until(() -> "Successfully added.".equals(dialogText(R.id.question_text)), 15);
        assertEquals(List.of("5012"), lastRequest().get("Packages"));
        // The delta of 0.001 allows for the double form of 472.6.
        assertEquals(472.6, ((Number) lastRequest().get("TotalAmount")).doubleValue(), 0.001);
    }
}
