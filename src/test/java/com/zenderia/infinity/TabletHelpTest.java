/*
 * Drives the tablet help screen under Robolectric against the stub server, and checks both the
 * alert text the user sees and the rows the stub server records. setUp opens a fresh help screen
 * from a quiet home before every test. When the help screen starts a dialog, the test picks that
 * dialog up, clicks inside it, and hands its answer back to the opener, always in that order.
 * pickFirstRoom does this for the room selector, which the multiroom-free flows (box error,
 * balance, relocation) all pass through.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.zenderia.infinity.activities.DialogChangeAddress;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.FeedbackActivity;
import com.zenderia.infinity.activities.HelpTabActivity;
import com.zenderia.infinity.activities.RelocationTabActivity;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** Help hub requests (multiroom, hardware upgrade, box fix and complaint, feedback) and relocation on a tablet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class TabletHelpTest {
    /**
     * The screen every test drives; it is replaced before each test, so no test sees view state
     * left by another.
     */
    private HelpTabActivity help;

    @Before
    public void setUp() throws Exception {
        // The help screen is reached through the quiet home's help button rather than being built
        // directly, so it starts with whatever the home passes on.
        help = TabletTest.open(TabletTest.quietHome(), R.id.help_Button, HelpTabActivity.class);
    }

    /** Picks the first room in the room dialog the screen opened. */
    private static void pickFirstRoom(android.app.Activity screen) {
        // Takes the room selector that the screen's last action started, so the dialog carries
        // what the screen sent it.
        DialogRoomSelectorActivity rooms = TabletTest.start(screen, DialogRoomSelectorActivity.class);
        ListView list = rooms.findViewById(R.id.room_listView);
        // Row 0's view is built from the adapter and clicked at position 0 with id 0, so the pick
        // does not depend on the list having drawn any rows.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Passes the selector's answer back to the screen that opened it; the screen's flow
        // continues only from that result.
        TabletTest.answer(screen, rooms);
    }

    @Test
    public void multiroomRequestRaisesOneTicket() throws Exception {
        // The first press must succeed; the second press of the same button must get the failure
        // text, so only one multiroom request goes through.
        help.findViewById(R.id.multiroom_btn).performClick();
        assertEquals("Thank you. Your request has been registered successfully.", TabletTest.alert(help));
        // The ticket is located by its Type column, so the check does not depend on the ticket
        // number the server assigns.
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Type", "Multiroom Request");
        assertEquals("02563000001", ticket.get("VCNo"));
        help.findViewById(R.id.multiroom_btn).performClick();
        assertEquals("Try Again Your Request is not submitted!", TabletTest.alert(help));
    }

    @Test
    public void hardwareUpgradeShowsTheServersRefusalOfASecondRequest() throws Exception {
        help.findViewById(R.id.upgrade_hw_btn).performClick();
        assertEquals("Thank you. Your request has been registered successfully.", TabletTest.alert(help));
        // The ticket number the server assigned is kept so the refusal can be checked to quote it
        // exactly.
        String ticket = (String) StubServer.find("ServiceRequests", "Type", "Upgrade Hardware").get("TicketNo");
        help.findViewById(R.id.upgrade_hw_btn).performClick();
        assertEquals("A request for Upgrade Hardware is already open: " + ticket, TabletTest.alert(help));
    }

    @Test
    public void boxErrorFixSendsTheCommandAndANotSolvedAnswerLogsAComplaint() throws Exception {
        // The flow runs in order: error button, room pick, fix dialog, OK answered back, then the
        // command is sent.
        help.findViewById(R.id.error_e16_btn).performClick();
        pickFirstRoom(help);
        DialogCustomAlertMsg fix = TabletTest.start(help, DialogCustomAlertMsg.class);
        assertEquals("E16-4 Error", ((TextView) fix.findViewById(R.id.msgHead_textView)).getText().toString());
        fix.findViewById(R.id.ok_btn).performClick();
        TabletTest.answer(help, fix);
        // Waits for the background send, so the stub server holds the command before it is
        // checked.
        TabletTest.settle(20);
        assertEquals("Reauthorize", StubServer.find("DeviceCommands", "SCNumber", "02563000001").get("Command"));
        // idleFor advances the paused main-looper clock, so posts delayed by that much run without
        // a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the answer is shown 10 s later
        DialogCustomAlertMsg check = TabletTest.start(help, DialogCustomAlertMsg.class);
        assertEquals("Please check whether issue is now resolved or not.", check.getIntent().getStringExtra("msg"));
        // Answering No (not resolved) is what turns the fix into a complaint for that error.
        check.findViewById(R.id.no_btn).performClick();
        TabletTest.answer(help, check);
        assertEquals("Thank you. Your complaint has been registered.", TabletTest.alert(help));
        assertEquals("02563000001", StubServer.find("ServiceRequests", "Type", "Complaint E16").get("VCNo"));
    }

    /** After a call-back request, an account balance issue still goes to the complaint service. */
    @Test
    public void balanceIssueAfterACallBackIsLoggedAsAComplaint() throws Exception {
        // Both requests go through the same help screen instance, so anything the call-back leaves
        // on it carries into the balance request.
        help.findViewById(R.id.click_cl_btn).performClick();
        assertEquals("Thank you. Your complaint has been registered.", TabletTest.alert(help));
        help.findViewById(R.id.ac_bal_btn).performClick();
        pickFirstRoom(help);
        assertEquals("Thank you. Your complaint has been registered.", TabletTest.alert(help));
        assertEquals("02563000001", StubServer.find("ServiceRequests", "Type", "Complaint BalanceMismatch").get("VCNo"));
    }

    @Test
    public void feedbackIsSentForTheSignedInCustomer() throws Exception {
        // The feedback screen is opened from the help screen's feedback button.
        FeedbackActivity feedback = TabletTest.open(help, R.id.comp_feed_btn, FeedbackActivity.class);
        // The user id field is filled in already with the signed-in customer's id, before anything
        // is typed.
        assertEquals("30000001", ((TextView) feedback.findViewById(R.id.userId_et)).getText().toString());
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(5);
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("Easy on the tablet");
        feedback.findViewById(R.id.submit_btn).performClick();
        // Lets the submit reach the stub server before the Feedback row is looked up by SMSID.
        TabletTest.settle(20);
        assertEquals("Easy on the tablet", StubServer.find("Feedback", "SMSID", "10000001").get("Comment"));
    }

    /** Outside premises, row 1 (no address step): the room picked gets the service the screen sends, confirmed and raised. */
    @Test
    public void relocationOutsideFirstRowRaisesTheTicketForItsService() throws Exception {
        // The settle after opening lets the relocation services load before a row is tapped.
        RelocationTabActivity relocation = TabletTest.open(help, R.id.relocation_btn, RelocationTabActivity.class);
        TabletTest.settle(20);
        // The first outside-premises row goes straight to the room pick, with no address dialog.
        relocation.findViewById(R.id.outSide_rl1).performClick();
        pickFirstRoom(relocation);
        // The expected message and sub-sub-type are read from the stub server's service row rather
        // than written as literals, so the test follows the stub data.
        Map<String, Object> service = StubServer.find("RelocationServices", "ServiceID", "243");
        DialogCustomAlertMsg confirm = TabletTest.start(relocation, DialogCustomAlertMsg.class);
        assertEquals(service.get("Service"), confirm.getIntent().getStringExtra("msg"));
        confirm.findViewById(R.id.ok_btn).performClick();
        TabletTest.answer(relocation, confirm);
        assertEquals("Thank you. Your complaint has been registered.", TabletTest.alert(relocation));
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Type", "Relocation");
        assertEquals("02563000001", ticket.get("VCNo"));
        assertEquals(service.get("SubSubTypeID"), ticket.get("SubSubTypeID"));
    }

    @Test
    public void relocationOutsideTakesTheNewAddressThenRaisesTheTicket() throws Exception {
        // The second outside-premises row asks for the new address first, then goes through the
        // room pick.
        RelocationTabActivity relocation = TabletTest.open(help, R.id.relocation_btn, RelocationTabActivity.class);
        TabletTest.settle(20);
        relocation.findViewById(R.id.outSide_rl2).performClick();
        DialogChangeAddress address = TabletTest.start(relocation, DialogChangeAddress.class);
        ((EditText) address.findViewById(R.id.address_et)).setText("7 Park Street");
        // The pin code is typed into its field, and then focus is moved onto the pin and away from
        // it.
        EditText pin = address.findViewById(R.id.pinCode_et);
        pin.setText("110001");
        pin.requestFocus();
        // Moving focus off the pin field is what the test relies on to start the area lookup;
        // after the settle, the area spinner must hold two entries.
        address.findViewById(R.id.address_et).requestFocus();
        TabletTest.settle(20);
        assertEquals(2, ((Spinner) address.findViewById(R.id.area_spinner)).getAdapter().getCount());
        // Update sends the address, and a settle follows so the reply dialog has been started
        // before it is taken.
        address.findViewById(R.id.update_btn).performClick();
        TabletTest.settle(20);
        DialogCustomAlertMsg updated = TabletTest.start(address, DialogCustomAlertMsg.class);
        updated.findViewById(R.id.ok_btn).performClick();
        // Answers are handed back from the inside out: first the success dialog to the address
        // dialog, then the address dialog to the relocation screen, and only then does the room
        // pick open.
        TabletTest.answer(address, updated);
        TabletTest.answer(relocation, address);
        pickFirstRoom(relocation);
        DialogCustomAlertMsg confirm = TabletTest.start(relocation, DialogCustomAlertMsg.class);
        assertEquals("Wall Mount at the new address", confirm.getIntent().getStringExtra("msg"));
        confirm.findViewById(R.id.ok_btn).performClick();
        TabletTest.answer(relocation, confirm);
        assertEquals("Thank you. Your complaint has been registered.", TabletTest.alert(relocation));
        Map<String, Object> ticket = StubServer.find("ServiceRequests", "Type", "Relocation");
        assertEquals("02563000001", ticket.get("VCNo"));
        assertEquals("512", ticket.get("SubSubTypeID"));
        // Besides the ticket, the new address must be stored as a CustomerAddresses row for the
        // customer's SMSID.
        assertNotNull(StubServer.find("CustomerAddresses", "SMSID", "10000001"));
    }
}
