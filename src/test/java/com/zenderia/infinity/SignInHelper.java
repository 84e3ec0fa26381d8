package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;
import com.android.volley.RequestQueue;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.PrefsUtils;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/**
 * Signs a subscriber of {@code stubs/server/data.json} in as a user does, for the tests of every job that needs a
 * signed-in user. Use it from a Robolectric test (JUnit4, {@code @RunWith(RobolectricTestRunner.class)}):
 *
 * <pre>
 *   StubServer.start(); StubServer.reset();                    // fresh data (optional)
 *   MainActivity2 home = SignInHelper.signIn("10000001");      // SMSID of a row of the Subscribers table
 *   // home is built (setup) and has loaded the subscriber: drawer header (R.id.user_name, user_balance) filled,
 *   // HomeScreenPostLoginFragment in R.id.mainFrame; AppPrefs hold the token (getTokenV2), SMS id (getSmsId),
 *   // VC (getParentVc), and AppPrefs.getString(PrefKeys.customerId() / balance() / packageName() ...).
 *   // Go on from there: click a drawer item of home, or build the screen you test with Robolectric.
 * </pre>
 *
 * Subscribers in data.json: 10000001 (Asha Verma, VC 02563000001, password Asha@1234, RMN 9800000001, which also
 * holds 10000003, VC 02563000003, password Asha@5678), 10000002 (Ravi Menon, HD, negative balance). Each row has
 * Token, CustomerID, Mobile (the RMN), Password, Balance, base pack (PackageID/Name/Price), address, STB...
 *
 * <p>What it does: starts the stand-in server, puts the device on Wi-Fi, opens {@link SignInActivity}, taps the
 * VC No chip, types the row's VCNo and Password and presses Login. The app then runs its own path:
 * GW IA/AuthenticateUser, device registration, restart of {@link SplashActivity} (app config, version check,
 * migration flags, then the screen-lock prompt, which the helper answers as the user unlocking: {@link #unlock}),
 * {@link MainActivity} (forwards a signed-in user) and {@link MainActivity2}, which loads
 * API IA/GetSubscriberBasicInfoV2 into its header. The helper builds each activity the previous one starts, with
 * the intent it started, and returns the last. Each step asserts that the app went on; a failure names the screen
 * that stopped.
 *
 * <p>{@link #signIn(int, String, String)} takes the chip (R.id.chipRmn, chipCustomerId, chipVcNo), the login id and
 * the password as typed; by RMN with several connections the app shows its account pick, where the helper taps the
 * first row ({@link #signInByRmn} picks a given VC). {@link #openSignIn} and {@link #submit} are the single steps.
 *
 * <p>Mind: a server error other than 401/403 on the app's Volley path (ApiRequests) logs the user out, as the code
 * does (forced log-out), e.g. a 404 of an endpoint the stand-in server does not serve; the token and SMS id are then
 * empty. One JVM per test class; the app's preference store is shared by the test methods of a class: each sign-in
 * first cancels the requests left from earlier tests and clears the stored session (values a test stores before
 * signing in are gone; store them after). A tablet (sw600dp) goes to LoginTabActivity instead: not for this helper.
 */
public final class SignInHelper {
    private SignInHelper() {}

    /** Signs the Subscribers row with this SMSID in by its VC number and password; returns the home it reaches. */
    public static MainActivity2 signIn(String smsId) throws InterruptedException {
        Map<String, Object> row = StubServer.find("Subscribers", "SMSID", smsId);
        assertNotNull("no subscriber " + smsId + " in data.json", row);
        return signIn(R.id.chipVcNo, StubServer.text(row.get("VCNo")), StubServer.text(row.get("Password")));
    }

    /** Types the id and password on the sign-in screen under this chip, presses Login and follows the app home. */
    public static MainActivity2 signIn(int chipId, String loginId, String password) throws InterruptedException {
        return followHome(submit(openSignIn(), chipId, loginId, password), null);
    }

    /** By RMN, picking the connection with this VC number in the app's account pick when it shows one. */
    public static MainActivity2 signInByRmn(String rmn, String password, String vcNo) throws InterruptedException {
        return followHome(submit(openSignIn(), R.id.chipRmn, rmn, password), vcNo);
    }

    /** Starts the server, goes on Wi-Fi and opens the sign-in screen (for tests of the screen itself). */
    public static SignInActivity openSignIn() {
        StubServer.start();
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
        dropEarlierSession();
        while (shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity() != null) {
            // drops starts left over from earlier steps
        }
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    /** The app (one per test under Robolectric) of the last sign-in: its Volley queues still run into the next test. */
    private static com.zenderia.infinity.Application lastApp;

    /**
     * Each test starts clean: the requests still queued or under way for an earlier test's screens (in the earlier
     * test's app or this one) are cancelled, so their late answers are dropped (Volley delivers no answer to a
     * cancelled request) instead of running the app's forced log-out here; the earlier queues are stopped; the stored
     * session (the preference store is process-wide) is cleared as the app's log-out does.
     */
    static void dropEarlierSession() {
        com.zenderia.infinity.Application app = com.zenderia.infinity.Application.getInstance();
        for (com.zenderia.infinity.Application a : new com.zenderia.infinity.Application[] {lastApp, app}) {
            for (String name : new String[] {"requestQueue", "sslRequestQueue"}) {
                RequestQueue queue = field(a, name);
                if (queue == null) continue;
                queue.cancelAll(request -> true);
                if (a != app) queue.stop();
            }
        }
        lastApp = app;
        try {
            for (int i = 0; i < 3; i++) idle(); // answers already posted to the main looper come to nothing
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        PrefsUtils.clearSession();
    }

    private static RequestQueue field(Object owner, String name) {
        if (owner == null) return null;
        try {
            java.lang.reflect.Field f = com.zenderia.infinity.Application.class.getDeclaredField(name);
            f.setAccessible(true);
            return (RequestQueue) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the chip, types the id and password, presses Login; returns the screen for the caller to run on. */
    public static SignInActivity submit(SignInActivity a, int chipId, String loginId, String password) {
        a.findViewById(chipId).performClick();
        a.binding.etInputField.setText(loginId);
        a.binding.etInputFieldPassword.setText(password);
        a.binding.actionLogin.performClick();
        return a;
    }

    /** Follows the activities the app starts from the sign-in screen to the post-login home. */
    static MainActivity2 followHome(SignInActivity a, String pickVc) throws InterruptedException {
        Intent next = waitNext(a, pickVc);
        // a late answer of an earlier screen may have started the guest home (a forced log-out): not this sign-in's
        while (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) next = waitNext(a, pickVc);
        assertNotNull("sign-in did not go on (wrong password or server error?)", next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        Activity current = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        while (!(current instanceof MainActivity2)) {
            next = waitNext(current, null);
            if (next == null && unlock(current)) next = waitNext(current, null);
            assertNotNull(current.getClass().getSimpleName() + " stopped", next);
            Class<? extends Activity> type = next.getComponent().getClassName().equals(MainActivity.class.getName())
                    ? MainActivity.class : MainActivity2.class;
            assertEquals(type.getName(), next.getComponent().getClassName());
            current = Robolectric.buildActivity(type, next).setup().get();
        }
        // the first sign-in of a JVM (cold classes, TLS) can take much longer than the later ones
        for (int i = 0; i < 600 && !AppPrefs.getBooleanObject(PrefKeys.subscriberInfoLoaded(), false); i++) idle();
        assertTrue("MainActivity2 did not load the subscriber's details", AppPrefs.getBooleanObject(PrefKeys.subscriberInfoLoaded(), false));
        for (int i = 0; i < 10; i++) idle(); // the header is filled from the stored details right after
        return (MainActivity2) current;
    }

    /** Runs the looper and the app's threads until the activity starts another; picks pickVc (or the first) in a VC list. */
    static Intent waitNext(Activity a, String pickVc) throws InterruptedException {
        return waitNext(a, pickVc, 300);
    }

    /** Like waitNext, for at most about this many seconds (null: the screen stayed). */
    static Intent waitNextFor(Activity a, int seconds) throws InterruptedException {
        return waitNext(a, null, seconds * 7);
    }

    private static Intent waitNext(Activity a, String pickVc, int rounds) throws InterruptedException {
        Dialog seen = null;
        for (int i = 0; i < rounds; i++) {
            idle();
            Intent started = shadowOf(a).getNextStartedActivity();
            if (started != null && started.getComponent() != null) return started;
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != seen && d.isShowing() && d.findViewById(R.id.list) instanceof ListView) {
                seen = d;
                ListView list = d.findViewById(R.id.list);
                int pick = 0;
                for (int p = 0; pickVc != null && p < list.getCount(); p++)
                    if (texts(list.getAdapter().getView(p, null, list)).contains(pickVc)) pick = p;
                shadowOf(list).performItemClick(pick);
            } else if (d != null && d != seen && d.isShowing() && tap(d, "Skip")) {
                seen = d; // the Watcho migration prompt of a subscriber with flag 2: the user skips it
            }
        }
        return null;
    }

    /**
     * Answers the app's screen-lock prompt (androidx BiometricPrompt) as the user unlocking the device; false when
     * none is showing. The prompt's view model and result are package-private in the library, so reflection.
     */
    public static boolean unlock(Activity a) {
        if (!(a instanceof FragmentActivity)
                || ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") == null) return false;
        try {
            Object vm = new ViewModelProvider((FragmentActivity) a).get(BiometricViewModel.class);
            Constructor<BiometricPrompt.AuthenticationResult> result = BiometricPrompt.AuthenticationResult.class
                    .getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
            result.setAccessible(true);
            Method set = BiometricViewModel.class.getDeclaredMethod("setAuthenticationResult", BiometricPrompt.AuthenticationResult.class);
            set.setAccessible(true);
            set.invoke(vm, result.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_DEVICE_CREDENTIAL));
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a view (and its children) shows, joined. */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
        return b.toString();
    }

    /** Taps the dialog's button with this text; false when it has none. */
    private static boolean tap(Dialog d, String text) {
        return tap(d.getWindow().getDecorView(), text);
    }

    private static boolean tap(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equalsIgnoreCase(((TextView) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }
}
