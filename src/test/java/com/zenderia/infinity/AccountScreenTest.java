/*
 * Robolectric tests drive the signed-in account screen against a local stub server: each test
 * signs a subscriber in, opens the account fragment from the home's drawer, clicks its controls,
 * and checks both the views and the rows the server recorded. setUp starts the stub server and
 * resets it before every test. Work ends on background rounds, so the helpers poll with
 * SignInHelper.idle until a condition holds or a round limit runs out. Screens the home starts for
 * a result are built by hand from the captured intent, and their results are fed back with
 * receiveResult.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.navigation.NavigationView;
import com.zenderia.infinity.activities.BrowserForProductInfoActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRechargeTypeActivity;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.LoginDialogActivity;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.ProductInfo_Activity;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.activities.UpdateRTNActivity;
import com.zenderia.infinity.fragments.AccountDetailFragment;
import com.zenderia.infinity.fragments.AccountDetailState;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.DeviceFriendStore;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.SaveRecords;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The account screen (and its free-VAS offer) and what it opens: share and invite (password and log-out: AccountTest), mobile numbers, e-mail, WhatsApp, boxes; the guest's login prompt. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {
    @Before
    public void setUp() {
        // start is called before every test, and reset then restores the data, so a row a test
        // edits does not carry over.
        StubServer.start();
        StubServer.reset();
    }

    /**
     * The returned map is the server's live row, so tests change what the server answers by
     * putting into it under its data lock.
     */
    private static Map<String, Object> row(String smsId) { return StubServer.find("Subscribers", "SMSID", smsId); }

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 idle rounds, ending early once done holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) SignInHelper.idle();
        // The check runs again after the loop, so a condition that became true on the last round
        // still passes.
        assertTrue("the screen did not get its answer", done.getAsBoolean());
    }

    /** Signs the subscriber in and opens "My account" from the drawer of the signed-in home. */
    static AccountDetailFragment account(MainActivity2 home) throws InterruptedException {
        NavigationView nav = home.findViewById(R.id.nav_view_post);
        // Selects the nav_frag3 item through the activity's own listener instead of opening the
        // drawer.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_frag3));
        // Lets the fragment transaction commit before mainFrame is read.
        SignInHelper.idle();
        return (AccountDetailFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /** The screen of this type the home starts for a result (from the account screen) within about rounds/7 s; null if none. */
    private static ShadowActivity.IntentForResult forResult(MainActivity2 home, Class<?> screen, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round takes the next started-for-result intent; null means nothing is queued
            // yet, so the loop idles and asks again.
            ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            if (next == null) SignInHelper.idle();
            else if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    private static ShadowActivity.IntentForResult forResult(MainActivity2 home, Class<?> screen) throws InterruptedException {
        // Fails the test instead of returning null, for steps where the screen must open.
        ShadowActivity.IntentForResult next = forResult(home, screen, 100);
        assertNotNull(screen.getSimpleName() + " did not open", next);
        return next;
    }

    private static Dialog latestDialog() { return ShadowDialog.getLatestDialog(); }

    @Test
    public void accountScreenShowsTheDetailsAndRefreshes() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        View v = account(home).getView();
        // Each value is read from the views after the sign-in has filled them, so each check also
        // covers the format the screen adds, such as the "VC: " and "Customer ID: " prefixes and
        // the rupee sign.
        assertEquals("Asha Verma", text(v, R.id.tvName));
        assertEquals("VC: 02563000001", text(v, R.id.tvVcNumber));
        assertEquals("Customer ID: 30000001", text(v, R.id.tvCustomerId));
        assertEquals("\u20B9 245.5", text(v, R.id.tvBalance));
        assertEquals("asha@mail.example", text(v, R.id.tvEmail));
        assertEquals("9800000001", text(v, R.id.tvPrimaryMobile));
        // This subscriber has no alternate mobile, so the field shows the rtn2_blank text.
        assertEquals(home.getString(R.string.rtn2_blank), text(v, R.id.tvAlternateMobile));
        assertTrue(text(v, R.id.tvAddress).startsWith("Address: 12 Lake View Road"));
        // Refresh loads the details again (the home's refresh), also with an expired token: the calls sent at
        // once each renew it, and the user stays signed in with the token the server holds
        Map<String, Object> row = row("10000001");
        // All three edits happen under the server's data lock, so a request thread sees either
        // none or all of them; the current token becomes the expired one.
        synchronized (StubServer.data()) { row.put("Balance", 300.0); row.put("ExpiredToken", row.get("Token")); row.put("Token", "tok-10000001-next"); }
        v.findViewById(R.id.btnRefresh).performClick();
        // The second click comes before any answer, so two refreshes are in flight together.
        v.findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> "Account Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The refreshed balance 300.0 reaches AppPrefs as the text "300.0".
        assertEquals("300.0", AppPrefs.getString(PrefKeys.balance(), ""));
        assertTrue(AppPrefs.isLoggedIn());
        // The stored token must be the server's current one, tok-10000001-next, not the expired
        // one.
        assertEquals(row.get("Token"), AppPrefs.getTokenV2());
    }

    @Test
    public void freeVasOfferOpensTheAccountScreenWhereTheWhatsAppOptInClaimsIt() throws Exception {
        // a device registered at an earlier start: the home checks the free-VAS offer (GetEligblescriptForVAS)
        SignInActivity signIn = SignInHelper.openSignIn();
        // Set before the sign-in is submitted, so the home already sees the device as registered
        // when it starts.
        AppPrefs.putBooleanObject(PrefKeys.userDeviceRegistered(), true);
        MainActivity2 home = SignInHelper.followHome(SignInHelper.submit(signIn, R.id.chipVcNo, "02563000003", "Asha@5678"), null);
        // The offer's dialog is found by its heading text.
        waitFor(() -> PackOffersTest.dialogText(R.id.heading).startsWith("Get Kids Fun free for 7 days."));
        PackOffersTest.dialogWith(R.id.heading).findViewById(R.id.button_ok).performClick();
        SignInHelper.idle();
        // After the offer's OK the home shows the account fragment, read straight from mainFrame.
        AccountDetailFragment account = (AccountDetailFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        account.getView().findViewById(R.id.btnWhatsapp).performClick();
        // The opt-in dialog is the one with a later button; its OK gives the WhatsApp consent.
        PackOffersTest.dialogWith(R.id.button_later).findViewById(R.id.button_ok).performClick();
        waitFor(() -> "Consent saved".equals(PackOffersTest.dialogText(R.id.heading)));
        PackOffersTest.dialogWith(R.id.heading).findViewById(R.id.button_ok).performClick(); // the offer's consent follows
        assertEquals("Free for 7 days, then Rs 30 a month unless you stop it.", PackOffersTest.dialogText(R.id.headingtnc));
        // Accepting the terms claims the offer; the server logs the claim in VasLogs with the VAS
        // id and the WhatsApp flag.
        PackOffersTest.dialogWith(R.id.btn_conversion).findViewById(R.id.btn_conversion).performClick();
        waitFor(() -> "Congrats!".equals(PackOffersTest.dialogText(R.id.lay1_title)));
        assertEquals("You have got Kids Fun. Update your Mobile Number & get your account updates on the go. TnC apply",
                PackOffersTest.dialogText(R.id.heading));
        Map<String, Object> taken = StubServer.find("VasLogs", "SMSID", "10000003");
        assertEquals("2002", taken.get("VASID"));
        assertEquals("1", taken.get("IsWhatsapp"));
    }

    @Test
    public void toolbarSharesTheAppAndInvitesByEmailOrSms() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        account(home);
        // Rebuilds the toolbar menu for the fragment now in mainFrame, since the share and invite
        // items are read from the toolbar.
        home.invalidateOptionsMenu();
        SignInHelper.idle();
        assertNotNull(((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.share));
        assertTrue(shadowOf(home).clickMenuItem(R.id.share));
        // Share starts a chooser wrapping a text intent whose text ends with the app link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("https://nimbustv.example/app"));
        assertTrue(shadowOf(home).clickMenuItem(R.id.invite));
        // Invite opens the room selector for a result instead of a chooser.
        Intent invite = forResult(home, DialogRoomSelectorActivity.class).intent;
        assertEquals("Invite Friends Via", invite.getStringExtra("type"));
    }

    @Test
    public void primaryMobileIsChangedWithACodeOnTheTvAndOneOnTheNewNumber() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        AccountDetailFragment account = account(home);
        account.getView().findViewById(R.id.tvPrimaryMobile).performClick();
        ShadowActivity.IntentForResult open = forResult(home, UpdateRTNActivity.class);
        // Robolectric does not start the captured activity, so it is built here from that intent.
        UpdateRTNActivity update = Robolectric.buildActivity(UpdateRTNActivity.class, open.intent).setup().get();
        EditText number = update.findViewById(R.id.update_rtn_et);
        assertEquals("9800000001", number.getText().toString());
        number.setText("9800000009");
        update.findViewById(R.id.update_btn).performClick();
        // Waits for the dialog that asks where to send the code for the current number.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.tv_rbt) != null);
        latestDialog().findViewById(R.id.tv_rbt).performClick();   // code "on my TV"
        // The code dialog appears once it has a field for the new number's code.
        waitFor(() -> latestDialog().findViewById(R.id.edt_new_otp) != null);
        // Both codes are taken from the server's Otps table: the old one was sent to the card
        // number, the new one to the new mobile.
        Dialog codes = latestDialog();
        ((EditText) codes.findViewById(R.id.edt_old_otp)).setText(StubServer.text(StubServer.find("Otps", "SentTo", "02563000001").get("OTP")));
        ((EditText) codes.findViewById(R.id.edt_new_otp)).setText(StubServer.text(StubServer.find("Otps", "SentTo", "9800000009").get("OTP")));
        codes.findViewById(R.id.otpSubmitButton_new).performClick();
        // The update screen finishes on success, after starting DialogCustomAlertMsg.
        waitFor(update::isFinishing);
        assertEquals("9800000009", row("10000001").get("Mobile"));
        assertEquals(DialogCustomAlertMsg.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        // Feeding the update screen's result back to the home makes the account screen show the
        // new number.
        shadowOf(home).receiveResult(open.intent, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals("9800000009", text(account.getView(), R.id.tvPrimaryMobile));
    }

    @Test
    public void mobileChangeRulesWrongNumberSharedNumberWrongCodeInactiveAccount() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        AccountDetailFragment account = account(home);
        account.getView().findViewById(R.id.tvAlternateMobile).performClick();
        ShadowActivity.IntentForResult open = forResult(home, UpdateRTNActivity.class);
        UpdateRTNActivity update = Robolectric.buildActivity(UpdateRTNActivity.class, open.intent).setup().get();
        EditText number = update.findViewById(R.id.update_rtn_et);
        // A 5-digit number fails the local check with a toast, before any server call.
        number.setText("12345");
        update.findViewById(R.id.update_btn).performClick();
        assertEquals("Please Enter Valid Mobile Number!", ShadowToast.getTextOfLatestToast());
        // Ravi's RMN: the server asks for consent first, and logs the answer
        number.setText("9800000002");
        update.findViewById(R.id.update_btn).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.offermsg) != null);
        // The consent dialog names how many other connections already use the number.
        assertTrue(text(latestDialog().getWindow().getDecorView(), R.id.offermsg).contains("already registered with 1 other connection"));
        latestDialog().findViewById(R.id.btnYes).performClick();
        waitFor(() -> latestDialog().findViewById(R.id.ok_btn) != null);
        assertEquals("1", StubServer.table("RmnConsentLogs").get(0).get("SubsConsent"));
        latestDialog().findViewById(R.id.ok_btn).performClick();
        waitFor(() -> latestDialog().findViewById(R.id.edt_new_otp) != null);
        // These codes were never sent by the server, so both are wrong.
        Dialog codes = latestDialog();
        ((EditText) codes.findViewById(R.id.edt_old_otp)).setText("1111");
        ((EditText) codes.findViewById(R.id.edt_new_otp)).setText("2222");
        codes.findViewById(R.id.otpSubmitButton_new).performClick();
        // A wrong code shows a plain message dialog; the alternate mobile stays empty and the
        // update screen stays open for another try.
        waitFor(() -> latestDialog() != codes && latestDialog().findViewById(android.R.id.message) != null);
        assertEquals("", row("10000001").get("AlternateMobile"));
        assertTrue(!update.isFinishing());
        // an account that is not active may not change its number
        synchronized (StubServer.data()) { row("10000001").put("Status", "Temp-DeActive"); }
        // Kept so the wait can tell a new dialog from the one already showing.
        Dialog before = latestDialog();
        account.getView().findViewById(R.id.tvPrimaryMobile).performClick();
        // With the status Temp-DeActive the account screen answers with a message instead of
        // opening the update screen.
        waitFor(() -> latestDialog() != before && latestDialog() != null && latestDialog().findViewById(android.R.id.message) != null);
        assertTrue(text(latestDialog().getWindow().getDecorView(), android.R.id.message).contains("inactive connection"));
        // Only 10 rounds, and null is expected: the update screen must not open.
        assertEquals(null, forResult(home, UpdateRTNActivity.class, 10));
    }

    @Test
    public void newEmailGetsAVerificationLink() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        AccountDetailFragment account = account(home);
        account.getView().findViewById(R.id.tvEmail).performClick();
        ShadowActivity.IntentForResult open = forResult(home, DialogRechargeTypeActivity.class);
        // The e-mail change reuses the recharge-type dialog, told apart by its type extra.
        assertEquals("updateEmail", open.intent.getStringExtra("type"));
        DialogRechargeTypeActivity dialog = Robolectric.buildActivity(DialogRechargeTypeActivity.class, open.intent).setup().get();
        ((EditText) dialog.findViewById(R.id.vou_pin_et)).setText("asha@");
        dialog.findViewById(R.id.submit_txt).performClick();
        assertEquals("Enter valid email id ", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.vou_pin_et)).setText("asha.new@mail.example");
        dialog.findViewById(R.id.submit_txt).performClick();
        // The dialog finishes at once; the snackbar and the server's PendingEmail follow once its
        // result reaches the home.
        assertTrue(dialog.isFinishing());
        shadowOf(home).receiveResult(open.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        waitFor(() -> AccountDetailState.getSnackbar() != null);
        View bar = AccountDetailState.getSnackbar().getView();
        assertEquals("A Verification link has been sent to your email id.", text(bar, com.google.android.material.R.id.snackbar_text));
        assertEquals("asha.new@mail.example", row("10000001").get("PendingEmail"));
    }

    @Test
    public void whatsAppOptInIsRegistered() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        account(home).getView().findViewById(R.id.btnWhatsapp).performClick();
        // Kept so the wait can tell the confirmation dialog from the opt-in question.
        Dialog ask = latestDialog();
        ask.findViewById(R.id.button_ok).performClick();
        waitFor(() -> latestDialog() != ask && latestDialog().findViewById(R.id.heading) != null);
        assertEquals("Consent saved", text(latestDialog().getWindow().getDecorView(), R.id.heading));
        Map<String, Object> consent = StubServer.find("WhatsAppConsents", "SMSID", "10000001");
        assertEquals("1", consent.get("Flag"));
        assertEquals("9800000001", consent.get("RMNNo"));
        // The consent is also kept on the device under whatsappConsent.
        assertTrue(AppPrefs.getBoolean(PrefKeys.whatsappConsent(), false));
    }

    @Test
    public void whatsAppOptInOfferedAtTheHomesStartIsRegistered() throws Exception {
        // a device registered at an earlier start: the home asks whether the consent is registered (Flag 3) and,
        // without a free-VAS offer, offers the opt-in
        SignInActivity signIn = SignInHelper.openSignIn();
        AppPrefs.putBooleanObject(PrefKeys.userDeviceRegistered(), true);
        SignInHelper.followHome(SignInHelper.submit(signIn, R.id.chipVcNo, "02563000001", "Asha@1234"), null);
        // This subscriber has no free-VAS offer, so the first dialog with a later button is the
        // opt-in itself.
        waitFor(() -> PackOffersTest.dialogWith(R.id.button_later) != null);
        PackOffersTest.dialogWith(R.id.button_later).findViewById(R.id.button_ok).performClick();
        waitFor(() -> StubServer.find("WhatsAppConsents", "SMSID", "10000001") != null);
        assertEquals("1", StubServer.find("WhatsAppConsents", "SMSID", "10000001").get("Flag"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void productInfoShowsTheBoxWarrantyAndOpensItsPages() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        account(home).getView().findViewById(R.id.btnProductInfo).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductInfo_Activity.class.getName(), open.getComponent().getClassName());
        ProductInfo_Activity info = Robolectric.buildActivity(ProductInfo_Activity.class, open).setup().get();
        assertEquals("Family Sports Pack", text(info.getWindow().getDecorView(), R.id.stb1_textView));
        assertEquals("02563000001", text(info.getWindow().getDecorView(), R.id.stb1_scn_tv));
        assertTrue(info.findViewById(R.id.stb1_linearLayout).isShown());
        assertFalse(info.findViewById(R.id.Room2_linearLayout).isShown() || info.findViewById(R.id.stb2_linearLayout).isShown()); // one box, one slot
        // Opening a slot fetches its warranty; the field shows N/A until the answer comes.
        info.findViewById(R.id.stb1_linearLayout).performClick();
        waitFor(() -> !text(info.getWindow().getDecorView(), R.id.stb1_ws_tv).contains("N/A"));
        assertEquals("In warranty", text(info.getWindow().getDecorView(), R.id.stb1_ws_tv));
        assertEquals("HD Box", text(info.getWindow().getDecorView(), R.id.stb1_model_no_tv));
        // The VPC link opens the in-app browser rather than an outside one.
        info.findViewById(R.id.vpc_textView).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(BrowserForProductInfoActivity.class.getName(), page.getComponent().getClassName());
        // The browser screen is built from the intent to check the page its WebView loaded.
        Activity browser = Robolectric.buildActivity(BrowserForProductInfoActivity.class, page).setup().get();
        assertEquals("https://www.provider.example/vpc.php",
                shadowOf((android.webkit.WebView) browser.findViewById(R.id.browserForProductInfoWebView)).getLastLoadedUrl());
    }

    @Test
    public void boxOutOfWarrantyIsChargeable() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000002");
        account(home).getView().findViewById(R.id.btnProductInfo).performClick();
        ProductInfo_Activity info = Robolectric.buildActivity(ProductInfo_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // For this subscriber the box opens from Room_linearLayout, yet reports into the same stb1
        // fields.
        info.findViewById(R.id.Room_linearLayout).performClick();
        waitFor(() -> !text(info.getWindow().getDecorView(), R.id.stb1_ws_tv).contains("N/A"));
        assertEquals("Out of warranty/ Chargeable", text(info.getWindow().getDecorView(), R.id.stb1_ws_tv));
    }

    @Test
    public void serverErrorLogsOutAndTheGuestIsAskedToLogInWithTheReason() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        View v = account(SignInHelper.signIn("10000001")).getView();
        synchronized (StubServer.data()) { row("10000001").put("PackagePrice", null); } // the server fails on this row (500)
        v.findViewById(R.id.btnRefresh).performClick();
        waitFor(() -> AppPrefs.getSmsId().isEmpty()); // the forced log-out clears the session
        Intent guestHome;
        // Drains the application's started intents until the guest home, skipping those without a
        // component or for other screens; null means it never came.
        do guestHome = shadowOf((android.app.Application) ctx).getNextStartedActivity();
        while (guestHome != null && (guestHome.getComponent() == null || !MainActivity.class.getName().equals(guestHome.getComponent().getClassName())));
        assertNotNull("the log-out did not open the guest home", guestHome);
        assertTrue(!AppPrefs.isLoggedIn());
        // A fixed Android ID, so the device id stored by the login prompt can be checked below.
        android.provider.Settings.Secure.putString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, guestHome).setup().get();
        Intent ask = null;
        // The guest home asks to log in by starting LoginDialogActivity; up to 20 rounds, other
        // intents skipped.
        for (int i = 0; i < 20 && ask == null; i++) {
            Intent next = shadowOf(guest).getNextStartedActivity();
            if (next == null) SignInHelper.idle();
            else if (next.getComponent() != null && next.getComponent().getClassName().equals(LoginDialogActivity.class.getName())) ask = next;
        }
        assertNotNull("the guest home did not ask to log in", ask);
        LoginDialogActivity dialog = Robolectric.buildActivity(LoginDialogActivity.class, ask).setup().get();
        assertEquals("Your account info has been updated from your last login. Please login again.", text(dialog.getWindow().getDecorView(), R.id.pkgName_textView));
        // Once the prompt has shown the reason, the stored login message is empty.
        assertEquals("", SaveRecords.getRecord(ctx.getString(R.string.key_loginmsg), ctx));
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertEquals("a1b2c3d4e5f60708", new DeviceFriendStore(ctx).getDeviceId()); // no phone-state permission: the Android ID
        assertTrue(dialog.isFinishing());
        // A second prompt, built without an intent, checks the cancel path.
        LoginDialogActivity skipped = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        // Drains everything the prompt started while opening, so the last check sees only what
        // cancel starts.
        while (shadowOf(skipped).getNextStartedActivity() != null) { } // what Login started (sign-in, permission request)
        skipped.findViewById(R.id.cancel_button).performClick();
        assertTrue(skipped.isFinishing());
        // Cancel only finishes the prompt; it starts nothing.
        assertEquals(null, shadowOf(skipped).getNextStartedActivity());
    }
}
