package com.zenderia.infinity;

import static com.zenderia.infinity.NewConnectionTest.drawer;
import static com.zenderia.infinity.NewConnectionTest.idleFor;
import static com.zenderia.infinity.NewConnectionTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.activities.DialogChangeAddress;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.FRServiceRequestActivity;
import com.zenderia.infinity.activities.FeedbackActivity;
import com.zenderia.infinity.activities.GenericWebViewFragment;
import com.zenderia.infinity.activities.InboxActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.RechargeOutletDialog;
import com.zenderia.infinity.fragments.SelfHelpFragment;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The signed-in self-help hub (S1) and its tiles: box error fix (S2), relocation (S5), feedback (S6), inbox (S7). */
@RunWith(RobolectricTestRunner.class)
public class SelfHelpTest {
    private Context ctx;
    private MainActivity2 home;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        home = signedIn();
    }

    /** Signs Asha (10000001) in; a first sign-in of a loaded machine may outlast the helper's wait for the home's details once. */
    private MainActivity2 signedIn() throws Exception {
        try {
            return SignInHelper.signIn("10000001");
        } catch (AssertionError slow) {
            return SignInHelper.signIn("10000001");
        }
    }

    /** Taps a tile of the hub and returns the screen it starts. */
    private <T extends Activity> T tile(int id, Class<T> cls) throws Exception {
        hub().getView().findViewById(id).performClick();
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
        for (ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; )
            if (r.intent.getComponent().getClassName().equals(dialog.getClass().getName())) {
                shadowOf(from).receiveResult(r.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError(dialog.getClass().getSimpleName() + " was not started for a result");
    }

    /** The dialog the screen started for a result, created from the screen's intent. */
    private static <T extends Activity> T dialog(Activity from, Class<T> cls) throws Exception {
        Intent i = started(from, cls, 5);
        assertNotNull(cls.getSimpleName() + " was not started", i);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * One sign-in per class (its JVM): the app's preference store is shared by the methods of a class, and a second
     * sign-in in the same JVM did not reliably reach the home. The jobs run one after the other from the same home.
     */
    @Test
    public void hubTilesServeTheSignedInSubscriber() throws Exception {
        // ---- hubOpensFromTheDrawerWithItsTiles ----
        {
        hub().getView().findViewById(R.id.technical_problem_tv).performClick();
        assertNotNull(started(home, FRServiceRequestActivity.class, 1));
        shown().getView().findViewById(R.id.trouble_shooting_tv).performClick();
        assertTrue(shown() instanceof GenericWebViewFragment);
        assertEquals("https://www.tvprovider.example/help/troubleshooting",
                shown().requireArguments().getString("web_url"));
        }
        // ---- boxErrorIsFixedByACommandAndElseRaisesAComplaint ----
        {
        hub().getView().findViewById(R.id.error_e16_btn).performClick();
        DialogRoomSelectorActivity rooms = dialog(home, DialogRoomSelectorActivity.class);
        ((ListView) rooms.findViewById(R.id.room_listView)).performItemClick(null, 0, 0);
        answer(home, rooms);
        DialogCustomAlertMsg fix = dialog(home, DialogCustomAlertMsg.class);
        assertEquals("E16-4 Error", ((TextView) fix.findViewById(R.id.msgHead_textView)).getText().toString());
        fix.findViewById(R.id.ok_btn).performClick();
        answer(home, fix);
        idleFor(2);
        assertEquals("Reconfirmation", StubServer.find("DeviceCommands", "VCNo", "02563000001").get("Kind"));
        DialogCustomAlertMsg solved = dialog(home, DialogCustomAlertMsg.class);
        assertEquals("Please check whether issue is now resolved or not.", ((TextView) solved.findViewById(R.id.msg_tv)).getText().toString());
        solved.findViewById(R.id.no_btn).performClick();
        answer(home, solved);
        idleFor(2);
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Type", "Service complaint");
        assertEquals("E16-4 Error", ticket.get("Remark"));
        String shownResult = ((TextView) dialog(home, DialogCustomAlertMsg.class).findViewById(R.id.msg_tv)).getText().toString();
        assertEquals("Complaint Logged Successfully with Complaint ID: " + ticket.get("TicketNo") + ".", shownResult);
        }
        // ---- relocationWithinPremisesRaisesATicketAndKeepsItInTheInbox ----
        {
        Relocation relocation = tile(R.id.relocation_btn, Relocation.class);
        idleFor(2);
        relocation.findViewById(R.id.within_rl1).performClick();
        DialogRoomSelectorActivity rooms = dialog(relocation, DialogRoomSelectorActivity.class);
        ((ListView) rooms.findViewById(R.id.room_listView)).performItemClick(null, 0, 0);
        answer(relocation, rooms);
        DialogCustomAlertMsg confirm = dialog(relocation, DialogCustomAlertMsg.class);
        assertEquals("De-Install and Re-Install within premises", ((TextView) confirm.findViewById(R.id.msg_tv)).getText().toString());
        confirm.findViewById(R.id.ok_btn).performClick();
        answer(relocation, confirm);
        idleFor(2);
        DialogCustomAlertMsg result = dialog(relocation, DialogCustomAlertMsg.class);
        assertEquals("Thank you. Your complaint has been registered.", ((TextView) result.findViewById(R.id.msg_tv)).getText().toString());
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Type", "Relocation");
        assertEquals("02563000001", ticket.get("VCNo"));
        assertEquals("255", ticket.get("ServiceID"));

        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        ListView messages = inbox.findViewById(R.id.notify_listView);
        assertEquals(2, messages.getAdapter().getCount());  // the box-error complaint and the relocation
        messages.performItemClick(null, 0, 0);
        DialogCustomAlertMsg delete = dialog(inbox, DialogCustomAlertMsg.class);
        delete.findViewById(R.id.ok_btn).performClick();
        answer(inbox, delete);
        assertEquals(1, messages.getAdapter().getCount());
        }
        // ---- feedbackIsSentAndOffersTheSocialLinks ----
        {
        FeedbackActivity feedback = tile(R.id.comp_feed_btn, FeedbackActivity.class);
        assertEquals("30000001", ((TextView) feedback.findViewById(R.id.userId_et)).getText().toString());
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("Clear picture");
        feedback.findViewById(R.id.submit_btn).performClick();
        idleFor(2);
        Intent share = started(feedback, DialogRoomSelectorActivity.class, 3);
        assertEquals("Thank you for your feedback, Asha Verma!", share.getStringExtra("msg"));
        Map<String, Object> saved = StubServer.find("Feedback", "SMSID", "10000001");
        assertEquals("Clear picture", saved.get("Comment"));
        assertEquals(4, saved.get("Rating"));
        }
        // ---- relocationIsNotRaisedTwiceNorForAnUnmatchedService ----
        {
        for (int attempt = 1; attempt < 2; attempt++) {
            Relocation relocation = Robolectric.buildActivity(Relocation.class).setup().get();
            idleFor(2);
            relocation.findViewById(R.id.within_rl1).performClick();
            DialogRoomSelectorActivity rooms = dialog(relocation, DialogRoomSelectorActivity.class);
            ((ListView) rooms.findViewById(R.id.room_listView)).performItemClick(null, 0, 0);
            answer(relocation, rooms);
            DialogCustomAlertMsg confirm = dialog(relocation, DialogCustomAlertMsg.class);
            confirm.findViewById(R.id.ok_btn).performClick();
            answer(relocation, confirm);
            idleFor(2);
            String shown = ((TextView) dialog(relocation, DialogCustomAlertMsg.class).findViewById(R.id.msg_tv)).getText().toString();
            if (attempt == 1) assertTrue(shown, shown.startsWith("A request for De-Install and Re-Install within premises is already open"));
        }
        assertEquals(1, StubServer.table("ServiceRequests").stream().filter(t -> "Relocation".equals(t.get("Type"))).count());

        // Outside the premises the new address is taken first (PIN-code areas, then the update);
        // satellite shifting there has no service in the metadata.
        Relocation relocation = Robolectric.buildActivity(Relocation.class).setup().get();
        idleFor(2);
        relocation.findViewById(R.id.outSide_rl3).performClick();
        DialogChangeAddress address = dialog(relocation, DialogChangeAddress.class);
        ((EditText) address.findViewById(R.id.address_et)).setText("12 A, Lane 4");
        EditText pin = address.findViewById(R.id.pinCode_et);
        pin.setText("110001");
        pin.requestFocus();
        address.findViewById(R.id.address_et).requestFocus();
        idleFor(2);
        Spinner areas = address.findViewById(R.id.area_spinner);
        assertEquals(2, areas.getAdapter().getCount());
        assertEquals("Delhi", ((TextView) address.findViewById(R.id.state_et)).getText().toString());
        areas.setSelection(1);
        address.findViewById(R.id.update_btn).performClick();
        idleFor(2);
        DialogCustomAlertMsg updated = dialog(address, DialogCustomAlertMsg.class);
        updated.findViewById(R.id.ok_btn).performClick();
        answer(address, updated);
        assertEquals("Janpath", StubServer.find("CustomerAddresses", "SMSID", "10000001").get("area"));
        answer(relocation, address);
        DialogRoomSelectorActivity rooms = dialog(relocation, DialogRoomSelectorActivity.class);
        ((ListView) rooms.findViewById(R.id.room_listView)).performItemClick(null, 0, 0);
        answer(relocation, rooms);
        assertEquals(relocation.getString(R.string.no_hardware_match),
                ((TextView) dialog(relocation, DialogCustomAlertMsg.class).findViewById(R.id.msg_tv)).getText().toString());
        }
        // ---- emptyFeedbackIsNotSentAndAnUnknownCustomerFails ----
        {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.submit_btn).performClick();
        assertEquals("Please give us your valuable feedback!", ShadowToast.getTextOfLatestToast());

        AppPrefs.putString(PrefKeys.customerId(), "999");  // a customer id the server does not know
        FeedbackActivity stranger = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) stranger.findViewById(R.id.feedback_et)).setText("Hello");
        stranger.findViewById(R.id.submit_btn).performClick();
        idleFor(2);
        assertEquals(stranger.getString(R.string.feedback_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.table("Feedback").size());
        }
    }
}
