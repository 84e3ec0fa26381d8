/*
 * Robolectric tests of the new-connection flow: the web form passes a ticket or a reference to the
 * app through its Android bridge, a ticket is tracked after an OTP check, and an installed ticket
 * leads to a rating that signs the customer in. The tests share the tokenID record in SaveRecords,
 * the sign-in data in AppPrefs, and the StubServer tables WobOtps, WobTickets and WobFeedback,
 * which they read to check what was sent. setUp resets the server and fetches Remote Config, and
 * clearTicket undoes the saved ticket and sign-in after each test. started and idleFor pair looper
 * time with real sleeps, since replies arrive on other threads.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.activities.WOBInfoActivity;
import com.zenderia.infinity.activities.WOBOtpActivity;
import com.zenderia.infinity.activities.WOBWebViewActivity;
import com.zenderia.infinity.activities.WobFeedbackActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.SaveRecords;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** New connection (web form and its JS bridge), ticket tracking with OTP, installation rating. */
@RunWith(RobolectricTestRunner.class)
public class NewConnectionTest {
    private Context ctx;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
        // The screens are built here without the splash, so the config is fetched in setUp; the
        // returned task is not awaited.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();  // as the splash does at start
    }

    /** Drops the saved ticket and what a finished installation's sign-in stored. */
    @After
    public void clearTicket() {
        // A saved ticket would send the next splash to its status screen, as the first test shows,
        // so it is cleared for the tests after.
        SaveRecords.saveRecord("tokenID", null, ctx);
        AppPrefs.logout();
        // Both login flags go as well, since the rating flow stores a sign-in.
        for (String key : new String[] {PrefKeys.getWobLoginFlagKey(), PrefKeys.getStandardLoginFlagKey()}) AppPrefs.removeKey(key);
    }

    /** Taps a drawer item as the user does. */
    static void drawer(Activity a, int itemId) {
        // Looks for nav_view first and falls back to nav_view_post, so the helper works on either
        // home layout.
        NavigationView nav = a.findViewById(a.findViewById(R.id.nav_view) != null ? R.id.nav_view : R.id.nav_view_post);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started by a of the given class (others, such as the home's login prompt, are skipped). */
    static Intent started(Activity a, Class<?> cls, int seconds) throws InterruptedException {
        // Unlike LaunchTest.runUntilNext, each pass drains every started intent, and ones of other
        // classes are consumed and lost, so a later call cannot find them.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Moves looper time and real time together: idleFor(3) is 30 passes, 3 s of looper clock and
     * at least 3 s of wall time.
     */
    static void idleFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test
    public void newConnectionFormHandsItsTicketToTheStatusScreenAndTheSplashReturnsThere() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(home, R.id.nav_NewConnection);
        // Up to 2 s for the form; a login prompt the home starts on the way is skipped.
        Intent formIntent = started(home, WOBWebViewActivity.class, 2);
        WOBWebViewActivity form = Robolectric.buildActivity(WOBWebViewActivity.class, formIntent).setup().get();
        WebView web = form.findViewById(R.id.webView);
        // startsWith leaves room for a query added to the form's address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.tvprovider.example/new-connection"));

        // The page hands the ticket it created to the app through the "Android" bridge.
        WOBWebViewActivity.WobJsBridge bridge = (WOBWebViewActivity.WobJsBridge) shadowOf(web).getJavascriptInterface("Android");
        // Calls the bridge method directly, as the page's script would, with a numeric ticket.
        bridge.wobTokenFromWeb("5100001");
        Intent status = started(form, WOBInfoActivity.class, 1);
        assertEquals("5100001", status.getStringExtra("ticketId"));

        // The ticket is kept: the next start goes to its status instead of the home.
        Intent next = started(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get(), WOBInfoActivity.class, 15);
        assertEquals("5100001", next.getStringExtra("ticketId"));
    }

    @Test
    public void referenceNumberFromTheFormIsShownAndLeadsToSignIn() throws Exception {
        WOBWebViewActivity form = Robolectric.buildActivity(WOBWebViewActivity.class).setup().get();
        WebView web = form.findViewById(R.id.webView);
        ((WOBWebViewActivity.WobJsBridge) shadowOf(web).getJavascriptInterface("Android")).wobTokenFromWeb("#REF77");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(info).getMessage().toString().endsWith("reference number #REF77"));
        // The tokenID record is left empty, so a reference is not kept as a ticket.
        assertEquals("", SaveRecords.getRecord("tokenID", ctx));
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(started(form, SignInActivity.class, 1));
    }

    @Test
    public void ticketTrackedWithOtpShowsItsStatusTimeline() throws Exception {
        SignInActivity signIn = SignInHelper.openSignIn();
        // The ticket login button is expected to start WOBOtpActivity, which is then built from
        // that intent.
        signIn.binding.actionLoginWithTicket.performClick();
        WOBOtpActivity otp = Robolectric.buildActivity(WOBOtpActivity.class, started(signIn, WOBOtpActivity.class, 1)).setup().get();
        ((EditText) otp.findViewById(R.id.edit_mobile_no)).setText("5100001");
        otp.findViewById(R.id.submitButton_new).performClick();
        // Three seconds for the submit's reply and the code dialog to open.
        idleFor(3);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        assertTrue(otpDialog.isShowing());

        // The code the server sent by SMS to the ticket's mobile.
        Map<String, Object> sms = StubServer.find("WobOtps", "TicketNo", "5100001");
        assertEquals("9800000011", sms.get("MobileNo"));
        ((EditText) otpDialog.findViewById(R.id.edt_otp)).setText(String.valueOf(sms.get("OTP")));
        otpDialog.findViewById(R.id.otpSubmitButton_new).performClick();
        // Up to 3 s for the check to pass and the status screen to be started.
        Intent statusIntent = started(otp, WOBInfoActivity.class, 3);
        assertEquals("5100001", statusIntent.getStringExtra("ticketId"));

        WOBInfoActivity status = Robolectric.buildActivity(WOBInfoActivity.class, statusIntent).setup().get();
        // Three seconds for the ticket's details to arrive and be bound to the views.
        idleFor(3);
        assertEquals("5100001", text(status, R.id.tokenID));
        assertEquals("PR", text(status, R.id.tokenStatus));
        assertEquals("Technician assigned", text(status, R.id.tokenStatusEng));
        assertEquals("Vikram Rao", text(status, R.id.technicianName));
        assertEquals(View.VISIBLE, status.findViewById(R.id.lay_technicianDetails).getVisibility());
        assertEquals("19-12-2026 10:30", text(status, R.id.technicianDate));
        RecyclerView timeline = status.findViewById(R.id.rv_communication);
        assertEquals(2, timeline.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, status.findViewById(R.id.TrackingDetails).getVisibility());
        // Still in progress: the screen stays.
        idleFor(6);
        // Nothing drained the status screen's queue before, so null means it started nothing at
        // all.
        assertNull(shadowOf(status).getNextStartedActivity());
    }

    /**
     * The fr qualifier runs the test in a French locale, yet the expected date is still in numeric
     * day-month-year form.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "fr")
    public void timelineShowsItsDatesOnADeviceInFrench() throws Exception {
        WOBInfoActivity status = Robolectric.buildActivity(WOBInfoActivity.class,
                new Intent(ctx, WOBInfoActivity.class).putExtra("ticketId", "5100001")).setup().get();
        idleFor(3);
        RecyclerView timeline = status.findViewById(R.id.rv_communication);
        // measure and layout make the RecyclerView create its child views; without them
        // getChildAt(0) would return null.
        timeline.measure(0, 0);
        timeline.layout(0, 0, 480, 2000);
        assertEquals("17-12-2026", ((TextView) timeline.getChildAt(0).findViewById(R.id.communication_date)).getText().toString());
    }

    @Test
    public void installedTicketAsksForTheRatingWhichSignsTheCustomerIn() throws Exception {
        // Saved first so the test can see the record cleared once the rating screen is reached.
        SaveRecords.saveRecord("tokenID", "5100002", ctx);
        WOBInfoActivity status = Robolectric.buildActivity(WOBInfoActivity.class,
                new Intent(ctx, WOBInfoActivity.class).putExtra("ticketId", "5100002")).setup().get();
        // Up to 8 s for the installed ticket to lead the status screen to the rating screen.
        Intent rate = started(status, WobFeedbackActivity.class, 8);
        // The rating intent uses the key ticketID, spelled differently from the ticketId the
        // status screen gets.
        assertEquals("5100002", rate.getStringExtra("ticketID"));
        assertEquals("", SaveRecords.getRecord("tokenID", ctx));
        // The sms id of the signed-in customer is stored by the time the rating opens.
        assertEquals("10000002", AppPrefs.getSmsId());

        WobFeedbackActivity feedback = Robolectric.buildActivity(WobFeedbackActivity.class, rate).setup().get();
        RecyclerView questions = feedback.findViewById(R.id.recy_questions);
        questions.measure(0, 0);
        // Laid out so the first two question rows exist as child views.
        questions.layout(0, 0, 480, 2000);
        assertEquals(3, questions.getAdapter().getItemCount());
        ((RatingBar) questions.getChildAt(0).findViewById(R.id.r1)).setRating(4);
        ((RatingBar) questions.getChildAt(1).findViewById(R.id.r1)).setRating(5);
        ((EditText) feedback.findViewById(R.id.et_remarks)).setText("Neat work");
        feedback.findViewById(R.id.btn_sub_feedback).performClick();
        assertNotNull(started(feedback, MainActivity2.class, 3));
        Map<String, Object> saved = StubServer.find("WobFeedback", "TicketNo", "5100002");
        // The third question was left unrated, and the saved ratings hold only the two set values,
        // in order, joined by a comma.
        assertEquals("4,5", saved.get("Ratings"));
        assertEquals("Neat work", saved.get("Remark"));
        // Besides the new feedback row, the ticket row is flagged IsFeedbackSubmitted.
        assertEquals(Boolean.TRUE, StubServer.find("WobTickets", "TicketNo", "5100002").get("IsFeedbackSubmitted"));
    }

    // ---- rules and error paths ----

    @Test
    public void unknownTicketAndWrongOtpDoNotOpenTheStatus() throws Exception {
        WOBOtpActivity otp = Robolectric.buildActivity(WOBOtpActivity.class).setup().get();
        // Submitting with the field empty gives the enter-token toast.
        otp.findViewById(R.id.submitButton_new).performClick();
        assertEquals("Please enter token id", ShadowToast.getTextOfLatestToast());

        ((EditText) otp.findViewById(R.id.edit_mobile_no)).setText("5199999");
        otp.findViewById(R.id.submitButton_new).performClick();
        idleFor(3);
        assertEquals("Invalid ticket number 5199999", ShadowToast.getTextOfLatestToast());

        ((EditText) otp.findViewById(R.id.edit_mobile_no)).setText("5100001");
        otp.findViewById(R.id.submitButton_new).performClick();
        idleFor(3);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        String sent = String.valueOf(StubServer.find("WobOtps", "TicketNo", "5100001").get("OTP"));
        ((EditText) otpDialog.findViewById(R.id.edt_otp)).setText(sent.equals("1111") ? "2222" : "1111");
        otpDialog.findViewById(R.id.otpSubmitButton_new).performClick();
        idleFor(3);
        // A wrong code closes the dialog and does not start the status screen.
        assertFalse(otpDialog.isShowing());
        assertNull(started(otp, WOBInfoActivity.class, 1));
    }

    @Test
    public void cancelledInstallationSendsTheUserToSignInAndUnknownTicketSaysSo() throws Exception {
        SaveRecords.saveRecord("tokenID", "5100003", ctx);
        WOBInfoActivity cancelled = Robolectric.buildActivity(WOBInfoActivity.class,
                new Intent(ctx, WOBInfoActivity.class).putExtra("ticketId", "5100003")).setup().get();
        idleFor(7);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Installation Cancelled", shadowOf(info).getMessage().toString());
        // No technician on this ticket: no blank technician lines.
        assertEquals(View.GONE, cancelled.findViewById(R.id.lay_technicianDetails).getVisibility());
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(started(cancelled, SignInActivity.class, 1));
        // Confirming the dialog leads to sign-in, and the saved ticket is cleared by then.
        assertEquals("", SaveRecords.getRecord("tokenID", ctx));

        // A ticketId the server has no row for; only the toast is checked, so the built activity
        // is not kept.
        Robolectric.buildActivity(WOBInfoActivity.class, new Intent(ctx, WOBInfoActivity.class).putExtra("ticketId", "42")).setup();
        idleFor(3);
        assertEquals("No ticket found for 42", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingNeedsARemarkAndIsTakenOnce() throws Exception {
        WOBInfoActivity status = Robolectric.buildActivity(WOBInfoActivity.class,
                new Intent(ctx, WOBInfoActivity.class).putExtra("ticketId", "5100002")).setup().get();
        Intent rate = started(status, WobFeedbackActivity.class, 8);
        WobFeedbackActivity feedback = Robolectric.buildActivity(WobFeedbackActivity.class, rate).setup().get();
        feedback.findViewById(R.id.btn_sub_feedback).performClick();
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_remarks)).setText("Fine");
        feedback.findViewById(R.id.btn_sub_feedback).performClick();
        assertNotNull(started(feedback, MainActivity2.class, 3));
        // A second rating screen built from the same intent submits for the same ticket again.
        WobFeedbackActivity again = Robolectric.buildActivity(WobFeedbackActivity.class, rate).setup().get();
        ((EditText) again.findViewById(R.id.et_remarks)).setText("Fine");
        again.findViewById(R.id.btn_sub_feedback).performClick();
        idleFor(3);
        assertEquals("Feedback for ticket 5100002 is already submitted", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> all = StubServer.table("WobFeedback");
        // Only the first submission was stored: the feedback table holds one row.
        assertEquals(1, all.size());
    }

    /** The rating screen with no WobQuestions in Remote Config says so and closes (no crash). */
    @Test
    public void ratingWithoutItsQuestionsCloses() throws Exception {
        // A copy of the data file with WobQuestions removed is written out and pointed to.
        org.json.JSONObject rc = LaunchTest.remoteConfig();
        rc.remove("WobQuestions");
        LaunchTest.useRemoteConfig(rc);
        // A minimum fetch interval of 0 lets the next fetchAndActivate fetch again instead of
        // keeping the recently fetched values.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // The property is cleared straight after the fetch call, before the screen is built.
        System.clearProperty("remoteconfig.file");
        try {
            WobFeedbackActivity feedback = Robolectric.buildActivity(WobFeedbackActivity.class).setup().get();
            assertTrue(feedback.isFinishing());
            assertEquals("Unable to process", ShadowToast.getTextOfLatestToast());
        } finally {
            FirebaseRemoteConfig.getInstance().fetchAndActivate(); // the data file's values again
        }
    }
}
