/*
 * Checks push handling under Robolectric. receive builds a data message and hands it to the app's
 * messaging service on a worker thread, then reads back what the shadow NotificationManager holds.
 * stored reads the kept title from the app's Room database. In these cases NotificationType
 * decides the outcome: 3 is posted on the general channel and kept, 6 is posted on its own channel
 * and not kept on receipt, and 2 is only kept. Tapped pushes are replayed through open, which
 * starts the splash with the push's extras and returns the screen it moves to.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.SplashActivity;
import com.zenderia.infinity.db.InfinityDatabase;
import com.zenderia.infinity.fcm.MyFirebaseMessagingService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** A push received by the FCM service (system notification, inbox) and a tapped push opened by the splash. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Application context taken in setUp; it is used for the notification manager, the database
     * and the tap intents.
     */
    private Context ctx;

    @Before
    public void setUp() {
        // The server is reset after it is started, so no stub data changed by an earlier test
        // carries over into this one.
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
    }

    /** Hands a data payload to the manifest's FCM service on a worker thread, as FCM delivers it. */
    private List<Notification> receive(String... keysAndValues) throws InterruptedException {
        RemoteMessage.Builder b = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Arguments are read as key, value pairs; an odd count makes the last key index past the
        // end of the array and throws.
        for (int i = 0; i < keysAndValues.length; i += 2) b.addData(keysAndValues[i], keysAndValues[i + 1]);
        // The service is built through its lifecycle, so its onCreate has run before a message
        // reaches it.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // onMessageReceived runs off the main thread, as FCM calls it, so work inside it that must
        // not run on the main thread is allowed.
        Thread t = new Thread(() -> service.onMessageReceived(b.build()));
        t.start();
        // Waits at most 20 seconds; if the service is still working by then, the list read below
        // can miss its notification.
        t.join(20000);
        // Returns every notification the shadow manager holds at this point, so a later call in
        // the same test also sees earlier pushes that were not replaced.
        return shadowOf(ctx.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private String stored(int messageRowId) {
        // Opens the app's database file with main-thread queries allowed, because the test runs on
        // the main looper's thread. migration1To2 is registered so that a file still at version 1
        // is upgraded rather than rejected.
        InfinityDatabase db = Room.databaseBuilder(ctx, InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries().addMigrations(InfinityDatabase.migration1To2).build();
        // Looks the push up by its MessageRowID and takes the first matching row's title.
        try (Cursor c = db.query("SELECT title FROM Notification_Info_Table WHERE messageRowID = ?",
                new Object[]{messageRowId})) {
            // Returns null when no row was kept, which is how a push that is only shown is told
            // apart from one that is also kept.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // The connection is closed after the cursor, so each call opens a fresh one and sees
            // whatever the app has written since.
            db.close();
        }
    }

    @Test
    public void offerPushIsShownKeptAndItsTapOpensTheLinkForAGuest() throws Exception {
        String link = "https://www.tvprovider.example/offers/festive";
        // NotificationType 3 with a Browser redirection and a UTM keyword that the tap intent must
        // carry on.
        List<Notification> shown = receive("NotificationType", "3", "MessageRowID", "51", "Title", "Festive offer",
                "Message", "Recharge now and save", "Type", "Offer", "Expireunixtime", "0", "ImageUrl", "",
                "RedirectionType", "Browser", "RedirectionName", link, "UTMKeyword", "festive");
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        // Type 3 is both posted on the general channel and kept in the inbox table under row 51.
        assertEquals("general", n.getChannelId());
        assertEquals("Festive offer", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Festive offer", stored(51));

        // The content intent's saved intent is what the system would start on a tap: the splash,
        // with the redirection, type and UTM extras carried over unchanged.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Browser", tap.getStringExtra("RedirectionType"));
        assertEquals(link, tap.getStringExtra("RedirectionName"));
        assertEquals("festive", tap.getStringExtra("UTMKeyword"));
        assertEquals("Offer", tap.getStringExtra("Type"));

        // the tap: splash -> pre-login home -> the link in the app's web view
        Intent home = LaunchTest.runUntilNext(Robolectric.buildActivity(SplashActivity.class, tap).setup().get(), 15);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Only created, not resumed: creating MainActivity with the redirection extras is already
        // enough to start the web view screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).create().get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        ActivityWebView page = Robolectric.buildActivity(ActivityWebView.class, web).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.browserForProductInfoWebView)).getLastLoadedUrl();
        // Only the prefix is fixed, the link followed by ?Link=Internal&param=; whatever follows
        // param= is not checked. The loaded URL serves as the failure message.
        assertTrue(loaded, loaded.startsWith(link + "?Link=Internal&param="));
    }

    @Test
    public void aLaterOfferPushOpensItsOwnLink() throws Exception {
        // A first offer push, row 52, whose notification the second push must take the place of.
        receive("NotificationType", "3", "MessageRowID", "52", "Title", "Festive offer", "Message", "Recharge now and save",
                "Type", "Offer", "Expireunixtime", "0", "ImageUrl", "", "RedirectionType", "Browser",
                "RedirectionName", "https://www.tvprovider.example/offers/festive", "UTMKeyword", "festive");
        List<Notification> shown = receive("NotificationType", "3", "MessageRowID", "53", "Title", "Annual pack",
                "Message", "A year for less", "Type", "Offer", "Expireunixtime", "0", "ImageUrl", "", "RedirectionType", "Browser",
                "RedirectionName", "https://www.tvprovider.example/offers/annual-pack", "UTMKeyword", "annual");
        // One notification after two pushes: the later push replaces the earlier one rather than
        // adding a second.
        assertEquals(1, shown.size());
        assertEquals("Annual pack", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // The tap carries the second push's link and keyword, not the first's.
        assertEquals("https://www.tvprovider.example/offers/annual-pack", tap.getStringExtra("RedirectionName"));
        assertEquals("annual", tap.getStringExtra("UTMKeyword"));
    }

    @Test
    public void watchoPushIsShownOnItsOwnChannel() throws Exception {
        // This payload has no ImageUrl or UTMKeyword keys at all, so the service is run with those
        // keys absent.
        List<Notification> shown = receive("NotificationType", "6", "MessageRowID", "61", "Title", "Watcho",
                "Message", "New shows this week", "Type", "Watcho", "Expireunixtime", "0",
                "RedirectionType", "Browser", "RedirectionName", "https://www.tvprovider.example/watcho");
        assertEquals(1, shown.size());
        // It posts on its own channel and, unlike type 3, keeps no inbox row on receipt.
        assertEquals("generalwatcho", shown.get(0).getChannelId());
        assertEquals(null, stored(61));
    }

    @Test
    public void inboxOnlyPushIsKeptWithoutANotification() throws Exception {
        List<Notification> shown = receive("NotificationType", "2", "MessageRowID", "71", "Title", "Bill ready",
                "Message", "Your statement is ready", "Type", "Info", "Expireunixtime", "0",
                "RedirectionType", "", "RedirectionName", "");
        // Nothing is posted, yet row 71 is kept: type 2 goes only to the inbox.
        assertTrue(shown.isEmpty());
        assertEquals("Bill ready", stored(71));
    }

    /** Opens a tapped push through the splash, as the system does, and returns the screen it starts. */
    private Intent open(String type, int rowId, String title, String... extras) throws InterruptedException {
        // Mirrors the extras a received push puts on its tap intent. MessageRowID is a string, as
        // in the data payload, and the message text differs per row.
        Intent push = new Intent(ctx, SplashActivity.class).putExtra("NotificationType", type)
                .putExtra("MessageRowID", String.valueOf(rowId)).putExtra("Title", title)
                .putExtra("Message", "Message " + rowId).putExtra("Expireunixtime", "0");
        // Further extras are key, value pairs, as in receive; an odd count throws.
        for (int i = 0; i < extras.length; i += 2) push.putExtra(extras[i], extras[i + 1]);
        return LaunchTest.runUntilNext(Robolectric.buildActivity(SplashActivity.class, push).setup().get(), 15);
    }

    @Test
    public void openedPushesAreKeptAndRoutedToTheHome() throws Exception {
        // A type 2 push opened from a tap is kept, even though no notification was ever posted for
        // it.
        open("2", 41, "Festive offer", "Type", "Offer");
        assertEquals("Festive offer", stored(41));

        Intent next = open("6", 81, "Watcho", "Type", "Watcho", "RedirectionType", "Module", "RedirectionName", "magicstick");
        // Type 6 is kept when opened, though not when received.
        assertEquals("Watcho", stored(81));
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The home gets the redirection under renamed keys: RedirectionType becomes
        // redirectionType and RedirectionName becomes LinkType.
        assertEquals("Module", next.getStringExtra("redirectionType"));
        assertEquals("magicstick", next.getStringExtra("LinkType"));
    }
}
