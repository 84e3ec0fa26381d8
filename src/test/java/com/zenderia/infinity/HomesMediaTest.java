/*
 * Robolectric tests of the notification inbox, the training-video list and player, the invite
 * chooser, and the interstitial image and video screen. Inbox pushes go through
 * MyFirebaseMessagingService into the app's Room database, and the inbox screen, the like and
 * delete taps and the raw queries in row all read that same store. The remaining tests build each
 * activity from the extras its caller would pass and check the intent, result or finishing state
 * it leaves. setUp resets the stub server and activates remote config, which the training list
 * reads.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zenderia.infinity.activities.ActivityWebView;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.NotificationActivity;
import com.zenderia.infinity.activities.RechargeValueActivity;
import com.zenderia.infinity.activities.TrainingActivity;
import com.zenderia.infinity.activities.VideoViewActivity;
import com.zenderia.infinity.activities.YouTubeTrainingActivity;
import com.zenderia.infinity.db.InfinityDatabase;
import com.zenderia.infinity.fcm.MyFirebaseMessagingService;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

/** The notification inbox, training videos, the invite chooser and the interstitial banner. */
@RunWith(RobolectricTestRunner.class)
public class HomesMediaTest {
    private Context ctx;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
        // The training list and other screens read remote config values, so these are activated
        // the way the splash would before any screen is built.
        FirebaseRemoteConfig.getInstance().fetchAndActivate(); // as the splash has done
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A push kept for the inbox (type 2), received as FCM delivers it. */
    private void receive(int rowId, String type, String title, String link) throws InterruptedException {
        // The data keys below are the ones the service reads. NotificationType "2" marks a push
        // kept for the inbox, and Type picks its tab.
        RemoteMessage.Builder b = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        b.addData("NotificationType", "2").addData("MessageRowID", String.valueOf(rowId)).addData("Title", title)
                .addData("Message", "Message " + rowId).addData("Type", type).addData("ButtonTitle", "Pay now")
                .addData("Expireunixtime", String.valueOf(System.currentTimeMillis() / 1000 + 86400))
                .addData("RedirectionType", "Browser").addData("RedirectionName", link).addData("UTMKeyword", "");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The handler runs on its own thread, and join waits at most 20 s. join returns quietly on
        // timeout, so a stalled handler only shows up in the later asserts.
        Thread t = new Thread(() -> service.onMessageReceived(b.build()));
        t.start();
        t.join(20000);
    }

    private Cursor row(int rowId) {
        // This opens the database by the name the inbox reads from. allowMainThreadQueries lets
        // the test query on its own thread. The returned cursor is closed by the callers'
        // try-with-resources.
        InfinityDatabase db = Room.databaseBuilder(ctx, InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries().addMigrations(InfinityDatabase.migration1To2).build();
        return db.query("SELECT isLiked FROM Notification_Info_Table WHERE messageRowID = ?", new Object[]{rowId});
    }

    private static View rowView(NotificationActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.notification_rv);
        // Measuring with 0 leaves both dimensions unspecified, and the fixed 1080×2000 layout
        // makes the layout manager create row views. Without it findViewByPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void inboxShowsKeptPushesByTabWithLikeDeleteAndOpen() throws Exception {
        String link = "https://www.tvprovider.example/offers/festive";
        // Two pushes of different types, so the default tab should list only the Offer one.
        receive(901, "Offer", "Festive offer", link);
        receive(902, "Update", "New channels", "https://www.tvprovider.example/news");
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.notification_rv)).getAdapter().getItemCount());
        assertEquals("Festive offer", ((TextView) rowView(a, 0).findViewById(R.id.title_tv)).getText().toString());

        rowView(a, 0).findViewById(R.id.like_iv).performClick();
        // The like tap must write isLiked = 1 to the stored row, not just change the icon.
        try (Cursor c = row(901)) { assertTrue(c.moveToFirst()); assertEquals(1, c.getInt(0)); }

        rowView(a, 0).findViewById(R.id.pay_now_tv).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
        // The pushed link travels to the browser in the LinkType extra.
        assertEquals(link, web.getStringExtra("LinkType"));

        // A fresh activity reloads the list from the database after the like and the open.
        a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        a.findViewById(R.id.update_tv).performClick();
        assertEquals("New channels", ((TextView) rowView(a, 0).findViewById(R.id.title_tv)).getText().toString());
        rowView(a, 0).findViewById(R.id.cross_iv).performClick();
        // An empty cursor means the cross tap deleted the row from the database, and the tab then
        // shows its no-data text.
        try (Cursor c = row(902)) { assertTrue(!c.moveToFirst()); }
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data_tv).getVisibility());
    }

    @Test
    public void trainingVideosListFiltersAndPlaysTheEmbeddedVideo() {
        ActivityController<TrainingActivity> c = Robolectric.buildActivity(TrainingActivity.class).setup();
        TrainingActivity a = c.get();
        // Advancing the clock 100 ms lets the list fill from remote config before it is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = a.findViewById(R.id.recy_training_video);
        // Both configured videos are listed, and the add-on label stays hidden.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.txt_add_on).getVisibility());

        SearchView search = (SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.app_bar_search).getActionView();
        // The query is applied without submitting, so this checks the list filters as the text
        // changes. "pack" leaves one of the two videos.
        search.setQuery("pack", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_video_play).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(YouTubeTrainingActivity.class.getName(), play.getComponent().getClassName());
        YouTubeTrainingActivity player = Robolectric.buildActivity(YouTubeTrainingActivity.class, play).setup().get();
        // The player loads the video as an embed URL in a WebView.
        assertEquals("https://www.youtube.com/embed/packEditHowTo",
                shadowOf((WebView) player.findViewById(R.id.youtube_view)).getLastLoadedUrl());
        WebView web = player.findViewById(R.id.youtube_view);
        // A true result means the player handles the link itself and the WebView does not navigate
        // to it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.youtube.com/embed/next"));
    }

    @Test
    public void trainingVideoGivenAsShortLinkIsListedAndOpens() throws Exception {
        org.json.JSONObject rc = LaunchTest.remoteConfig();
        // A third tutorial is added, given as a short link, so it should appear at position 2
        // after the two configured ones.
        rc.getJSONObject("YOUTUBE_VIDEOS").getJSONArray("tutorials").put(new org.json.JSONObject()
                .put("videoURL", "https://youtu.be/shortHowTo").put("TITLE", "Short").put("DESCRIPTION", "Shared link."));
        LaunchTest.useRemoteConfig(rc);
        try {
            TrainingActivity a = Robolectric.buildActivity(TrainingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView list = a.findViewById(R.id.recy_training_video);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            assertEquals("Short", ((TextView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.txt_title)).getText().toString());
            list.getLayoutManager().findViewByPosition(2).findViewById(R.id.rl_video_play).performClick();
            // No assertion follows. The test passes as long as the player can be built from the
            // short link's intent without throwing.
            Robolectric.buildActivity(YouTubeTrainingActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        } finally {
            System.clearProperty("remoteconfig.file");
        }
    }

    @Test
    public void inviteChooserOffersTheGivenWaysAndReturnsThePick() {
        ArrayList<String[]> options = new ArrayList<>();
        options.add(new String[]{"Email"});
        options.add(new String[]{"SMS"});
        Intent in = new Intent(ctx, DialogRoomSelectorActivity.class).putExtra("type", "Invite Friends Via").putExtra("invite_option", options);
        DialogRoomSelectorActivity a = Robolectric.buildActivity(DialogRoomSelectorActivity.class, in).setup().get();
        assertEquals("Invite Friends Via", ((TextView) a.findViewById(R.id.head_textView)).getText().toString());
        ListView list = a.findViewById(R.id.room_listView);
        assertEquals(2, list.getAdapter().getCount());
        // Picking position 1, the second option, finishes the chooser with result code 1 and the
        // position as the string "1".
        list.performItemClick(null, 1, 1);
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("result"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void interstitialImageTapOpensTheNamedScreenWithItsOffer() {
        // With ILinkType "Activity", IredirectionURL names the screen to open, and IOfferID is
        // passed on to it.
        Intent in = new Intent(ctx, VideoViewActivity.class)
                .putExtra("IdisplayURL", "https://www.tvprovider.example/images/interstitial-offer.png")
                .putExtra("IredirectionURL", "RechargeValueActivity").putExtra("ILinkType", "Activity").putExtra("IOfferID", 301);
        VideoViewActivity a = Robolectric.buildActivity(VideoViewActivity.class, in).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.group_image).getVisibility());
        a.findViewById(R.id.imageView).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeValueActivity.class.getName(), next.getComponent().getClassName());
        // The offer id reaches the opened screen under the key "offerID".
        assertEquals(301, next.getIntExtra("offerID", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void interstitialVideoClosesWhenThereIsNoPlayerService() {
        // A video display URL shows the video group. With no player service in the test runtime,
        // the activity finishes without starting anything, and the redirection URL is never used.
        Intent in = new Intent(ctx, VideoViewActivity.class).putExtra("IdisplayURL", "https://www.youtube.com/watch?v=offerClip")
                .putExtra("IredirectionURL", "https://www.tvprovider.example/offers").putExtra("ILinkType", "URL");
        VideoViewActivity a = Robolectric.buildActivity(VideoViewActivity.class, in).setup().get();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.group_video).getVisibility());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
