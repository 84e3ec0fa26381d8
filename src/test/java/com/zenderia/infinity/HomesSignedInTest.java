package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.TrainingActivity;
import com.zenderia.infinity.dialog.TileInstructions;
import com.zenderia.infinity.fragments.HomeScreenPostLoginFragment;
import com.zenderia.infinity.fragments.PrivacyPolicyFragment;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** H3, H4 and L12's add prompt: the signed-in home shell, its dashboard and the quick-settings instructions. */
@RunWith(RobolectricTestRunner.class)
public class HomesSignedInTest {
    private static boolean signedIn;
    private MainActivity2 home;

    /** Signs in once per class (the preference store outlives a test method); later tests reopen the home. */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        if (!signedIn) {
            StubServer.reset();
            home = SignInHelper.signIn("10000001");
            signedIn = true;
        } else {
            LaunchTest.onWifi(androidx.test.core.app.ApplicationProvider.getApplicationContext());
            home = org.robolectric.Robolectric.buildActivity(MainActivity2.class).setup().get();
            idle();
        }
    }

    private void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    @Test
    public void shellShowsTheSubscriberAndItsMenusOpenTheirScreens() throws Exception {
        View header = ((NavigationView) home.findViewById(R.id.nav_view_post)).getHeaderView(0);
        String name = ((TextView) header.findViewById(R.id.user_name)).getText().toString();
        assertTrue(name, name.contains("Asha Verma"));
        String balance = ((TextView) header.findViewById(R.id.user_balance)).getText().toString();
        assertTrue(balance, balance.startsWith("Balance :  INR "));
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu();
        for (int i = 0; i < drawer.size(); i++)
            if (drawer.getItem(i).isVisible()) assertFalse(drawer.getItem(i).getTitle().toString().startsWith("Nav"));
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation_view);
        assertEquals("Recharge", bar.getMenu().findItem(R.id.menu_recharge).getTitle().toString());

        drawer.performIdentifierAction(R.id.nav_frag10, 0);
        idle();
        assertTrue(shown() instanceof PrivacyPolicyFragment);
        bar.setSelectedItemId(R.id.menu_home);
        idle();
        assertTrue(shown() instanceof HomeScreenPostLoginFragment);
        shadowOf(home).clearNextStartedActivities();
        drawer.performIdentifierAction(R.id.nav_menu_training_videos, 0);
        assertEquals(TrainingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardShowsTheAccount() throws Exception {
        idle();
        View root = shown().getView();
        assertEquals("Asha Verma", ((TextView) root.findViewById(R.id.textView_name)).getText().toString());
        assertEquals("VC No 02563000001", ((TextView) root.findViewById(R.id.textView_vc_no)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.textView_current_balance)).getText().toString().startsWith("\u20B9 "));
    }

    @Test
    public void quickSettingsItemAsksToAddTheTileOnceAndTheInstructionsClose() throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu().performIdentifierAction(R.id.nav_menu_quick_settings, 0);
        assertTrue(home.getSharedPreferences("QuickSettingsPrefs", Context.MODE_PRIVATE).getBoolean("isShown", false));
        // below Android 13 the item shows the instructions instead, through the call MainActivity2 makes
        TileInstructions.Companion.showDialog(home);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        box.findViewById(R.id.closeButton).performClick();
        assertFalse(box.isShowing());
    }
}
