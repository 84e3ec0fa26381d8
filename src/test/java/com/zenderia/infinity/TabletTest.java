package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.DialogCustomAlertMsg;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.HomeTabActivity;
import com.zenderia.infinity.activities.LoginTabActivity;
import com.zenderia.infinity.activities.SignInActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import java.io.File;
import java.io.FileOutputStream;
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

/** Sign-in and sign-up and the home on a tablet (sw600dp and up, where R.bool.isTablet is true). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class TabletTest {
    /** A 10-inch tablet in landscape. */
    public static final String TABLET = "sw800dp-w1280dp-h800dp-land";

    @Before
    public void setUp() {
        prepare();
    }

    /** A fresh stand-in server data set, and the device on Wi-Fi. */
    public static void prepare() {
        StubServer.start();
        StubServer.reset();
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
    }

    /** The set-up of the section tests: the tablet user signed in on the tablet home, its alerts taken off. */
    public static HomeTabActivity quietHome() throws InterruptedException {
        return quietHome("asha@mail.example", "Asha@1234");
    }

    /** The same for the tablet user with this sign-in id and password. */
    public static HomeTabActivity quietHome(String email, String password) throws InterruptedException {
        prepare();
        HomeTabActivity home = signedInHome(email, password);
        settle(10);
        while (shadowOf(home).getNextStartedActivity() != null) { } // the home's alerts
        return home;
    }

    /** Taps a view of the screen and opens the screen it starts, of the expected class. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return start(from, expected);
    }

    /** Opens the screen the given one started last, of the expected class. */
    public static <T extends Activity> T start(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Hands the result the dialog set back to the screen that started it (with the dialog's intent). */
    public static void answer(Activity from, Activity dialog) {
        shadowOf(from).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the alert dialog the screen opens next. */
    public static String alert(Activity a) throws InterruptedException {
        Intent i = LaunchTest.runUntilNext(a, 10);
        assertNotNull("no alert from " + a.getClass().getSimpleName(), i);
        assertEquals(DialogCustomAlertMsg.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("msg");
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

    /** Signs the data file's tablet user Asha (or the one with this sign-in id and password) in and opens the tablet home. */
    public static HomeTabActivity signedInHome() throws InterruptedException {
        return signedInHome("asha@mail.example", "Asha@1234");
    }

    static HomeTabActivity signedInHome(String email, String password) throws InterruptedException {
        Intent home = signIn(email, password);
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
        assertEquals("30000001", AppPrefs.getString(PrefKeys.customerIdKey(), ""));
        assertTrue(AppPrefs.getBooleanObject(PrefKeys.getLoggedInKey(), false));
    }

    @Test
    public void signInKeepsThePasswordOutOfThePlainPreferences() throws Exception {
        signIn("asha@mail.example", "Asha@1234");
        android.content.Context ctx = ApplicationProvider.getApplicationContext();
        assertEquals("Asha@1234", new zenderia.utilities.LocalDataStore(ctx).getSavedPassword());
        for (String file : new String[] {"LocalDataStore", "D2hInfinityPreference"})
            assertTrue(file, !ctx.getSharedPreferences(file, 0).getAll().containsValue("Asha@1234"));
    }

    @Test
    public void wrongPasswordStaysOnTheSignInScreen() throws Exception {
        assertNull(signIn("asha@mail.example", "wrong"));
        assertEquals("Invalid user id or password.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInOpensWithTheLogoSettingTheSplashStores() throws Exception {
        app.core.AppPreferences.obtain(ApplicationProvider.getApplicationContext()).setLogoShow(true);
        assertNotNull(loginScreen());
    }

    @Test
    public void signUpRegistersTheWebUser() throws Exception {
        LoginTabActivity login = loginScreen();
        login.findViewById(R.id.signUpBtn).performClick();
        ((EditText) login.findViewById(R.id.customerid_editText)).setText("30000002");
        ((EditText) login.findViewById(R.id.email_editText_signup)).setText("ravi@mail.example");
        ((EditText) login.findViewById(R.id.password_editText_signup)).setText("Ravi@1234");
        ((EditText) login.findViewById(R.id.con_password_editText)).setText("Ravi@1234");
        login.findViewById(R.id.signup_imageButton).performClick();
        settle(20);
        assertEquals("Registration successful. Please sign in.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = StubServer.find("TabletUsers", "UserId", "ravi@mail.example");
        assertEquals("30000002", user.get("CustomerId"));
        // The same e-mail again is refused with the server's message.
        login.findViewById(R.id.signup_imageButton).performClick();
        settle(20);
        assertEquals("This e-mail is already registered. Please sign in.", ShadowToast.getTextOfLatestToast());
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

    @Test
    public void homeFromTheCacheAsksTheServerForTheProfilePicture() throws Exception {
        HomeTabActivity first = quietHome(); // caches the home items
        ShadowToast.reset();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, first.getIntent()).setup().get();
        settle(20);
        assertEquals("Cinema Week", ((TextView) home.findViewById(R.id.prgrm_name_tv)).getText().toString());
        assertFalse(ShadowToast.showedToast("Error in Service Response."));
    }

    @Test
    public void photoFromTheGalleryOrCameraIsUploaded() throws Exception {
        HomeTabActivity home = quietHome();
        File png = new File(home.getFilesDir(), "portrait-front.jpg");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery option is offered only when an app can pick an image.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        assertNull(photoOption(home, 0));
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.example";
        gallery.activityInfo.name = "gallery.example.Pick";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        assertEquals(Intent.ACTION_PICK, photoOption(home, 0).getAction());
        Intent camera = photoOption(home, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        settle(20);
        assertEquals("Profile picture updated.", ShadowToast.getTextOfLatestToast());
        assertNotNull(StubServer.find("ProfilePictures", "CustomerId", "30000001").get("image_url"));
    }

    /** Taps the profile picture and picks the upload option at the position; returns what the home starts then. */
    private static Intent photoOption(HomeTabActivity home, int position) {
        home.findViewById(R.id.profile_image).performClick();
        DialogRoomSelectorActivity options = start(home, DialogRoomSelectorActivity.class);
        ListView list = options.findViewById(R.id.room_listView);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        answer(home, options);
        return shadowOf(home).getNextStartedActivity();
    }
}
