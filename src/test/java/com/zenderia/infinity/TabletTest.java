package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.HomeTabActivity;
import com.zenderia.infinity.activities.LoginTabActivity;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.time.Duration;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** T1 sign-in and sign-up and T2 home on a tablet (sw600dp and up, where R.bool.isTablet is true). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class TabletTest {
    /** A 10-inch tablet in landscape. */
    public static final String TABLET = "sw800dp-w1280dp-h800dp-land";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
    }

    /** Opens the sign-in screen as the app does (SignInActivity hands a tablet over to LoginTabActivity). */
    public static LoginTabActivity loginScreen() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(LoginTabActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginTabActivity.class, next).setup().get();
    }

    /** Signs in on the tablet's sign-in screen; returns the next screen's intent (null if none starts). */
    public static Intent signIn(String email, String password) throws InterruptedException {
        LoginTabActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.email_editText)).setText(email);
        ((EditText) login.findViewById(R.id.password_editText)).setText(password);
        login.findViewById(R.id.signin_imageButton).performClick();
        return LaunchTest.runUntilNext(login, 10);
    }

    /** Signs the data file's tablet user in and opens the tablet home. */
    public static HomeTabActivity signedInHome() throws InterruptedException {
        Intent home = signIn("asha@mail.example", "Asha@1234");
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeTabActivity.class, home).setup().get();
    }

    /** Runs the main looper and background work for a while. */
    public static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void signInOpensTheTabletHome() throws Exception {
        Intent home = signIn("asha@mail.example", "Asha@1234");
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3000000001", AppPrefs.getString(PrefKeys.customerIdKey(), ""));
        assertTrue(AppPrefs.getBooleanObject(PrefKeys.getLoggedInKey(), false));
    }

    @Test
    public void wrongPasswordStaysOnTheSignInScreen() throws Exception {
        assertNull(signIn("asha@mail.example", "wrong"));
        assertEquals("Invalid user id or password.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpRegistersTheWebUser() throws Exception {
        LoginTabActivity login = loginScreen();
        login.findViewById(R.id.signUpBtn).performClick();
        ((EditText) login.findViewById(R.id.customerid_editText)).setText("3000000002");
        ((EditText) login.findViewById(R.id.email_editText_signup)).setText("ravi@mail.example");
        ((EditText) login.findViewById(R.id.password_editText_signup)).setText("Ravi@1234");
        ((EditText) login.findViewById(R.id.con_password_editText)).setText("Ravi@1234");
        login.findViewById(R.id.signup_imageButton).performClick();
        settle(20);
        assertEquals("Registration successful. Please sign in.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = StubServer.find("TabletUsers", "UserId", "ravi@mail.example");
        assertEquals("3000000002", user.get("CustomerId"));
        assertEquals(HomeTabActivity.class.getName(), signIn("ravi@mail.example", "Ravi@1234").getComponent().getClassName());
    }

    @Test
    public void homeShowsTheBannerBalanceAndAlerts() throws Exception {
        HomeTabActivity home = signedInHome();
        settle(20);
        assertEquals("Cinema Week", ((TextView) home.findViewById(R.id.prgrm_name_tv)).getText().toString());
        assertEquals("D2H Cinema", ((TextView) home.findViewById(R.id.d2hButton)).getText().toString());
        assertEquals("Asha", ((TextView) home.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("INR 152.5", ((TextView) home.findViewById(R.id.balance_tv)).getText().toString());
        // The customer's service alert and the broadcast to all each open the alert dialog.
        StringBuilder alerts = new StringBuilder();
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) alerts.append(i.getStringExtra("type")).append(' ').append(i.getStringExtra("msg"));
        assertTrue(alerts.toString(), alerts.toString().contains("Service Signal maintenance"));
        assertTrue(alerts.toString(), alerts.toString().contains("Broadcast New channels"));
    }
}
