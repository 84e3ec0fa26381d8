/*
 * Runs the account flows end to end under Robolectric against an in-process stub server. Each test
 * opens a real activity, types into its views and clicks, then follows the intent that screen
 * starts to build the next one with the same extras. The checks read two things: the session the
 * app keeps in preferences, and the stub server's Subscribers and Otps rows. A flow passes only
 * when what the screen shows and what the server stored agree. The helpers follow, typeOtp and
 * type are chained into the longer routes, signUp and reset.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.ChangePasswordActivity;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogLoginRefresh;
import com.zenderia.infinity.activities.FillOtpActivity;
import com.zenderia.infinity.activities.LogoutDialogActivity;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.OtpForRegistrationActivity;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.activities.SignUpActivity;
import com.zenderia.infinity.activities.forgotPassword.PasswordResetActivity;
import com.zenderia.infinity.api.ApiCallback;
import com.zenderia.infinity.api.MegaMatrixApi;
import com.zenderia.infinity.enc.EncryptedPrefs;
import com.zenderia.infinity.newActivity.model.EncryptedRequest;
import com.zenderia.infinity.newActivity.network.client.ApiClient;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.PrefsUtils;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;
import zenderia.utilities.LocalDataStore;

/** The account jobs: sign-in (password, OTP), registration, passwords, log-out, session refresh. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * StubServer.start and then reset run before every test, so each test sees the seeded
     * subscribers as they start. Passwords and tokens changed by an earlier test are not carried
     * over.
     */
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Returns the Subscribers row whose SMSID column matches. Tests read its Password or Token to
     * see what the server actually stored. The token tests also write into this map to change the
     * server's data.
     */
    private static Map<String, Object> row(String smsId) { return StubServer.find("Subscribers", "SMSID", smsId); }

    /** The code the server "sent by SMS" to this number. */
    private static String otpSentTo(String number) { return StubServer.text(StubServer.find("Otps", "SentTo", number).get("OTP")); }

    /**
     * Waits for the activity that from starts, and fails unless its class is type. It then builds
     * and sets up that activity from the same intent, so the extras reach it. The null second
     * argument picks no connection; the RMN test passes a VC number there instead.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        Intent next = SignInHelper.waitNext(from, null);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void typeOtp(Activity a, String otp) {
        // The OTP screen has six single-character boxes, filled one character each. otp needs at
        // least six characters, or substring throws.
        int[] boxes = {R.id.et_box_otp1, R.id.et_box_otp2, R.id.et_box_otp3, R.id.et_box_otp4, R.id.et_box_otp5, R.id.et_box_otp6};
        for (int i = 0; i < 6; i++) ((EditText) a.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        // Submit is clicked only after all six boxes are filled.
        a.findViewById(R.id.bt_request).performClick();
    }

    /**
     * Casts to EditText. A wrong id fails with a cast or null error rather than an assertion
     * message.
     */
    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /** Sign-in's Registration -> OtpForRegistrationActivity with the VC -> SignUpActivity. */
    private static SignUpActivity signUp(String vc) throws InterruptedException {
        SignInActivity signIn = SignInHelper.openSignIn();
        // The registration link on the sign-in screen starts the registration-request screen.
        signIn.binding.actionRegistration.performClick();
        OtpForRegistrationActivity request = follow(signIn, OtpForRegistrationActivity.class);
        // The registration request takes the VC number, typed into the field whose id names a
        // mobile number.
        type(request, R.id.editText_mobile_no, vc);
        request.findViewById(R.id.button_submit).performClick();
        return follow(request, SignUpActivity.class);
    }

    /** Sign-in's forgot-password link for the VC -> the code sent to the RMN -> PasswordResetActivity. */
    private static PasswordResetActivity reset(String vc, String rmn) throws Exception {
        SignInActivity signIn = SignInHelper.openSignIn();
        // The VC chip is selected first because the screen opens with RMN chosen, as the OTP
        // sign-in test asserts.
        signIn.findViewById(R.id.chipVcNo).performClick();
        signIn.binding.etInputField.setText(vc);
        signIn.binding.txtForgetPassword.performClick();
        FillOtpActivity otp = follow(signIn, FillOtpActivity.class);
        // The code is read back from the server's Otps table for the RMN, so the test never
        // depends on a fixed code.
        typeOtp(otp, otpSentTo(rmn));
        return follow(otp, PasswordResetActivity.class);
    }

    @Test
    public void passwordSignInReachesTheHomeWithNameAndBalance() throws Exception {
        // Signs in the seeded subscriber by SMS id. The checks tie the token, SMS id and parent VC
        // in preferences to that subscriber, and the home header to its name and balance.
        MainActivity2 home = SignInHelper.signIn("10000001");
        assertEquals("tok-10000001-a7f3", AppPrefs.getTokenV2());
        assertEquals("10000001", AppPrefs.getSmsId());
        assertEquals("02563000001", AppPrefs.getParentVc());
        assertEquals("Asha Verma [30000001]", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        // The balance text keeps two spaces after the colon and prints the number as parsed:
        // 245.5, not 245.50.
        assertEquals("Balance :  INR 245.5", ((TextView) home.findViewById(R.id.user_balance)).getText().toString());
    }

    @Test
    public void rememberPasswordIsStoredAsTheBoxShows() throws Exception {
        SignInActivity signIn = SignInHelper.openSignIn();
        // Remember-password starts checked. Signing in without touching the box must therefore
        // store true.
        assertTrue(signIn.binding.checkBoxRememberPassword.isChecked());
        SignInHelper.followHome(SignInHelper.submit(signIn, R.id.chipVcNo, "02563000001", "Asha@1234"), null);
        assertTrue(PrefsUtils.getBoolean(PrefKeys.getRememberPasswordKey(), false));
    }

    @Test
    public void otpSignInByRmnPicksTheConnectionFetchesTheAppConfigAndReachesTheHome() throws Exception {
        SignInActivity signIn = SignInHelper.openSignIn();
        assertEquals(R.id.chipRmn, signIn.binding.chipGroup.getCheckedChipId()); // RMN is chosen when the screen opens
        // Ticking request-OTP switches the screen from password sign-in to code sign-in.
        signIn.binding.checkBoxRequestOtp.performClick();
        signIn.binding.etInputField.setText("9800000001");
        signIn.binding.actionRequestOtp.performClick();
        Intent next = SignInHelper.waitNext(signIn, "02563000003"); // the RMN's connections: the second one picked
        assertEquals("02563000003", next.getStringExtra("VCN"));
        FillOtpActivity otp = Robolectric.buildActivity(FillOtpActivity.class, next).setup().get();
        assertEquals("Code sent to your Registered Mobile Number", ShadowToast.getTextOfLatestToast());
        typeOtp(otp, otpSentTo("9800000001"));
        // Reaching the home ends the OTP sign-in. The session then belongs to SMS id 10000003, the
        // connection picked above.
        follow(otp, MainActivity2.class);
        assertEquals("tok-10000003-5b2d", AppPrefs.getTokenV2());
        assertEquals("10000003", AppPrefs.getSmsId());
        assertTrue(AppPrefs.isLoggedIn());
        // The developer key comes with the app config fetched during this sign-in and is read back
        // from encrypted preferences.
        assertEquals("stub-developer-key", EncryptedPrefs.INSTANCE.readValue("DEVELOPER_KEY"));
    }

    @Test
    public void forgotPasswordLinkLeadsThroughTheCodeToANewPassword() throws Exception {
        PasswordResetActivity reset = reset("02563000001", "9800000001");
        type(reset, R.id.new_pw_et, "Fresh@4321");
        type(reset, R.id.retype_pw_et, "Fresh@4321");
        reset.findViewById(R.id.save_btn).performClick();
        // Waiting for the next screen only lets the save finish; the check is on the server row.
        SignInHelper.waitNext(reset, null);
        assertEquals("Fresh@4321", row("10000001").get("Password"));
    }

    @Test
    public void registrationSetsThePasswordAfterTheCode() throws Exception {
        SignUpActivity signUp = signUp("02563000002");
        // The code typed is the one the server sent to this VC's RMN.
        type(signUp, R.id.editText_otp, otpSentTo("9800000002"));
        type(signUp, R.id.password_editText, "Ravi@9999");
        type(signUp, R.id.con_password_editText, "Ravi@9999");
        signUp.findViewById(R.id.signup_imageButton).performClick();
        // On success the user is sent back to the sign-in screen, and a toast is shown.
        follow(signUp, SignInActivity.class);
        assertEquals("Registration Successful", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi@9999", row("10000002").get("Password"));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        AccountScreenTest.account(home).getView().findViewById(R.id.btnChangePassword).performClick(); // "My account" in the drawer
        ChangePasswordActivity change = follow(home, ChangePasswordActivity.class);
        // The first attempt uses a wrong current password with a valid new pair, so only the
        // server's old-password check can refuse it.
        type(change, R.id.curr_pw_et, "Wrong@1111");
        type(change, R.id.new_pw_et, "Newer@2222");
        type(change, R.id.retype_pw_et, "Newer@2222");
        change.findViewById(R.id.save_btn).performClick();
        // Polls up to 50 idle rounds until a toast appears, because the answer arrives
        // asynchronously.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) SignInHelper.idle();
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        // After the refusal the row still holds the seeded password.
        assertEquals("Asha@1234", row("10000001").get("Password"));
        // Only the current password is retyped; the new pair is kept from the first attempt.
        type(change, R.id.curr_pw_et, "Asha@1234");
        change.findViewById(R.id.save_btn).performClick();
        // Success closes the screen, so this loop waits for finishing. Waiting for a toast would
        // not work, because the refusal above already left one.
        for (int i = 0; i < 50 && !change.isFinishing(); i++) SignInHelper.idle();
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Newer@2222", row("10000001").get("Password"));
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheGuestHome() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        AccountScreenTest.account(home).getView().findViewById(R.id.btnLogout).performClick(); // "My account" in the drawer
        LogoutDialogActivity dialog = follow(home, LogoutDialogActivity.class);
        // Confirming opens the guest home, MainActivity rather than MainActivity2. It also resets
        // the token and SMS id to empty strings, not null.
        dialog.findViewById(R.id.ok_button).performClick();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals("", AppPrefs.getTokenV2());
        assertEquals("", AppPrefs.getSmsId());
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallRepeated() throws Exception {
        SignInHelper.signIn("10000001");
        Map<String, Object> row = row("10000001");
        // Under the server data lock, the current token becomes ExpiredToken and a new token is
        // issued. The token the app holds is now the expired one.
        synchronized (StubServer.data()) { row.put("ExpiredToken", row.get("Token")); row.put("Token", "tok-10000001-next"); }
        String[] answer = new String[1];
        // Any Volley call that carries the session token will do here. The callback records "ok"
        // or the error message.
        MegaMatrixApi.getMegaMatrix("10000001", "MA", new ApiCallback<Object>() {
            @Override public void onRestResponse(Object o) { answer[0] = "ok"; }
            @Override public void onErrorResponse(com.android.volley.VolleyError e) { answer[0] = e.getMessage(); }
        });
        // Waits up to 50 idle rounds for either callback.
        for (int i = 0; i < 50 && answer[0] == null; i++) SignInHelper.idle();
        // 401 for the old token, ReGenerateTokenV1, then the call again with the new token: the server's answer.
        assertEquals("No offer for 10000001", answer[0]);
        // The stored token must have changed to the row's new token. This shows the renewed token
        // was saved, not only used for the retry.
        assertNotEquals("tok-10000001-a7f3", AppPrefs.getTokenV2());
        assertEquals(row.get("Token"), AppPrefs.getTokenV2());
    }

    @Test
    public void expiredTokenIsRenewedOnTheRetrofitPathToo() throws Exception {
        SignInHelper.signIn("10000001");
        Map<String, Object> row = row("10000001");
        // Expires the token the same way as the Volley test, under the same lock.
        synchronized (StubServer.data()) { row.put("ExpiredToken", row.get("Token")); row.put("Token", "tok-10000001-next"); }
        // The body is encrypted with the stub server's helper, since these endpoints take
        // encrypted requests.
        EncryptedRequest body = new EncryptedRequest(StubServer.encrypt("{\"PinCode\":\"110001\"}"));
        // runBlocking calls the suspend endpoint from Java. The lambda gets the continuation and
        // passes it as the endpoint's last argument.
        @SuppressWarnings("unchecked")
        retrofit2.Response<String> answer = (retrofit2.Response<String>) kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, next) -> ApiClient.Companion.fullAuthEndpoints().getPinCodeInfoDetails(body, next));
        // 401 for the old token, ReGenerateTokenV1 (TokenRefreshInterceptor), then the call again with the new one
        assertEquals(200, answer.code());
        // The reply is decrypted before checking that it carries the PIN code sent.
        assertTrue(StubServer.decrypt(answer.body()).contains("110001"));
        assertEquals(row.get("Token"), AppPrefs.getTokenV2());
    }

    @Test
    public void loginRefreshRewritesTheRoomsAndTellsTheUser() throws Exception {
        SignInHelper.signIn("10000001");
        LocalDataStore store = new LocalDataStore(ApplicationProvider.getApplicationContext());
        store.saveCredentials("asha@mail.example", "Asha@1234"); // as the tablet sign-in keeps them
        // The msg extra is handed on unchanged to the alert that the refresh opens.
        Intent start = new Intent().putExtra("msg", "Channel has been subscribed successfully");
        DialogLoginRefresh refresh = Robolectric.buildActivity(DialogLoginRefresh.class, start).setup().get();
        // The refresh signs in again with the saved credentials, then opens the custom alert with
        // type Login_Refresh.
        Intent alert = SignInHelper.waitNext(refresh, null);
        assertEquals(DialogCustomAlertMsg.class.getName(), alert.getComponent().getClassName());
        assertEquals("Login_Refresh", alert.getStringExtra("type"));
        assertEquals("Channel has been subscribed successfully", alert.getStringExtra("msg"));
        // The room list is stored as a JSON array string. Its first room carries the smart card,
        // the set-top box and the base pack.
        JSONObject room = new JSONArray(store.getRoomList()).getJSONObject(0);
        assertEquals("02563000001", room.getJSONObject("SmartCard").getString("Number"));
        assertEquals("Living Room", room.getString("RoomName"));
        assertEquals("HD Box Rev1", room.getJSONObject("SetTopBox").getString("TechnicalProductName"));
        JSONObject base = room.getJSONArray("CommercialProductList").getJSONObject(0);
        assertEquals("Family Sports Pack", base.getString("CommercialProductName"));
        assertEquals(5001, base.getInt("CommercialProductId"));
        assertEquals(1, base.getInt("CategoryId"));
    }

    @Test
    public void loginRefreshByRegisteredMobileAndWithAWrongPassword() throws Exception {
        SignInHelper.signIn("10000001");
        LocalDataStore store = new LocalDataStore(ApplicationProvider.getApplicationContext());
        // no stored password: the refresh goes by the registered mobile number (MobileLoginOtp)
        store.saveCredentials("asha@mail.example", "");
        // With the stored password empty, the refresh uses this RMN, as the comment above says.
        store.setRtn1("9800000001");
        // Built without an intent, so there is no msg extra.
        Robolectric.buildActivity(DialogLoginRefresh.class).setup();
        // Polls up to 100 idle rounds until a room list is written.
        for (int i = 0; i < 100 && store.getRoomList() == null; i++) SignInHelper.idle();
        assertEquals("Living Room", new JSONArray(store.getRoomList()).getJSONObject(0).getString("RoomName"));
        // a wrong password: the answer has no customer, nothing is stored
        store.saveCredentials("asha@mail.example", "Wrong@0000");
        // The list is cleared first, so the null check below can only pass if nothing new is
        // stored.
        store.setRoomList(null);
        // The result of the bounded wait is ignored; only the store is checked afterwards.
        SignInHelper.waitNextFor(Robolectric.buildActivity(DialogLoginRefresh.class).setup().get(), 4);
        assertNull(store.getRoomList());
    }

    // ---- rules and error paths of the sign-in ----

    @Test
    public void signInRejectsEmptyFieldsAndAWrongPassword() throws Exception {
        // Four submits on the same screen: empty id, empty password, a short number under RMN,
        // then a wrong password. Each is refused with its own message.
        SignInActivity a = SignInHelper.submit(SignInHelper.openSignIn(), R.id.chipVcNo, "", "x");
        assertEquals("Please enter your credentials", a.binding.etInputField.getError().toString());
        SignInHelper.submit(a, R.id.chipVcNo, "02563000001", "");
        assertEquals("Invalid password", a.binding.etInputFieldPassword.getError().toString());
        // Under the RMN chip, the five digits 12345 are refused as a mobile number.
        SignInHelper.submit(a, R.id.chipRmn, "12345", "Asha@1234");
        assertEquals("Invalid mobile no", a.binding.etInputField.getError().toString());
        SignInHelper.submit(a, R.id.chipVcNo, "02563000001", "Wrong@0000");
        // A wrong password opens no next screen within the bound, only a toast, and leaves the
        // session logged out.
        assertNull(SignInHelper.waitNextFor(a, 5));
        assertEquals("Incorrect Credentials", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isLoggedIn());
    }

    @Test
    public void registrationAndResetRulesMissingOrWrongCodeShortOrMismatchedPasswords() throws Exception {
        SignUpActivity signUp = signUp("02563000002");
        type(signUp, R.id.password_editText, "Ravi@9999");
        type(signUp, R.id.con_password_editText, "Ravi@9999");
        // With no code typed, the form is refused locally before any password check.
        signUp.findViewById(R.id.signup_imageButton).performClick();
        assertEquals("Please enter Code", ShadowToast.getTextOfLatestToast());
        // A code is now present, but the confirmation differs, so the mismatch check fires next.
        type(signUp, R.id.editText_otp, "000000");
        type(signUp, R.id.con_password_editText, "Ravi@0000");
        signUp.findViewById(R.id.signup_imageButton).performClick();
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.con_password_editText, "Ravi@9999");
        signUp.findViewById(R.id.signup_imageButton).performClick(); // the server refuses the wrong code
        assertNull(SignInHelper.waitNextFor(signUp, 5));
        assertEquals("Invalid Code", ShadowToast.getTextOfLatestToast());
        // After all three refusals the row still holds the seeded password.
        assertEquals("Ravi@1234", row("10000002").get("Password"));
        // the reset after the forgot-password code: a short password, then two that differ
        PasswordResetActivity reset = reset("02563000002", "9800000002");
        // Six characters fails the eight-character minimum. The error sits on the TextInputLayout,
        // not on the EditText.
        type(reset, R.id.new_pw_et, "Short1");
        reset.findViewById(R.id.save_btn).performClick();
        assertEquals("Minimum 8 characters is required.", ((com.google.android.material.textfield.TextInputLayout) reset.findViewById(R.id.tilPassword)).getError().toString());
        type(reset, R.id.new_pw_et, "Fresh@4321");
        type(reset, R.id.retype_pw_et, "Fresh@9999");
        reset.findViewById(R.id.save_btn).performClick();
        assertEquals("Password and confirm password are not matched.",
                ((com.google.android.material.textfield.TextInputLayout) reset.findViewById(R.id.tilConfirmPassword)).getError().toString());
        // The seeded password is unchanged, because neither local rule let the request reach the
        // server.
        assertEquals("Ravi@1234", row("10000002").get("Password"));
    }

    @Test
    public void rmnWithSeveralConnectionsAsksWhichAccount() throws Exception {
        // The third argument picks which of the RMN's connections to sign into.
        MainActivity2 home = SignInHelper.signInByRmn("9800000001", "Asha@5678", "02563000003");
        assertEquals("10000003", AppPrefs.getSmsId());
        assertEquals("tok-10000003-5b2d", AppPrefs.getTokenV2());
        // A balance of 80.0 belongs to the connection picked, not to the RMN's first one.
        assertEquals("Balance :  INR 80.0", ((TextView) home.findViewById(R.id.user_balance)).getText().toString());
    }

    @Test
    public void customerIdSignInAndAWrongOtp() throws Exception {
        // Signs in by customer id. The SMS id stored afterwards is the matching subscriber's.
        SignInHelper.signIn(R.id.chipCustomerId, "30000002", "Ravi@1234");
        assertEquals("10000002", AppPrefs.getSmsId());
        // A known code is added for this RMN and VC, so a mismatch is the only reason left for
        // refusal.
        StubServer.table("Otps").add(StubServer.map("SentTo", "9800000001", "VCNo", "02563000001", "OTP", "654321"));
        // The OTP screen is opened directly with RTN and VCN extras. forgot is false, unlike the
        // forgot-password route.
        Intent intent = new Intent().putExtra("RTN", "9800000001").putExtra("VCN", "02563000001").putExtra("forgot", false);
        FillOtpActivity otp = Robolectric.buildActivity(FillOtpActivity.class, intent).setup().get();
        // The code 123456 differs from the stored 654321.
        typeOtp(otp, "123456");
        assertNull(SignInHelper.waitNextFor(otp, 5));
        assertEquals("Invalid Code", ShadowToast.getTextOfLatestToast());
    }
}
