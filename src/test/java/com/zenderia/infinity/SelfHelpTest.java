/*
 * Covers the signed-in self-help hub and the signed-in drawer pages of MainActivity2 against the
 * stub server. setUp signs the test customer in only once per JVM, guarded by a static flag, and
 * after that reopens the home; so the tests share server rows and preferences, and each one finds
 * the rows it created with StubServer.find. Taps go through hub, tile and drawer. A screen started
 * for a result is built from its intent by dialog, and answer hands its result back to the screen
 * that started it, which reproduces the platform's round trip. choose, gpsFix, voiceSheet and say
 * stand in for list taps, location fixes and speech. The frequent idleFor calls give the app's
 * network work time to complete before the assertions.
 */
package com.zenderia.infinity;

import static com.zenderia.infinity.NewConnectionTest.drawer;
import static com.zenderia.infinity.NewConnectionTest.idleFor;
import static com.zenderia.infinity.NewConnectionTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.zenderia.infinity.activities.AddressUpdateMapsActivity;
import com.zenderia.infinity.activities.DialogChangeAddress;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.FRServiceRequestActivity;
import com.zenderia.infinity.activities.FeedbackActivity;
import com.zenderia.infinity.activities.GenericWebViewFragment;
import com.zenderia.infinity.activities.InboxActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.RechargeOutletDialog;
import com.zenderia.infinity.fragments.FAQFragment;
import com.zenderia.infinity.fragments.RechargeNowFragment;
import com.zenderia.infinity.fragments.SelfHelpFragment;
import com.zenderia.infinity.fragments.UpdateGeoLocationFragment;
import com.zenderia.infinity.fragments.UpdateGeoLocationInfoFragment;
import com.zenderia.infinity.newActivity.prompt.MessagePrompt;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.voice.VoiceProcessBottomSheet;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * The signed-in self-help hub and its tiles: box error fix, technical request, multiroom, relocation, feedback,
 * inbox; and the signed-in drawer's FAQ, customer care, statement, membership, address and location and the voice
 * sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfHelpTest {
    /**
     * The flag is static so it outlives each test instance; once it is true, setUp neither signs
     * in again nor resets the stub server.
     */
    private static boolean signedIn;
    private Context ctx;
    private MainActivity2 home;

    /**
     * Signs Asha (10000001) in once per class (its JVM): the app's preference store outlives a test method, and a
     * second sign-in in the same JVM did not reliably reach the home; later tests reopen the home. A first sign-in
     * of a loaded machine may outlast the helper's wait for the home's details once.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        if (!signedIn) {
            // The reset happens only before the first sign-in, so later tests see every row that
            // earlier tests in the same JVM created.
            StubServer.reset();
            try {
                home = SignInHelper.signIn("10000001");
            } catch (AssertionError slow) {
                // There is exactly one retry; a second AssertionError fails the test.
                home = SignInHelper.signIn("10000001");
            }
            signedIn = true;
        } else {
            // Later tests build a fresh home on top of the stored sign-in instead of signing in
            // again.
            home = Robolectric.buildActivity(MainActivity2.class).setup().get();
            idleFor(2);
        }
    }

    /** Taps a tile of the hub and returns the screen it starts. */
    private <T extends Activity> T tile(int id, Class<T> cls) throws Exception {
        // hub() goes through the drawer every time, so tile works whatever screen is showing.
        hub().getView().findViewById(id).performClick();
        // The tile's target only runs once dialog builds it from its intent; the hub gets no
        // result until answer is called.
        return dialog(home, cls);
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    private SelfHelpFragment hub() {
        drawer(home, R.id.nav_frag11);
        assertTrue(shown() instanceof SelfHelpFragment);
        return (SelfHelpFragment) shown();
    }

    /** Hands the result the dialog set back to the screen that started it for a result. */
    private static void answer(Activity from, Activity dialog) {
        // This drains the queue of screens started for a result in order and discards entries for
        // other classes, so a later call cannot find an entry that was skipped here.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; )
            if (r.intent.getComponent().getClassName().equals(dialog.getClass().getName())) {
                // The dialog's own result code and intent, as its buttons set them, are sent to
                // the starter's onActivityResult, and the looper is idled so the starter acts on
                // them.
                shadowOf(from).receiveResult(r.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        // The queue is empty at this point, so the dialog was either never started for a result or
        // its entry was already used.
        throw new AssertionError(dialog.getClass().getSimpleName() + " was not started for a result");
    }

    /** Picks the first room in the room pick the screen started and hands the pick back to the screen. */
    private static void pickFirstRoom(Activity from) throws Exception {
        // The room selector is started by the caller, and row 0 of its list is picked; its result
        // then goes back through answer.
        DialogRoomSelectorActivity rooms = dialog(from, DialogRoomSelectorActivity.class);
        ((ListView) rooms.findViewById(R.id.room_listView)).performItemClick(null, 0, 0);
        answer(from, rooms);
    }

    /** Picks an entry of a drop-down field as a tap in its list does: the text is replaced and the field's listener told. */
    private static void choose(AutoCompleteTextView field, int position) {
        // The throwaway list only carries the field's adapter, so the listener gets a parent whose
        // adapter holds the picked item.
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        // Passing false keeps the field from filtering its list on the new text, so the adapter
        // still has every entry.
        field.setText(field.getAdapter().getItem(position).toString(), false);
        // The position is also passed as the row id, which matches adapters whose ids equal their
        // positions.
        field.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialog the screen started for a result, created from the screen's intent. */
    private static <T extends Activity> T dialog(Activity from, Class<T> cls) throws Exception {
        // The assertion fails with the class's simple name when no start of that class is seen.
        Intent i = started(from, cls, 5);
        assertNotNull(cls.getSimpleName() + " was not started", i);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void hubOpensFromTheDrawerWithItsMailAndTroubleshootingPage() throws Exception {
        View hub = hub().getView();
        // The home's start-up intents are drained first, so that the next started activity read is
        // the one the mail button starts.
        while (shadowOf(home).getNextStartedActivity() != null) { }  // the home's own starts
        hub.findViewById(R.id.email_btn).performClick();
        // The mail button starts a chooser, and the send intent with the recipient list sits in
        // its EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("customercare@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        hub.findViewById(R.id.trouble_shooting_tv).performClick();
        assertTrue(shown() instanceof GenericWebViewFragment);
        // The web fragment receives its URL through the web_url argument, not through a loaded
        // page.
        assertEquals("https://www.tvprovider.example/help/troubleshooting", shown().requireArguments().getString("web_url"));
    }

    @Test
    public void boxErrorIsFixedByACommandAndElseRaisesAComplaint() throws Exception {
        hub().getView().findViewById(R.id.error_e16_btn).performClick();
        // The error button asks for a room first; the first room's card number is the one the
        // command and the ticket use later.
        pickFirstRoom(home);
        DialogCustomAlertMsg fix = dialog(home, DialogCustomAlertMsg.class);
        assertEquals("E16-4 Error", text(fix, R.id.msgHead_textView));
        fix.findViewById(R.id.ok_btn).performClick();
        // Confirming starts a network call that records a device command, and idleFor gives it
        // time to finish.
        answer(home, fix);
        idleFor(2);
        assertEquals("Reconfirmation", StubServer.find("DeviceCommands", "VCNo", "02563000001").get("Kind"));
        DialogCustomAlertMsg solved = dialog(home, DialogCustomAlertMsg.class);
        assertEquals("Please check whether issue is now resolved or not.", text(solved, R.id.msg_tv));
        // Answering No means the command did not help, so the app raises a complaint whose remark
        // is the error's title.
        solved.findViewById(R.id.no_btn).performClick();
        answer(home, solved);
        idleFor(2);
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Remark", "E16-4 Error");
        assertEquals("Service complaint", ticket.get("Type"));
        // The confirmation quotes the TicketNo that the server stored for this complaint.
        assertEquals("Complaint Logged Successfully with Complaint ID: " + ticket.get("TicketNo") + ".",
                text(dialog(home, DialogCustomAlertMsg.class), R.id.msg_tv));
    }

    @Test
    public void technicalRequestRaisesATicketForThePickedIssue() throws Exception {
        FRServiceRequestActivity form = tile(R.id.technical_problem_tv, FRServiceRequestActivity.class);
        // The form fetches the subscriber's card number and warranty status before it shows them,
        // hence the longer wait.
        idleFor(3);
        assertEquals("02563000001", text(form, R.id.smart_card_number_tv));
        assertEquals("In warranty", text(form, R.id.warranty_status_tv));
        ((Spinner) form.findViewById(R.id.issue_spinner)).setSelection(1);
        idleFor(2);
        assertEquals("Check that the dish cable is firmly connected.\nRestart the set-top box from the mains.", text(form, R.id.issue_steps_tv));
        ((EditText) form.findViewById(R.id.issue_description_et)).setText("No picture since morning");
        form.findViewById(R.id.submit_btn).performClick();
        idleFor(2);
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Remark", "No picture since morning");
        // The ticket stores the picked issue under Service and the typed text under Remark.
        assertEquals("No signal on all channels", ticket.get("Service"));
        assertEquals("02563000001", ticket.get("VCNo"));
        assertEquals("Complaint Logged Successfully with Complaint ID: " + ticket.get("TicketNo") + ".", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiroomRequestIsRegisteredOnce() throws Exception {
        SelfHelpFragment hub = hub();
        // Both rounds run the same confirm flow; the first should register the request and the
        // second should be refused.
        for (int attempt = 1; attempt <= 2; attempt++) {
            hub.getView().findViewById(R.id.multiroom_btn).performClick();
            RechargeOutletDialog confirm = dialog(home, RechargeOutletDialog.class);
            // The confirm dialog is filled from the signed-in subscriber's name and card number.
            assertEquals("Asha Verma", text(confirm, R.id.name_tv));
            assertEquals("02563000001", text(confirm, R.id.vc_tv));
            confirm.findViewById(R.id.ok_btn).performClick();
            answer(home, confirm);
            idleFor(2);
            if (attempt == 1) {
                DialogCustomAlertMsg done = dialog(home, DialogCustomAlertMsg.class);
                assertEquals("Thank you.\nYour request has been registered successfully.", text(done, R.id.msg_tv));
                done.findViewById(R.id.ok_btn).performClick();
                answer(home, done);  // the fragment manager hands results to its launches in order
            } else  // an open request is not raised again
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("A multiroom request is already open"));
        }
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Type", "Multiroom");
        assertEquals("Asha Verma", ticket.get("Name"));
        // Counting every Multiroom row proves that the second confirm added no row.
        assertEquals(1, StubServer.table("ServiceRequests").stream().filter(t -> "Multiroom".equals(t.get("Type"))).count());
    }

    @Test
    public void relocationWithinPremisesRaisesATicketOnceAndKeepsItInTheInbox() throws Exception {
        for (int attempt = 1; attempt <= 2; attempt++) {
            // The second round builds Relocation directly; only the first round comes through the
            // hub.
            Relocation relocation = attempt == 1 ? tile(R.id.relocation_btn, Relocation.class) : Robolectric.buildActivity(Relocation.class).setup().get();
            idleFor(2);
            relocation.findViewById(R.id.within_rl1).performClick();
            // The within-premises option asks for a room before its confirm dialog.
            pickFirstRoom(relocation);
            DialogCustomAlertMsg confirm = dialog(relocation, DialogCustomAlertMsg.class);
            assertEquals("De-Install and Re-Install within premises", text(confirm, R.id.msg_tv));
            confirm.findViewById(R.id.ok_btn).performClick();
            answer(relocation, confirm);
            idleFor(2);
            String result = text(dialog(relocation, DialogCustomAlertMsg.class), R.id.msg_tv);
            if (attempt == 1) assertEquals("Thank you. Your complaint has been registered.", result);
            else assertTrue(result, result.startsWith("A request for De-Install and Re-Install within premises is already open"));
        }
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Type", "Relocation");
        assertEquals("02563000001", ticket.get("VCNo"));
        // The ticket stores the service id that the within-premises option sends.
        assertEquals("255", ticket.get("ServiceID"));
        assertEquals(1, StubServer.table("ServiceRequests").stream().filter(t -> "Relocation".equals(t.get("Type"))).count());

        // the phone has no start for the inbox: the home takes the hub's bell first (CleverTap inbox)
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        ListView messages = inbox.findViewById(R.id.notify_listView);
        // The inbox has at least one message at this point; deleting the first one through its
        // confirm dialog must leave exactly one fewer row.
        int kept = messages.getAdapter().getCount();
        assertTrue(kept >= 1);
        messages.performItemClick(null, 0, 0);
        DialogCustomAlertMsg delete = dialog(inbox, DialogCustomAlertMsg.class);
        delete.findViewById(R.id.ok_btn).performClick();
        answer(inbox, delete);
        assertEquals(kept - 1, messages.getAdapter().getCount());
    }

    /** Outside the premises the new address is taken first (PIN-code areas, then the update); satellite shifting there has no service. */
    @Test
    public void relocationOutsideThePremisesTakesTheNewAddressFirst() throws Exception {
        Relocation relocation = tile(R.id.relocation_btn, Relocation.class);
        idleFor(2);
        relocation.findViewById(R.id.outSide_rl3).performClick();
        // Choosing outside the premises starts the change-address dialog before any room pick.
        DialogChangeAddress address = dialog(relocation, DialogChangeAddress.class);
        ((EditText) address.findViewById(R.id.address_et)).setText("12 A, Lane 4");
        EditText pin = address.findViewById(R.id.pinCode_et);
        // Focus moves from the PIN field to the address field, and that loss of focus starts the
        // PIN lookup that fills in the state and the area list.
        pin.setText("110001");
        pin.requestFocus();
        address.findViewById(R.id.address_et).requestFocus();
        idleFor(2);
        Spinner areas = address.findViewById(R.id.area_spinner);
        // The stub has two areas for this PIN, and position 1 picks the second one.
        assertEquals(2, areas.getAdapter().getCount());
        assertEquals("Delhi", text(address, R.id.state_et));
        areas.setSelection(1);
        address.findViewById(R.id.update_btn).performClick();
        idleFor(2);
        DialogCustomAlertMsg updated = dialog(address, DialogCustomAlertMsg.class);
        updated.findViewById(R.id.ok_btn).performClick();
        // The address dialog is waiting on its success alert, so that result is handed back first.
        answer(address, updated);
        // The area picked is saved on the customer's address row, keyed by SMSID.
        assertEquals("Janpath", StubServer.find("CustomerAddresses", "SMSID", "10000001").get("area"));
        // Returning the address dialog's result to Relocation makes it go on to the room pick.
        answer(relocation, address);
        pickFirstRoom(relocation);
        // The outside-premises path ends with the no_hardware_match message for this customer's
        // hardware.
        assertEquals(relocation.getString(R.string.no_hardware_match), text(dialog(relocation, DialogCustomAlertMsg.class), R.id.msg_tv));
    }

    @Test
    public void feedbackIsSentAndOffersTheSocialLinks() throws Exception {
        FeedbackActivity feedback = tile(R.id.comp_feed_btn, FeedbackActivity.class);
        // The form is prefilled with the signed-in customer id.
        assertEquals("30000001", text(feedback, R.id.userId_et));
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("Clear picture");
        feedback.findViewById(R.id.submit_btn).performClick();
        idleFor(2);
        // After sending, the app starts the room-selector screen as its share dialog and passes
        // the thank-you text as "msg".
        Intent share = started(feedback, DialogRoomSelectorActivity.class, 3);
        assertEquals("Thank you for your feedback, Asha Verma!", share.getStringExtra("msg"));
        assertFalse(feedback.isFinishing()); // it waits for the share dialog, then opens the link picked
        // A RESULT_FIRST_USER result with a social_link extra makes the feedback screen open that
        // link.
        shadowOf(feedback).receiveResult(share, Activity.RESULT_FIRST_USER, new Intent().putExtra("social_link", "https://www.tvprovider.example/"));
        assertEquals("https://www.tvprovider.example/", shadowOf(feedback).getNextStartedActivity().getDataString());
        Map<String, Object> saved = StubServer.find("Feedback", "Comment", "Clear picture");
        assertEquals("10000001", saved.get("SMSID"));
        // The rating is stored as the integer 4, not as a float.
        assertEquals(4, saved.get("Rating"));
    }

    @Test
    public void faqQuestionOpensItsAnswer() throws Exception {
        drawer(home, R.id.nav_frag12);
        assertTrue(shown() instanceof FAQFragment);
        ListView faqs = shown().getView().findViewById(R.id.faq_listView);
        // The stub holds two FAQs, and their rows start collapsed.
        assertEquals(2, faqs.getAdapter().getCount());
        View row = faqs.getAdapter().getView(0, null, faqs);
        assertEquals("How do I recharge my account?", text(row, R.id.qus_tv));
        assertEquals(View.GONE, row.findViewById(R.id.ans_tv).getVisibility());
        // Tapping the question card reveals the answer in the same row view.
        row.findViewById(R.id.qus_cardview).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ans_tv).getVisibility());
        assertEquals("Open Recharge from the menu, pick an amount and pay.", text(row, R.id.ans_tv));
    }

    /** The hub's search sends the typed word to the FAQ screen, which lists the FAQ holding it. */
    @Test
    public void hubSearchListsTheFaqHoldingTheWord() throws Exception {
        EditText field = hub().getView().findViewById(R.id.help_editText);
        field.setText("signal");
        // IME_ACTION_GO from the keyboard is what triggers the search; no button is pressed.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        // The search starts the Faq screen, which is built from its intent and queries the server
        // for the typed word.
        Faq faq = dialog(home, Faq.class);
        idleFor(2);
        ListView list = faq.findViewById(R.id.faq_listView);
        assertEquals(1, list.getAdapter().getCount());
        // The expected question is read from the stub's Faq table as the first one containing the
        // word.
        Map<String, Object> held = StubServer.table("Faq").stream().filter(f -> String.valueOf(f.get("question")).contains("signal")).findFirst().get();
        // Each row is a String array with the question at index 0.
        assertEquals(held.get("question"), ((String[]) list.getAdapter().getItem(0))[0]);
    }

    @Test
    public void customerCareAfterSignInOpensTheSelfHelpPage() throws Exception {
        drawer(home, R.id.nav_frag13);
        assertEquals("01234567890", text(shown().getView(), R.id.phone_tv));
        shown().getView().findViewById(R.id.diy_tv).performClick();
        assertTrue(shown() instanceof GenericWebViewFragment);
        assertEquals("https://www.tvprovider.example/help/diy", shown().requireArguments().getString("web_url"));
    }

    @Test
    public void statementOfAMonthOpensAsPdf() throws Exception {
        drawer(home, R.id.nav_SOA);
        View page = shown().getView();
        // Month positions map so that position 11 yields month 11 in the statement's title.
        choose(page.findViewById(R.id.monthDropdown), 11);
        AutoCompleteTextView year = page.findViewById(R.id.yearDropdown);
        // The year entry is picked by its text, not by a fixed position.
        for (int i = 0; i < year.getAdapter().getCount(); i++) if ("2026".equals(year.getAdapter().getItem(i))) choose(year, i);
        page.findViewById(R.id.button).performClick();
        Intent view = viewerOpened(home);
        assertNotNull("the statement was not opened", view);
        assertEquals("application/pdf", view.getType());
        // The app writes the statement to SOA.pdf in its cache directory before it starts the
        // viewer. Reading it as ISO-8859-1 maps each byte to one character, so the header and text
        // can be searched.
        String pdf = new String(Files.readAllBytes(new File(home.getCacheDir(), "SOA.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Statement of account 11/2026"));
    }

    /** The statement's server cannot be reached (nothing listens on its port): the page says so and drops its loader. */
    @Test
    public void statementWithoutAConnectionSaysSoAndDropsTheLoader() throws Exception {
        org.json.JSONObject rc = LaunchTest.remoteConfig();
        rc.put("DOWNLOAD_SOA_PROD", "https://www.tvprovider.example:1/soa/statement");
        LaunchTest.useRemoteConfig(rc);
        // A zero minimum fetch interval makes the next fetchAndActivate reload the config instead
        // of reusing the cached values.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // The property is cleared only after the fetch has read the changed file, so the fetch in
        // finally falls back to the default data file.
        System.clearProperty("remoteconfig.file");
        try {
            drawer(home, R.id.nav_SOA);
            View page = shown().getView();
            choose(page.findViewById(R.id.monthDropdown), 11);
            choose(page.findViewById(R.id.yearDropdown), 1);
            page.findViewById(R.id.button).performClick();
            // This waits up to 30 idle rounds for the failure toast, because the connection
            // attempt fails on a background thread.
            for (int i = 0; i < 30 && !"Something went wrong...".equals(ShadowToast.getTextOfLatestToast()); i++) idleFor(1);
            assertEquals("Something went wrong...", ShadowToast.getTextOfLatestToast());
            // A loader view with no parent shows that the page removed it after the failure.
            assertNull(home.getLoaderView().getParent());
        } finally {
            FirebaseRemoteConfig.getInstance().fetchAndActivate(); // the data file's values again
        }
    }

    /** The viewer intent an activity starts within 100 s (a download runs on its own thread), or null. */
    static Intent viewerOpened(Activity activity) throws InterruptedException {
        // Each round idles for one unit and drains every started intent; intents that are not
        // ACTION_VIEW are discarded and cannot be read later.
        for (int i = 0; i < 100; i++) {
            idleFor(1);
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(next.getAction())) return next;
        }
        return null;
    }

    /** Consumer corner from the signed-in drawer: the channel price list is downloaded and opened as a PDF. */
    @Test
    public void channelPriceListOpensAsPdf() throws Exception {
        drawer(home, R.id.nav_frag17);
        ListView list = shown().getView().findViewById(R.id.dealer_listView);
        // Row 1 of the consumer-corner list is the price list.
        assertEquals("Channel price list", ((List<?>) list.getAdapter().getItem(1)).get(1));
        // FileProvider keeps the roots of the first test's cache directory; each Robolectric test has a new one
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // Clearing the cache makes FileProvider rebuild its roots from this test's cache
        // directory, so a URI for the new file can be made there.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        list.performItemClick(null, 1, 1);
        Intent view = viewerOpened(home);
        assertNotNull("the price list was not opened", view);
        assertEquals("application/pdf", view.getType());
        String pdf = new String(Files.readAllBytes(new File(home.getCacheDir(), "channel-prices.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        // The PDF must hold the stub's price line, and if it does not, the failure message prints
        // the whole text.
        assertTrue(pdf, pdf.contains("A-la-carte channel: Cinema One  Rs. 19"));
    }

    @Test
    public void membershipUpgradeMovesTheClassUpForThePlanAmount() throws Exception {
        drawer(home, R.id.nav_menu_upgrade_membership);
        idleFor(2);
        View page = shown().getView();
        assertEquals("Current Class:Classic", text(page, R.id.txtt_clas));
        assertEquals("Upgrade to Priority by paying Rs. 199 & get following benefits", text(page, R.id.txt_msg));
        // The stub lists two benefits for the next class.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recyview)).getAdapter().getItemCount());
        page.findViewById(R.id.btnUpgrade).performClick();
        idleFor(2);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations! You are now a Priority member.", ((TextView) done.findViewById(R.id.tvMessage)).getText().toString());
        // After the upgrade the membership row holds class 2.
        assertEquals("2", StubServer.find("Memberships", "SMSID", "10000001").get("ClassID"));
        // The subscriber's stored balance must be 46.5 after the plan amount has been charged.
        assertEquals(46.5, ((Number) StubServer.find("Subscribers", "SMSID", "10000001").get("Balance")).doubleValue(), 0.001);
        done.findViewById(R.id.actionPositive).performClick();

        // The highest class has nothing more to offer.
        drawer(home, R.id.nav_menu_upgrade_membership);
        idleFor(2);
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.txt_no_data).getVisibility());
        assertEquals(View.GONE, shown().getView().findViewById(R.id.btnUpgrade).getVisibility());
        assertEquals("You are already in the highest class", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
    }

    /** The address form from the drawer's self help, reached through its location screen, after a GPS fix. */
    private View addressFormWithAFix() throws Exception {
        // The permission is granted up front, so the location screen can take a fix without a
        // permission prompt.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        drawer(home, R.id.nav_frag3);
        idleFor(2);
        // The address row opens the info fragment, whose continue button leads to the form that
        // uses the GPS fix.
        shown().getView().findViewById(R.id.tvAddress).performClick();
        idleFor(1);
        assertTrue(shown() instanceof UpdateGeoLocationInfoFragment);
        shown().getView().findViewById(R.id.btnContinue).performClick();
        idleFor(1);
        gpsFix();
        idleFor(1);
        return shown().getView();
    }

    @Test
    public void addressLooksUpATypedPinWhenItsFieldLosesFocus() throws Exception {
        View form = addressFormWithAFix();
        EditText pin = form.findViewById(R.id.etPinCode);
        pin.setText("110001");
        // Calling the focus listener with hasFocus false stands in for the field losing focus,
        // which starts the PIN lookup.
        pin.getOnFocusChangeListener().onFocusChange(pin, false);
        idleFor(2);
        assertEquals("Delhi", text(form, R.id.etState));
    }

    @Test
    public void addressAndLocationAreCaptured() throws Exception {
        View form = addressFormWithAFix();
        ((EditText) form.findViewById(R.id.etHouseNo)).setText("14 B");
        ((EditText) form.findViewById(R.id.etPinCode)).setText("110001");
        ((TextInputLayout) form.findViewById(R.id.tilPinCode)).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        idleFor(2);
        assertEquals("Delhi", text(form, R.id.etState));
        AutoCompleteTextView area = form.findViewById(R.id.actvArea);
        assertEquals(3, area.getAdapter().getCount());  // "Select Area" and the two localities
        // Position 2 is the second locality, because position 0 is the prompt.
        choose(area, 2);
        ((EditText) form.findViewById(R.id.etStreet)).setText("Janpath Lane");
        ((EditText) form.findViewById(R.id.etLandmark)).setText("Near the post office");
        form.findViewById(R.id.btnSubmit).performClick();
        idleFor(2);
        Map<String, Object> saved = StubServer.find("GeoAddresses", "SMSID", "10000001");
        assertEquals("14 B", saved.get("address1"));
        // The stored locality row id comes from the area picked.
        assertEquals("90012", saved.get("LocalityRowID"));
        // The stored latitude is the one gpsFix reports.
        assertEquals(28.6247, (Double) saved.get("Latitude"), 1e-6);
        // The success message is shown in a MessagePrompt fragment under the tag
        // ErrorDialogPrompt.
        MessagePrompt prompt = (MessagePrompt) home.getSupportFragmentManager().findFragmentByTag("ErrorDialogPrompt");
        assertEquals("Thank you! Your address and location data is captured.", text(prompt.requireView(), R.id.messageText));
    }

    /** The GPS reports the fix 28.6247, 77.2183. */
    private void gpsFix() throws InterruptedException {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6247);
        here.setLongitude(77.2183);
        // The fix is stamped with the current time, as a live provider's fix would be.
        here.setTime(System.currentTimeMillis());
        // Robolectric's LocationManager shadow delivers this fix to the listeners the app
        // registered.
        shadowOf(ctx.getSystemService(LocationManager.class)).simulateLocation(here);
        idleFor(1);
    }

    /** With the map switched on (RC showMap) the address is taken on the map, its pin and camera at the GPS fix. */
    @Test
    public void addressIsTakenOnTheMapAtTheLocationFix() throws Exception {
        // Only the map switch is changed; finally clears the config file property so that later
        // tests read the default file again.
        LaunchTest.useRemoteConfig(LaunchTest.remoteConfig().put("showMap", true));
        try {
            shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // GPS is marked as enabled, which this map path reads before it uses the fix.
            shadowOf(ctx.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            drawer(home, R.id.nav_frag3);
            idleFor(2);
            shown().getView().findViewById(R.id.tvAddress).performClick();
            idleFor(1);
            gpsFix();
            assertTrue(shown() instanceof UpdateGeoLocationInfoFragment);
            shown().getView().findViewById(R.id.btnContinue).performClick();
            AddressUpdateMapsActivity maps = dialog(home, AddressUpdateMapsActivity.class);
            idleFor(1);
            // A one-element array lets the callback lambda store the map it receives.
            GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
            idleFor(1);
            assertEquals(28.6247, map[0].getCameraPosition().target.latitude, 1e-6);
            maps.findViewById(R.id.continue_btn).performClick();
            // Continue adds the form as a dialog fragment, and committing it now lets it be found
            // by its tag.
            maps.getSupportFragmentManager().executePendingTransactions();
            View form = maps.getSupportFragmentManager().findFragmentByTag("locationUpdateDialog").requireView();
            ((EditText) form.findViewById(R.id.etHouseNo)).setText("7 C");
            ((EditText) form.findViewById(R.id.etStreet)).setText("Janpath Lane");
            ((EditText) form.findViewById(R.id.etLandmark)).setText("Near the post office");
            ((EditText) form.findViewById(R.id.etPinCode)).setText("110001");
            ((TextInputLayout) form.findViewById(R.id.tilPinCode)).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
            idleFor(2);
            choose(form.findViewById(R.id.actvArea), 2);
            form.findViewById(R.id.btnSubmit).performClick();
            idleFor(2);
            // The row is looked up by the house number 7 C, which only this test enters, so
            // earlier saved addresses for the same customer are not matched.
            Map<String, Object> saved = StubServer.find("GeoAddresses", "address1", "7 C");
            assertEquals(77.2183, (Double) saved.get("Longitude"), 1e-6);
            MessagePrompt prompt = (MessagePrompt) maps.getSupportFragmentManager().findFragmentByTag("ErrorDialogPrompt");
            assertEquals("Thank you! Your address and location data is captured.", text(prompt.requireView(), R.id.messageText));
        } finally {
            System.clearProperty("remoteconfig.file");
        }
    }

    @Test
    public void voiceAnswersTheSwitchOffDateAndOpensRecharge() throws Exception {
        VoiceProcessBottomSheet sheet = voiceSheet();
        say("when is my switch off date");
        // The answer is built from the subscriber's switch-off date.
        assertEquals("Your switch off date is : 08-Jan-2027", text(sheet.requireView(), R.id.tvQueryAnswer));
        // Speak again resets the sheet, so the next phrase is recognised as a new query.
        sheet.requireView().findViewById(R.id.tvCustomResultSpeakAgain).performClick();
        say("recharge my account");
        assertEquals("Recharge", text(sheet.requireView(), R.id.tvOutput));
        sheet.requireView().findViewById(R.id.btnProceed).performClick();
        // the recharge screen is pushed (it then refreshes the subscriber's details, which puts the home back)
        FragmentManager screens = home.getSupportFragmentManager();
        screens.executePendingTransactions();
        // The recharge fragment is checked as the newest back-stack entry, whatever is pushed
        // after it.
        assertEquals(RechargeNowFragment.class.getName(), screens.getBackStackEntryAt(screens.getBackStackEntryCount() - 1).getName());
    }

    @Test
    public void voiceKnowsEditMyPack() throws Exception {
        VoiceProcessBottomSheet sheet = voiceSheet();
        say("edit my pack");
        assertEquals("Edit Pack", text(sheet.requireView(), R.id.tvOutput));
    }

    /** Opens the voice sheet from the home's mic, with the microphone allowed. */
    private VoiceProcessBottomSheet voiceSheet() {
        // The microphone permission is granted before the tap, so the sheet starts listening
        // instead of asking for it.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(home).clickMenuItem(R.id.mic);
        shadowOf(Looper.getMainLooper()).idle();
        // The home shows the sheet under the tag VoiceProcessBottomSheet.
        return (VoiceProcessBottomSheet) home.getSupportFragmentManager().findFragmentByTag("VoiceProcessBottomSheet");
    }

    /** The speech recognizer hears this phrase. */
    private static void say(String phrase) {
        Bundle heard = new Bundle();
        // The phrase is passed as a one-item result list, the form the recognizer uses for its
        // best match.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(phrase)));
        // The results go to the most recently created recognizer, which is the open sheet's.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- rules and error paths ----

    /** A form missing a field is not sent (technical request, statement, address); a month without entries and an unknown phrase say so. */
    @Test
    public void incompleteFormsAreNotSentAndEmptyAnswersAreShown() throws Exception {
        // The form is built directly, without the hub, so only its own checks are exercised.
        FRServiceRequestActivity form = Robolectric.buildActivity(FRServiceRequestActivity.class).setup().get();
        idleFor(3);
        form.findViewById(R.id.submit_btn).performClick();
        // With no issue picked, the submit is refused before the description is checked.
        assertEquals("Please select your issue", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.issue_spinner)).setSelection(2);
        idleFor(2);
        form.findViewById(R.id.submit_btn).performClick();
        // Once an issue is picked, an empty description is the next thing refused.
        assertEquals("Please elaborate the issue.", ShadowToast.getTextOfLatestToast());

        drawer(home, R.id.nav_SOA);
        View page = shown().getView();
        page.findViewById(R.id.button).performClick();
        // Submitting with no month picked puts an error on the month layout instead of sending a
        // request.
        assertEquals("Select Month", String.valueOf(((TextInputLayout) page.findViewById(R.id.monthLayout)).getError()));
        // Month 12 with the year at position 1 is a period for which the stub holds no statement.
        choose(page.findViewById(R.id.monthDropdown), 12);
        choose(page.findViewById(R.id.yearDropdown), 1);
        page.findViewById(R.id.button).performClick();
        // This waits up to 50 idle rounds for the no-record toast from the network call.
        for (int i = 0; i < 50 && !"No Record Found".equals(ShadowToast.getTextOfLatestToast()); i++) idleFor(1);
        assertEquals("No Record Found", ShadowToast.getTextOfLatestToast());

        UpdateGeoLocationFragment address = new UpdateGeoLocationFragment();
        // commitNow creates the fragment's view at once, so its submit button can be tapped
        // without idling.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, address).commitNow();
        address.requireView().findViewById(R.id.btnSubmit).performClick();
        // An empty form is refused at its first required field, the house number.
        assertEquals("Please enter house no.", ShadowToast.getTextOfLatestToast());

        VoiceProcessBottomSheet sheet = voiceSheet();
        say("play some music");
        // A phrase that matches no command shows the not-recognized container.
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(R.id.containerNotRecognized).getVisibility());
    }

    @Test
    public void emptyFeedbackIsNotSentAndAnUnknownCustomerFails() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.submit_btn).performClick();
        // The empty form is refused before any request is sent.
        assertEquals("Please give us your valuable feedback!", ShadowToast.getTextOfLatestToast());

        // The real id is kept so that finally can restore it for the tests that follow.
        String customerId = AppPrefs.getString(PrefKeys.customerId(), "");
        AppPrefs.putString(PrefKeys.customerId(), "999");  // a customer id the server does not know
        try {
            FeedbackActivity stranger = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((EditText) stranger.findViewById(R.id.feedback_et)).setText("Hello");
            stranger.findViewById(R.id.submit_btn).performClick();
            idleFor(2);
            // The server's refusal shows the feedback_failed toast, and no row with this comment
            // is stored.
            assertEquals(stranger.getString(R.string.feedback_failed), ShadowToast.getTextOfLatestToast());
            assertNull(StubServer.find("Feedback", "Comment", "Hello"));
        } finally {
            AppPrefs.putString(PrefKeys.customerId(), customerId);
        }
    }
}
