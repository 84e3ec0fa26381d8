/*
 * Opens screens, fragments, a service, a worker and a receiver one at a time under Robolectric.
 * Each is built straight from a hand-made intent, a cache entry or preferences, not reached
 * through the app's own navigation. Tests seed their inputs, then idle the main looper or poll
 * with until before reading views, notifications or the next started intent or service. Before
 * each test the stub server is started and reset and the device is reported on Wi-Fi. After each
 * test the JSON cache is cleared. Fragments are hosted in the bare Host activity through show.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import com.belbevel.android.payment.PaymentModesActivity;
import com.belbevel.android.payment.model.Checkout;
import com.zenderia.infinity.activities.CheckOutVasActivity;
import com.zenderia.infinity.activities.CustomerDetailQrCodeActivity;
import com.zenderia.infinity.api.models.RechargeDealerLocatorByPinCodeApiResponse;
import com.zenderia.infinity.models.UnusedBalanceResult;
import com.zenderia.infinity.utils.PrefsUtils;
import com.zenderia.infinity.newActivity.CashbackOffersActivity;
import java.util.ArrayList;
import com.zenderia.infinity.activities.CustomerInformationActivity;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.activities.D2hCinemaDetailActivity;
import com.zenderia.infinity.activities.Recharge_Packages;
import com.zenderia.infinity.activities.ZeroMassUpgradeActivity;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;
import com.zenderia.infinity.activities.MapsActivityCurrentPlace;
import com.zenderia.infinity.fragments.RechargeCounters.RechargeCountersMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.zenderia.infinity.activities.SearchCustomerInformationActivity;
import com.zenderia.infinity.fragments.D2hCinemaFragment;
import com.zenderia.infinity.fragments.FragmentWebStream;
import com.zenderia.infinity.fragments.OwnPackFragment;
import com.zenderia.infinity.fragments.modals.NetworkDisconnectModal;
import com.zenderia.infinity.lib.Constants;
import com.zenderia.infinity.task.RechargeNotificationDismissReceiver;
import com.zenderia.infinity.utils.JsonObjectCache;
import in.zaldelio.notification.RechargeReminderService;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** The app's own screens, fragments and handlers that nothing else starts: each opens on its own intent. */
@RunWith(RobolectricTestRunner.class)
public class AppFilesTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // Reporting Wi-Fi matters for the network-lost dialog, whose retry closes it only while
        // online.
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        // Clears the JSON object cache, so offers or movies saved by one test are not read by the
        // next.
        new JsonObjectCache().clearCache();
    }

    /** Plain host for the fragments brought in. */
    public static class Host extends AppCompatActivity {
    }

    /**
     * Adds the fragment to a fresh Host's content view with commitNow, so it is attached
     * synchronously. The looper is then idled, so work the fragment posts at start runs before its
     * views are read.
     */
    private static <F extends Fragment> F show(F fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Fails with a cast error if id is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void customerSearchOpensTheDetailsTheServerHolds() throws Exception {
        SearchCustomerInformationActivity search = Robolectric.buildActivity(SearchCustomerInformationActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_box_customerId)).setText("10000002");
        search.findViewById(R.id.bt_submit).performClick();
        // Waits, with a bound of 15, for the search to start the details screen.
        Intent next = LaunchTest.runUntilNext(search, 15);
        assertEquals(CustomerInformationActivity.class.getName(), next.getComponent().getClassName());

        CustomerInformationActivity info = Robolectric.buildActivity(CustomerInformationActivity.class, next).setup().get();
        assertEquals("10000002", text(info, R.id.subscriber_id_val));
        assertEquals("Ravi Menon", text(info, R.id.subscriber_name_val));
        assertEquals("Deactive", text(info, R.id.subscriber_stat_val));
        assertEquals("9800000002", text(info, R.id.subscriber_rtn_val));
        // This subscriber's next-recharge date is shown as an empty string.
        assertEquals("", text(info, R.id.subscriber_nextrecdate_val));

        // an unknown id: the reply lacks the detail fields, so no screen opens
        ((EditText) search.findViewById(R.id.et_box_customerId)).setText("99999999");
        search.findViewById(R.id.bt_submit).performClick();
        // A null next intent within the shorter bound is the expected outcome.
        assertNull(LaunchTest.runUntilNext(search, 3));
    }

    @Test
    public void qrCustomerScreenShowsTheCustomerAndOpensItsPackRecharge() throws Exception {
        // READ_PHONE_STATE is granted here. The next test opens the same recharge screen without
        // it.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        CustomerDetail detail = new CustomerDetail();
        detail.setSubscribe_id("10000001");
        detail.setSubscribe_name("Asha Verma");
        detail.setBalance("245.50");
        detail.setOffer_id("OF101");
        // The screen fills its fields from the customerdetail extra alone.
        CustomerDetailQrCodeActivity qr = Robolectric.buildActivity(CustomerDetailQrCodeActivity.class,
                new Intent().putExtra("customerdetail", detail)).setup().get();
        assertEquals("Asha Verma", text(qr, R.id.subscriber_name_val));
        // The balance is shown exactly as given, 245.50, without reformatting.
        assertEquals("245.50", text(qr, R.id.subscriber_bal_val));
        assertEquals("10000001", text(qr, R.id.subscriber_id_val));

        // The pack row starts the recharge screen and passes on the detail's offer id.
        qr.findViewById(R.id.select_pack_tr).performClick();
        Intent next = shadowOf(qr).getNextStartedActivity();
        assertEquals(Prelogin_Recharge_ltr.class.getName(), next.getComponent().getClassName());
        assertEquals("OF101", next.getStringExtra("offer_id"));
        Prelogin_Recharge_ltr ltr = Robolectric.buildActivity(Prelogin_Recharge_ltr.class, next).setup().get();
        // The recharge screen built from that intent does not finish on start.
        assertFalse(ltr.isFinishing());
    }

    @Test
    public void packRechargeScreenOpensWithoutThePhoneStatePermission() {
        // No permission is granted in this test, and the screen must still build its views.
        Prelogin_Recharge_ltr ltr = Robolectric.buildActivity(Prelogin_Recharge_ltr.class,
                new Intent().putExtra("CustomerId", "10000001").putExtra("offer_id", "OF101")).setup().get();
        assertNotNull(ltr.findViewById(R.id.recharge_button));
    }

    @Test
    public void mapsScreenCentresOnTheLastFix() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // The permission and a simulated GPS fix are set before the activity is built, so its
        // first location lookup finds this fix.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        MapsActivityCurrentPlace maps = Robolectric.buildActivity(MapsActivityCurrentPlace.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera is expected on the fix at zoom 15, with the my-location layer on.
        CameraPosition camera = maps.getMap().getCameraPosition();
        assertEquals(18.52, camera.target.latitude, 1e-9);
        assertEquals(73.85, camera.target.longitude, 1e-9);
        assertEquals(15f, camera.zoom, 0f);
        assertTrue(maps.getMap().isMyLocationEnabled());
    }

    @Test
    public void rechargeCountersMapCentresOnItsFixedPoint() {
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        RechargeCountersMapFragment fragment = show(new RechargeCountersMapFragment());
        // The map is a framework MapFragment, found through the activity's framework fragment
        // manager rather than the support one.
        MapFragment mapFragment = (MapFragment) fragment.getActivity().getFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync delivers on the main looper, so the idle below must run before map[0] is
        // read.
        mapFragment.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.0, map[0].getCameraPosition().target.latitude, 0);
        assertEquals(13f, map[0].getCameraPosition().zoom, 0f);
    }

    @Test
    public void ltrRechargeListsTheCachedOffers() throws Exception {
        // The screen reads its offers from the recharge_ltr_list cache entry, so nothing is
        // fetched.
        new JsonObjectCache().saveToCache("recharge_ltr_list", new JSONObject()
                .put("offerPackageName", "Annual Saver")
                .put("offerContent", new JSONArray()
                        .put(new JSONObject().put("duration", "3 Months").put("price", "900").put("extra", "7 Days"))
                        .put(new JSONObject().put("duration", "12 Months").put("price", "3300").put("extra", "30 Days"))));
        Recharge_ltr ltr = Robolectric.buildActivity(Recharge_ltr.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Annual Saver", text(ltr, R.id.pkgName_textView));
        ListView rows = ltr.findViewById(R.id.recharge_listView);
        assertEquals(100, rows.getAdapter().getCount()); // the two offers repeat for endless scrolling
        // Index 3 is the second offer again: with two offers repeated, 0 and 2 are the first and 1
        // and 3 the second. Each item is a String array with the duration first.
        assertEquals("12 Months", ((String[]) rows.getAdapter().getItem(3))[0]);
    }

    @Test
    public void rechargePackagesLoadsTheOfferWhenNoneIsCached() throws Exception {
        // The subscriber and offer ids come from preferences. With no cache entry, the screen
        // fetches the offer from the server.
        AppPrefs.putString(PrefKeys.subscriberId(), "30000001");
        AppPrefs.putString(PrefKeys.offerId(), "OF101");
        Recharge_Packages packages = Robolectric.buildActivity(Recharge_Packages.class).setup().get();
        // The fetch is asynchronous, so the test polls until the package name appears.
        until(() -> !text(packages, R.id.pkgName_textView).isEmpty());
        assertEquals("Gold HD", text(packages, R.id.pkgName_textView));
    }

    @Test
    public void zeroMassUpgradeFetchesTheOfferWhenNoneIsCached() throws Exception {
        // These are different preference keys from the ones Recharge_Packages reads: customerIdKey
        // and offerIdKey.
        AppPrefs.putString(PrefKeys.customerIdKey(), "30000001");
        AppPrefs.putString(PrefKeys.offerIdKey(), "OF101");
        Robolectric.buildActivity(ZeroMassUpgradeActivity.class).setup();
        // The fetched offer lands in the same recharge_ltr_list cache entry that Recharge_ltr
        // reads.
        until(() -> new JsonObjectCache().readFromCache("recharge_ltr_list") != null);
        assertEquals("Gold HD", new JsonObjectCache().readFromCache("recharge_ltr_list").getString("offerPackageName"));
    }

    @Test
    public void cinemaDetailSaysThePlayerIsMissing() {
        // POS 0 selects the first movie. The toast expected is the player's error with
        // SERVICE_MISSING.
        Robolectric.buildActivity(D2hCinemaDetailActivity.class, new Intent().putExtra("POS", 0)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error player: SERVICE_MISSING", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cinemaFragmentListsTheCachedMovies() throws Exception {
        // Cached under d2hCinema_json as a cinema array. One movie in gives one row out.
        new JsonObjectCache().saveToCache("d2hCinema_json", new JSONObject().put("cinema", new JSONArray()
                .put(new JSONObject().put("movieName", "Monsoon Tales").put("channelNo", "951").put("ShowDates", "Sat 9 PM")
                        .put("Synopsis", "A village waits for rain.").put("youtube", "https://www.youtube.com/embed/abc")
                        .put("image", "https://images.example/m1.jpg"))));
        D2hCinemaFragment fragment = show(new D2hCinemaFragment());
        ListView list = fragment.getView().findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // Each adapter item is a String array with the movie name first.
        assertEquals("Monsoon Tales", ((String[]) list.getAdapter().getItem(0))[0]);
    }

    @Test
    public void ownPackPageCarriesTheCustomerId() {
        OwnPackFragment fragment = show(new OwnPackFragment());
        WebView web = fragment.getView().findViewById(R.id.browserForProductInfoWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the URL prefix up to customerid= is checked, not the id after it.
        assertTrue(url, url.startsWith(Constants.OWN_PACK_URL + "?customerid="));
    }

    @Test
    public void streamPageLoadsTheRemoteConfigUrl() {
        FragmentWebStream fragment = show(new FragmentWebStream());
        WebView web = fragment.getView().findViewById(R.id.browserForProductInfoWebView);
        // The expected URL is whatever Remote Config returns for STREAM_BOX_URL_PROD, including a
        // default value.
        assertEquals(FirebaseRemoteConfig.getInstance().getString("STREAM_BOX_URL_PROD"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void networkLostDialogRetriesOnlyOnlineAndExitClosesTheApp() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The modal is given the host activity, which its exit button then finishes.
        NetworkDisconnectModal modal = NetworkDisconnectModal.getInstance(host);
        modal.show();
        assertEquals("NO INTERNET CONNECTION", ((TextView) modal.findViewById(R.id.header_text)).getText().toString());
        // Retry checks connectivity. With Wi-Fi reported in setUp, it dismisses the dialog.
        modal.findViewById(R.id.login_button).performClick();
        assertFalse(modal.isShowing()); // on Wi-Fi, retry closes it
        modal.show();
        modal.findViewById(R.id.ok_button).performClick();
        assertFalse(modal.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void reminderWorkStartsTheCountdownOnlyInTheLastDays() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // The worker's input date uses the pattern dd-MMM-yyyy with English month names.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.ENGLISH);
        long now = System.currentTimeMillis();
        // Two days ahead is inside the reminder window, so the worker succeeds and starts the
        // countdown service.
        assertEquals(androidx.work.ListenableWorker.Result.success(), reminderWork(app, day.format(new java.util.Date(now + 2 * 86400000L))));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RechargeReminderService.class.getName(), started.getComponent().getClassName());
        // The end of the day that falls two days from now is more than two days away but not more
        // than three. Allowing up to four days leaves slack.
        long left = started.getLongExtra("counter_total_time", 0);
        assertTrue(left > 2 * 86400000L && left <= 4 * 86400000L); // to the end of the switch-off day

        // Ten days ahead is outside the window, so no service is started.
        reminderWork(app, day.format(new java.util.Date(now + 10 * 86400000L)));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Builds WorkerParameters by hand, with the date as input data and a single-thread executor.
     * doWork is then called directly, without WorkManager scheduling it.
     */
    private static androidx.work.ListenableWorker.Result reminderWork(Context ctx, String switchOffDate) {
        androidx.work.WorkerParameters params = new androidx.work.WorkerParameters(java.util.UUID.randomUUID(),
                new androidx.work.Data.Builder().putString("switch_off_date", switchOffDate).build(),
                java.util.Collections.emptyList(), new androidx.work.WorkerParameters.RuntimeExtras(), 0,
                java.util.concurrent.Executors.newSingleThreadExecutor(), null, null, null, null);
        return new in.zaldelio.notification.RechargeReminderWorkManager(ctx, params).doWork();
    }

    @Test
    public void rechargeReminderCountsDownUntilDismissed() {
        Context ctx = ApplicationProvider.getApplicationContext();
        // 26 h 3 min 4 s in milliseconds is ((26*60+3)*60+4)*1000 = 93,784,000. The timer shows
        // hours and minutes only: 26H : 03M.
        long time = ((26 * 60 + 3) * 60 + 4) * 1000L;
        ServiceController<RechargeReminderService> sc = Robolectric.buildService(RechargeReminderService.class,
                new Intent(ctx, RechargeReminderService.class).putExtra("counter_total_time", time));
        // Creating the service and then starting it with the extra puts it in the foreground with
        // its countdown notification.
        RechargeReminderService service = sc.create().startCommand(0, 1).get();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull(n);
        // The small RemoteViews is inflated so the timer text can be read.
        View small = n.contentView.apply(ctx, null);
        assertEquals("26H : 03M", ((TextView) small.findViewById(R.id.tv_timer)).getText().toString());

        // One minute of looper time ticks the countdown from 26:03:04 to 26:02:04, shown as 26H :
        // 02M.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Notification 101 is the one the countdown updates on each tick.
        View ticked = shadowOf(nm).getNotification(101).contentView.apply(ctx, null);
        assertEquals("26H : 02M", ((TextView) ticked.findViewById(R.id.tv_timer)).getText().toString());

        // The dismiss receiver stops the service, and notification 101 is then gone.
        new RechargeNotificationDismissReceiver().onReceive(ctx, new Intent());
        Intent stopped = shadowOf((android.app.Application) ctx).getNextStoppedService();
        assertEquals(RechargeReminderService.class.getName(), stopped.getComponent().getClassName());
        assertNull(shadowOf(nm).getNotification(101));
    }

    @Test
    public void aNewReminderReplacesTheRunningCountdown() {
        Context ctx = ApplicationProvider.getApplicationContext();
        ServiceController<RechargeReminderService> sc = Robolectric.buildService(RechargeReminderService.class,
                new Intent(ctx, RechargeReminderService.class).putExtra("counter_total_time", 2 * 60000L));
        sc.create().startCommand(0, 1);
        // a new reminder while the first one counts: a whole day to go
        sc.withIntent(new Intent(ctx, RechargeReminderService.class).putExtra("counter_total_time", 24 * 3600000L)).startCommand(0, 2);
        // Three minutes passes the end of the first two-minute countdown. Since no stop is
        // recorded, the day-long countdown replaced the first rather than the first ending the
        // service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertNull(shadowOf((android.app.Application) ctx).getNextStoppedService());
    }

    @Test
    public void aKilledReminderIsNotRecreatedWithoutItsCountdown() {
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent start = new Intent(ctx, RechargeReminderService.class).putExtra("counter_total_time", 2 * 60000L);
        // The service is created but not started, so onStartCommand can be called directly to read
        // its return mode.
        RechargeReminderService service = Robolectric.buildService(RechargeReminderService.class, start).create().get();
        // a sticky service comes back with a null intent: "null" on screen and no countdown to stop it
        assertEquals(android.app.Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
    }

    /** Runs the main looper and background work until the check holds (at most ten seconds). */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Each round advances the main looper 100 ms and also sleeps 100 ms of real time, so
            // background network threads can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Checks once more after the loop, so a timeout fails with "timed out" rather than at a
        // later, less clear assertion.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void ltrRechargeMenuOpensTheDealersOfTheSubscribersPinCode() throws Exception {
        SignInHelper.signIn("10000001"); // stores the subscriber's PIN code (411038)
        Recharge_ltr ltr = Robolectric.buildActivity(Recharge_ltr.class).setup().get();
        // The menu item starts the locator for the PIN code stored by the sign-in.
        shadowOf(ltr).clickMenuItem(R.id.rec_locator);
        Intent next = shadowOf(ltr).getNextStartedActivity();
        assertEquals(Recharge_locator.class.getName(), next.getComponent().getClassName());
        Recharge_locator locator = Robolectric.buildActivity(Recharge_locator.class, next).setup().get();
        ListView dealers = locator.findViewById(R.id.dealer_listView);
        // The adapter appears only after the dealer lookup returns.
        until(() -> dealers.getAdapter() != null);
        assertEquals(1, dealers.getAdapter().getCount());
        // performItemClick needs a row view, so one is made from the adapter for position 0.
        dealers.performItemClick(dealers.getAdapter().getView(0, null, dealers), 0, 0);
        Intent info = shadowOf(locator).getNextStartedActivity();
        // The chosen dealer travels as a Parcelable under store_det.
        RechargeDealerLocatorByPinCodeApiResponse.Datum dealer = info.getParcelableExtra("store_det");
        assertEquals("Kothrud Dish Centre", dealer.getDealerName());
    }

    @Test
    public void cashbackOffersShowACardPerOfferWithItsRechargesAndTheInstallationList() throws Exception {
        PrefsUtils.saveSmsId("10000001"); // the subscriber the sign-in keeps (one sign-in per class: see SelfHelpTest)
        ArrayList<UnusedBalanceResult> offers = new ArrayList<>();
        offers.add(new UnusedBalanceResult(3000.9, 1200.5, "Cashback 3000", "<b>Valid</b> for a year"));
        offers.add(new UnusedBalanceResult(0.0, 0.0, "Spent offer", null)); // nothing eligible: no card
        CashbackOffersActivity cashback = Robolectric.buildActivity(CashbackOffersActivity.class,
                new Intent().putParcelableArrayListExtra("UnusedBalanceResult", offers)).setup().get();
        ViewGroup cards = cashback.findViewById(R.id.offersContainer);
        // Cards appear asynchronously, so the test polls for the first child before counting.
        until(() -> cards.getChildCount() > 0);
        assertEquals(1, cards.getChildCount());
        assertEquals("Cashback Balance\n1800", text(cards.getChildAt(0), R.id.balanceText));
        // The one card's inner list shows two recharges.
        assertEquals(2, ((RecyclerView) cards.getChildAt(0).findViewById(R.id.recycler)).getAdapter().getItemCount());

        // view 1 with terms text opens the installation list instead of offer cards.
        CashbackOffersActivity installation = Robolectric.buildActivity(CashbackOffersActivity.class,
                new Intent().putExtra("view", 1).putExtra("tnCText", "Free installation on a new connection")).setup().get();
        RecyclerView list = installation.findViewById(R.id.recycler);
        until(() -> list.getAdapter() != null);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // The first row is created and bound through the adapter by hand before its texts are
        // read.
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Recharge 1599", text(row.itemView, R.id.rechargeText));
        assertEquals("Availed", text(row.itemView, R.id.statusText));
    }

    @Test
    public void vasCheckoutEndsUnpaidWhenThePaymentScreenIsLeft() throws Exception {
        // The checkout starts the payment screen as soon as it opens.
        CheckOutVasActivity checkout = vasCheckout("9800000001");
        Intent pay = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PaymentModesActivity.class.getName(), pay.getComponent().getClassName());
        PaymentModesActivity modes = Robolectric.buildActivity(PaymentModesActivity.class, pay).setup().get();
        // The payment screen's result code and data are passed back unchanged, with no payment
        // made, as when the screen is left.
        shadowOf(checkout).receiveResult(pay, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        // The checkout finishes asynchronously after handling that result.
        until(checkout::isFinishing);
        assertEquals("Transaction Aborted by User", ShadowToast.getTextOfLatestToast());
    }

    /** Details without a mobile number: the VAS checkout asks to sign in again and opens no payment. */
    @Test
    public void vasCheckoutWithoutAMobileNumberAsksToSignInAgain() throws Exception {
        CheckOutVasActivity checkout = vasCheckout(null);
        // The mobile number check runs when the screen opens, so the toast and the finish come
        // from setup alone.
        assertEquals("Some details are missing, please re-login to continue", ShadowToast.getTextOfLatestToast());
        assertTrue(checkout.isFinishing());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    /** The VAS checkout hands the payment screen the recharge amount it was opened with. */
    @Test
    public void vasCheckoutAsksThePaymentScreenForTheRechargeAmount() throws Exception {
        CheckOutVasActivity checkout = vasCheckout("9800000001");
        // The payment screen gets a Checkout under checkoutData. Its merchant payload carries the
        // amount extra.
        Checkout asked = (Checkout) shadowOf(checkout).getNextStartedActivity().getSerializableExtra("checkoutData");
        String request = asked.getMerchantRequestPayload().toString();
        assertTrue(request, request.contains("SALE/DEBIT 299 INR"));
    }

    /** Paying again from the VAS checkout asks the payment screen under a new transaction id. */
    @Test
    public void vasCheckoutPaysAgainUnderANewTransactionId() throws Exception {
        CheckOutVasActivity checkout = vasCheckout("9800000001");
        String first = ((Checkout) shadowOf(checkout).getNextStartedActivity().getSerializableExtra("checkoutData"))
                .getMerchantRequestPayload().toString();
        // Waits just over a second between the two payment requests, so they are not made within
        // the same second.
        Thread.sleep(1100);
        // The checkout button asks the payment screen again from the same open checkout.
        checkout.findViewById(R.id.checkout_btn).performClick();
        String again = ((Checkout) shadowOf(checkout).getNextStartedActivity().getSerializableExtra("checkoutData"))
                .getMerchantRequestPayload().toString();
        assertFalse(again, again.equals(first));
    }

    /** The VAS checkout opened for Asha's details with the given mobile number, for a recharge of 299 by card. */
    private static CheckOutVasActivity vasCheckout(String mobile) {
        // Every field except the mobile number is fixed. A null mobile number takes the re-login
        // path.
        CustomerDetail detail = new CustomerDetail();
        detail.setSubscribe_id("10000001");
        detail.setBox_no("02563000001");
        detail.setRtn(mobile);
        detail.setFinancialaccid("FA10000001");
        detail.setEmail("asha@mail.example");
        // The amount 299, type CardPay and recharge id R100 are the extras the checkout is opened
        // with.
        return Robolectric.buildActivity(CheckOutVasActivity.class, new Intent().putExtra("customerdetail", detail)
                .putExtra("amount", "299").putExtra("type", "CardPay").putExtra("rechargeId", "R100")).setup().get();
    }

    /**
     * A View overload of text, for card and row views that are not activities.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
