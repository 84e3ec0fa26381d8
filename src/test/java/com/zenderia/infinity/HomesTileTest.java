/*
 * Tests the quick-settings tile service's dialog: tap builds the service under Robolectric and
 * calls buildDialog directly, and each test clicks one action and reads the next activity started
 * on the application. A saved SMS id decides whether recharge and pack change open the signed-in
 * home with a ModuleName extra or only show a message. The plans action opens its address in the
 * other app when a launcher activity for it is registered, or as a plain data URI when none is.
 * The last test signs in against StubServer and builds the home from the tile's own intent,
 * checking that the recharge screen survives the subscriber load.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.navigation.NavigationView;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.fragments.RechargeNowFragment;
import com.zenderia.infinity.services.QuickSettingsTileService;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.utils.PrefsUtils;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import stubserver.StubServer;

/** The quick-settings tile's box (the add prompt and instructions are in HomesSignedInTest). */
@RunWith(RobolectricTestRunner.class)
public class HomesTileTest {
    @After
    public void tearDown() {
        // Runs after every test, so a test that saved an SMS id or signed in does not leave the
        // next one's tile box acting for a signed-in user.
        PrefsUtils.remove(PrefKeys.getPrefKey());
    }

    /** The box a tap builds on an unlocked device (the system's tile host, which onClick asks about the lock, is not there). */
    private static Dialog tap() {
        QuickSettingsTileService tile = Robolectric.buildService(QuickSettingsTileService.class).create().get();
        tile.buildDialog();
        // dialog is the field buildDialog fills; each call makes a new service, so every tap gives
        // a fresh box.
        return tile.dialog;
    }

    private static Intent started() {
        // Each call takes the next recorded start from the application's shadow, or returns null
        // when none is left.
        return shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void tileBoxOpensRechargeAndEditPackOnTheHome() {
        // The saved id makes the box act for a signed-in subscriber, so recharge starts
        // MainActivity2 rather than showing the sign-in message.
        PrefsUtils.saveSmsId("10000001");
        Dialog box = tap();
        box.findViewById(R.id.actionQuickRecharge).performClick();
        Intent home = started();
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        assertEquals("recharge", home.getStringExtra("ModuleName"));
        assertTrue(home.getBooleanExtra("isFromQuickTiles", false));
        // Pack change is tried on a fresh box from a second tap; its start carries ModuleName
        // edit.
        tap().findViewById(R.id.actionPackChange).performClick();
        assertEquals("edit", started().getStringExtra("ModuleName"));
    }

    @Test
    public void tileBoxAsksAGuestToSignInAndOpensWatchoPlansForAll() {
        Dialog box = tap();
        box.findViewById(R.id.actionQuickRecharge).performClick();
        // Without a saved id the recharge action only shows the message view and starts nothing,
        // so started returns null.
        assertEquals(View.VISIBLE, box.findViewById(R.id.tvMessage).getVisibility());
        assertEquals(null, started());
        box.findViewById(R.id.actionWatchoPlans).performClick();
        // The plans action works for a guest too; with no launcher for the other app registered,
        // it opens the plans address as a data URI.
        assertEquals("https://plans-offers.watcho.com/plans", started().getDataString());
    }

    @Test
    public void tileBoxOpensWatchoPlansInTheInstalledWatchoApp() throws Exception {
        ComponentName watcho = new ComponentName("com.watcho", "com.watcho.Home");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the package makes the package manager report the app
        // as present, so the plans intent must target that component while keeping the plans
        // address as its data.
        ShadowPackageManager pm = shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        pm.addActivityIfNotPresent(watcho);
        pm.addIntentFilterForActivity(watcho, launcher);
        tap().findViewById(R.id.actionWatchoPlans).performClick();
        Intent plans = started();
        assertEquals(watcho, plans.getComponent());
        assertEquals("https://plans-offers.watcho.com/plans", plans.getDataString());
    }

    @Test
    public void rechargeTileKeepsTheRechargeScreenOnceTheSubscriberHasLoaded() throws Exception {
        StubServer.start();
        StubServer.reset();
        SignInHelper.signIn("10000001");
        while (started() != null) {
            // drops the starts of the sign-in
        }
        tap().findViewById(R.id.actionQuickRecharge).performClick();
        // The home is built from the intent the tile started, so MainActivity2 starts with
        // ModuleName recharge and the isFromQuickTiles flag.
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class, started()).setup().get();
        TextView name = ((NavigationView) home.findViewById(R.id.nav_view_post)).getHeaderView(0).findViewById(R.id.user_name);
        // the subscriber info's answer fills the drawer header as it sets the screen up
        for (int i = 0; i < 150 && !name.getText().toString().contains("Asha Verma"); i++) {
            // Up to 150 steps of 100 ms of looper and real time, ending early once the header
            // holds the name.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(name.getText().toString(), name.getText().toString().contains("Asha Verma"));
        // A last idle runs whatever the answer posted, so a screen swap caused by the load would
        // already show when mainFrame is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof RechargeNowFragment);
    }
}
