/*
 * Robolectric tests of the signed-in home (MainActivity2) for an account with two connections:
 * switching the selected connection, and a migration prompt that can't be dismissed, reached
 * through OTP sign-in. The helpers work on plain view trees: until runs the main looper in 100 ms
 * steps until a condition holds, texts gathers the shown text, tap clicks by label, and prompt
 * finds the migration dialog by its wording. Every wait goes through until, so a stalled screen
 * fails with "timed out" rather than hanging.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.zenderia.infinity.activities.FillOtpActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The home's VC switch and the forced Watcho prompt, with the two-connection account of data.json (30000021). */
@RunWith(RobolectricTestRunner.class)
public class HomesAccountsTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /**
     * Each round moves the main looper clock on by 100 ms, so delayed posts run, and also sleeps
     * 100 ms for background threads. 150 rounds give about 15 s before the final assert fails.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String texts(View v) {
        // Only shown views count, and each text ends in a newline, so hidden labels never match a
        // contains check and neighbouring texts don't run together.
        if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "\n" : "";
        StringBuilder b = new StringBuilder();
        // The walk is depth-first in child order. A view that is neither a TextView nor a
        // ViewGroup adds nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Taps the shown view with this text; false when there is none. */
    private static boolean tap(View v, String text) {
        // The result is performClick's, which is false when the matching view has no click
        // listener. The search stops at the first match.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The showing dialog that speaks of the Watcho app, or null. */
    private static Dialog prompt() {
        // getShownDialogs also returns dialogs that have since been dismissed, so isShowing
        // filters those out.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("Watcho app")) return d;
        return null;
    }

    @Test
    public void parentAccountSwitchesToItsOtherConnection() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000021");
        // The connection spinner only appears once the account's connections have loaded.
        until(() -> home.findViewById(R.id.viewMultiVcSpinner) != null && home.findViewById(R.id.viewMultiVcSpinner).isShown());
        Fragment dashboard = home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        Spinner vcs = dashboard.getView().findViewById(R.id.spnVCNo);
        // The two connections of the signed-in account, with the first one selected.
        assertEquals(2, vcs.getCount());
        assertEquals("02563000021", vcs.getSelectedItem().toString());
        // The single connection-number label is hidden while the spinner is shown.
        assertFalse(dashboard.getView().findViewById(R.id.textView_vc_no).isShown());

        vcs.setSelection(1);
        // Picking the second entry switches the stored SMS id, which is waited for before the
        // dashboard is read.
        until(() -> "10000022".equals(AppPrefs.getSmsId()));
        TextView balance = dashboard.getView().findViewById(R.id.textView_current_balance);
        // The balance is shown with the rupee sign (U+20B9) and one decimal place, and it only
        // changes once the second connection's data arrives.
        until(() -> balance.getText().toString().equals("\u20B9 135.0"));
        assertEquals("22-Jan-2027", ((TextView) dashboard.getView().findViewById(R.id.textView_next_recharge_date)).getText().toString());
    }

    @Test
    public void forcedWatchoMigrationOffersOnlyOkWhichLogsAndOpensTheStore() throws Exception {
        // signed in by OTP: FillOtpActivity registers the device (which has its push token), stores the migration
        // flags and opens the home directly
        SignInActivity signIn = SignInHelper.openSignIn();
        AppPrefs.putString(PrefKeys.fcmToken(), "push-token-homes-1");
        signIn.findViewById(R.id.chipVcNo).performClick();
        // Ticking this box asks for sign-in by OTP, the path that reaches FillOtpActivity.
        signIn.binding.checkBoxRequestOtp.performClick();
        signIn.binding.etInputField.setText("02563000022");
        signIn.binding.actionRequestOtp.performClick();
        Intent next = SignInHelper.waitNext(signIn, null);
        FillOtpActivity otp = Robolectric.buildActivity(FillOtpActivity.class, next).setup().get();
        // The code is read from the OTP record the stub server stored for the number it was sent
        // to.
        String code = StubServer.text(StubServer.find("Otps", "SentTo", "9800000021").get("OTP"));
        int[] boxes = {R.id.et_box_otp1, R.id.et_box_otp2, R.id.et_box_otp3, R.id.et_box_otp4, R.id.et_box_otp5, R.id.et_box_otp6};
        // Each of the six boxes takes one character of the code, in order.
        for (int i = 0; i < 6; i++) ((EditText) otp.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        otp.findViewById(R.id.bt_request).performClick();
        next = SignInHelper.waitNext(otp, null);
        // After OTP sign-in the next screen must be MainActivity2 itself, with no screen in
        // between.
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class, next).setup().get();

        until(() -> prompt() != null);
        Dialog prompt = prompt();
        String shown = texts(prompt.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Your connection now plays on the Watcho app."));
        // With no Skip button, Ok is the only way out of the prompt.
        assertFalse(shown, shown.contains("Skip"));
        // Earlier started intents are cleared, so the next one read is the one the Ok tap started.
        shadowOf(home).clearNextStartedActivities();
        assertTrue(tap(prompt.getWindow().getDecorView(), "Ok"));
        assertEquals("market://details?id=com.watcho", shadowOf(home).getNextStartedActivity().getDataString());
        // The migration log is written in the background, so the test waits for the stub server's
        // record before checking its event name.
        until(() -> StubServer.find("MigrationLogs", "SMSID", "10000022") != null);
        assertEquals("WatchoForcedButton", StubServer.find("MigrationLogs", "SMSID", "10000022").get("EventName"));
    }
}
