/*
 * Drives the recharge payment flow in Robolectric against StubServer, from the amount screen
 * through the payment-mode picker into each gateway's checkout, and on to the receipt, rewards,
 * rating and cancellation-reason screens that follow. Helpers chain: amountScreen builds the
 * guest's amount screen, openPicker taps Recharge, and checkout feeds the picker's answer back to
 * the amount screen and builds the checkout it starts. Activities are built by hand from the
 * intents each screen starts, with RechargeTest.settle or settleUntil letting queued work and
 * server replies finish before assertions. lastTransaction reads the newest RechargeTransactions
 * row, and tests that change server rows do so inside synchronized(StubServer.data()).
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.cashfree.pg.ui.web_checkout.CFPaymentActivity;
import com.cashfree.pg.CFPaymentService;
import com.payu.ui.view.activities.CheckoutActivity;
import com.zenderia.infinity.activities.CheckoutPreLoginActivity;
import com.zenderia.infinity.activities.CustomerDetailActivity;
import com.zenderia.infinity.activities.RechargeOptionsActivity;
import com.zenderia.infinity.activities.RechargeRatingActivity;
import com.zenderia.infinity.activities.RechargeValueActivity;
import com.zenderia.infinity.addCard.AddNewCardActivity;
import com.zenderia.infinity.addCard.fragments.AddNewCardFragment;
import com.zenderia.infinity.addCard.fragments.SavedCardFragment;
import com.zenderia.infinity.addCard.helper.adapter.CardListAdapter;
import com.zenderia.infinity.addCard.netbanking.NetBankingActivity;
import com.zenderia.infinity.addCard.viewmodel.AddCardViewModel;
import com.zenderia.infinity.databinding.SavedCardItemBinding;
import com.zenderia.infinity.dortarix.DortaRixPaymentActivity;
import com.zenderia.infinity.dortarix.ReceiptActivity;
import com.zenderia.infinity.newActivity.CancellationFeedBackActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import java.util.List;
import java.util.Map;
import android.os.Looper;
import com.amazon.android.apay.commonlibrary.browsinglib.activity.BrowsingActivity;
import com.amazon.android.apay.commonlibrary.browsinglib.model.BrowsingRequest;
import java.time.Duration;
import com.zenderia.infinity.activities.CheckoutPreLoginActivityKotlin;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.WatchoCouponActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.zenderia.infinity.activities.base.prompt.ConfirmDialogPrompt;
import com.zenderia.infinity.newActivity.prompt.RechargeRewardsBottomSheet;
import stubserver.StubServer;

/** Paying a recharge: the payment-mode picker, checkout through each gateway, the result panel. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Prefix of the unpaid message; assertions use startsWith because the shown text goes on after
     * it.
     */
    private static final String UNPAID = "Payment unsuccessful.";
    private Context ctx;

    @Before
    public void setUp() {
        // reset runs after start so each test sees the server's starting rows rather than what an
        // earlier test wrote into them.
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
    }

    /** The guest's amount screen, reached from the customer details with the first offer (1197) picked. */
    private Activity amountScreen() throws Exception {
        // The guest record from RechargeTest.guest goes in under the "customerdetail" extra;
        // tapping actionRecharge starts the amount screen, whose intent is taken from the shadow
        // and built here.
        Intent in = new Intent(ctx, CustomerDetailActivity.class).putExtra("customerdetail", RechargeTest.guest());
        Activity detail = Robolectric.buildActivity(CustomerDetailActivity.class, in).setup().get();
        detail.findViewById(R.id.actionRecharge).performClick();
        Activity value = Robolectric.buildActivity(RechargeValueActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Gives the amount screen time to load its offers; pickerOffersTheWalletsOfRemoteConfig
        // then expects the first offer's 1197 as the amount handed on.
        RechargeTest.settle(30);
        return value;
    }

    /** Taps Recharge on the amount screen and returns the payment-mode picker it opens. */
    private Intent openPicker(Activity value) throws Exception {
        value.findViewById(R.id.recharge_txt).performClick();
        // Waits for the amount screen to start its next activity and checks that it is the
        // payment-mode picker.
        Intent picker = LaunchTest.runUntilNext(value, 10);
        assertEquals(RechargeOptionsActivity.class.getName(), picker.getComponent().getClassName());
        return picker;
    }

    /** Picks a payment mode as the picker returns it, and opens the checkout the amount screen starts. */
    private Activity checkout(String walletName) throws Exception {
        // Each call builds a fresh guest amount screen, so each checkout gets its own new order.
        return checkout(amountScreen(), walletName);
    }

    /** The amount screen of a subscriber's own recharge, as the signed-in bottom bar's Recharge opens it. */
    private Activity ownAmountScreen(MainActivity2 home) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_recharge);
        // Waits up to 5 rounds for the home to start the amount screen and returns that intent for
        // building.
        Intent own = RechargeTest.nextOf(home, RechargeValueActivity.class, 5);
        Activity value = Robolectric.buildActivity(RechargeValueActivity.class, own).setup().get();
        RechargeTest.settle(30);
        return value;
    }

    private Activity checkout(Activity value, String walletName) throws Exception {
        Intent picker = openPicker(value);
        // Delivers the picker's answer as the amount screen's activity result: RESULT_FIRST_USER
        // with a walletName extra, the same code and extra the real picker sets in
        // pickerOffersTheWalletsOfRemoteConfig.
        shadowOf(value).receiveResult(picker, Activity.RESULT_FIRST_USER, new Intent().putExtra("walletName", walletName));
        Intent next = LaunchTest.runUntilNext(value, 10);
        assertEquals(CheckoutPreLoginActivity.class.getName(), next.getComponent().getClassName());
        // The checkout is built from the intent the amount screen started; settle(20) then lets it
        // create the order and reach its gateway before any assertion.
        Activity checkout = Robolectric.buildActivity(CheckoutPreLoginActivity.class, next).setup().get();
        RechargeTest.settle(20);
        return checkout;
    }

    private static Map<String, Object> lastTransaction() {
        // Takes the last row of RechargeTransactions, the order the flow under test has just made;
        // on an empty table get(-1) throws IndexOutOfBoundsException.
        List<Map<String, Object>> txs = StubServer.table("RechargeTransactions");
        return txs.get(txs.size() - 1);
    }

    private static String message(Activity checkout) {
        // The checkout's result message is read from text_msg, where both paid and unpaid texts
        // appear.
        return ((TextView) checkout.findViewById(R.id.text_msg)).getText().toString();
    }

    /** An unpaid end: the red message, the cancellation-reason screen for the order, the record kept by the server. */
    private static void assertUnpaid(Activity checkout, String status) throws Exception {
        // The message doubles as the assertion's failure text, so a wrong message is shown in the
        // report.
        assertTrue(message(checkout), message(checkout).startsWith(UNPAID));
        Map<String, Object> tx = lastTransaction();
        // The checkout must open the cancellation-reason screen within 5 rounds, carrying the same
        // OrderID as the transaction row.
        Intent reasons = LaunchTest.runUntilNext(checkout, 5);
        assertEquals(CancellationFeedBackActivity.class.getName(), reasons.getComponent().getClassName());
        assertEquals(tx.get("OrderID"), reasons.getStringExtra("OrderID"));
        // The transaction row ends Unpaid, while the newest PaymentDetails row holds the status
        // passed in, for example "Cancelled" for a backed-out gateway page or "Failed" for the
        // Paytm wallet.
        assertEquals("Unpaid", tx.get("Status"));
        List<Map<String, Object>> records = StubServer.table("PaymentDetails");
        assertEquals(status, records.get(records.size() - 1).get("Status"));
    }

    @Test
    public void pickerOffersTheWalletsOfRemoteConfig() throws Exception {
        Activity value = amountScreen();
        Intent pickerIntent = openPicker(value);
        // The amount travels as the string form of a double, so 1197 arrives as "1197.0".
        assertEquals("1197.0", pickerIntent.getStringExtra("amount"));
        Activity picker = Robolectric.buildActivity(RechargeOptionsActivity.class, pickerIntent).setup().get();
        // Opens the wallet list; settle(3) lets its rows be filled before they are counted.
        picker.findViewById(R.id.wallets).performClick();
        RechargeTest.settle(3);
        RecyclerView wallets = picker.findViewById(R.id.rvWalletList);
        assertEquals(6, wallets.getAdapter().getItemCount()); // the visible ones of WalletList
        View root = picker.findViewById(android.R.id.content);
        // A RecyclerView creates no child views until laid out, so the content view is measured
        // and laid out at 1080x1920 before getChildAt(1) can return a row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Tapping the second row finishes the picker with RESULT_FIRST_USER and "PhonePe" as the
        // walletName, the answer the checkout helper imitates.
        wallets.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(picker).getResultCode());
        assertEquals("PhonePe", shadowOf(picker).getResultIntent().getStringExtra("walletName"));
    }

    @Test
    public void upiAppPaymentThatTheUserLeavesEndsUnpaid() throws Exception {
        // The upi_paytm choice takes the UPI-app path, recorded with PGMode UPI.
        Activity checkout = checkout(ctx.getString(R.string.upi_paytm));
        Map<String, Object> tx = lastTransaction();
        assertEquals("UPI", tx.get("PGMode"));
        Intent chooser = shadowOf(checkout).getNextStartedActivity();
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(upi.getData().toString(), upi.getData().toString().startsWith("upi://pay?pa=tvprovider@upi"));
        assertEquals(tx.get("OrderID"), upi.getData().getQueryParameter("tr"));
        // A cancelled chooser result with no data imitates the user leaving the UPI app, and the
        // checkout shows the unpaid message at once.
        shadowOf(checkout).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(message(checkout).startsWith(UNPAID));
        // the reason given on the screen that follows is the app's only report of a UPI app's end: the order is unpaid
        FragmentActivity reasons = Robolectric.buildActivity(CancellationFeedBackActivity.class, shadowOf(checkout).getNextStartedActivity()).setup().get();
        RechargeTest.settle(20);
        ((RadioGroup) reasons.findViewById(R.id.radioGroup)).check(11);
        // Radio id 11 is the reason that unpaidCheckoutAsksWhyAndKeepsTheReason stores as "Changed
        // my mind"; submitting it leaves the order's status as it was.
        reasons.findViewById(R.id.submitRating).performClick();
        RechargeTest.settle(20);
        // tx is the server's own row map (dortaRixPendingOrderIsPolledUntilPaid changes one in
        // place), so reading it here sees the status after the reason was submitted.
        assertEquals("Unpaid", tx.get("Status"));
    }

    /** HDFC UPI: the server's app configuration names the merchant; the UPI hand-off left without paying ends unpaid. */
    @Test
    public void hdfcUpiHandsOffWithTheServersMerchantAndEndsUnpaid() throws Exception {
        // what the splash stores from the server's app configuration
        com.zenderia.infinity.enc.EncryptedPrefs.INSTANCE.writeValue("hdfc_upi_config",
                (String) StubServer.find("AppConfig", "ConfigKey", "hdfc_upi_config").get("ConfigValue"));
        // The config is written before the checkout is opened, so the UPI hand-off built at start
        // carries the server's merchant.
        Activity checkout = checkout(ctx.getString(R.string.upi_hdfc));
        Map<String, Object> tx = lastTransaction();
        Intent chooser = shadowOf(checkout).getNextStartedActivity();
        Uri upi = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        // The pa parameter is the merchant named in the server's hdfc_upi_config rather than the
        // tvprovider address of the Paytm UPI path.
        assertEquals("hdfcstub@hdfcbank", upi.getQueryParameter("pa"));
        assertEquals(tx.get("OrderID"), upi.getQueryParameter("tr"));
        shadowOf(checkout).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(message(checkout).startsWith(UNPAID));
        // A cancelled HDFC hand-off goes straight on to the cancellation-reason screen.
        assertEquals(CancellationFeedBackActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payUCheckoutBackedOutEndsUnpaid() throws Exception {
        // With the PAYTM gateway set inactive, the "Other" mode goes through PayU instead.
        synchronized (StubServer.data()) { StubServer.find("PaymentGateways", "Collection", "PAYTM").put("Active", false); }
        Activity checkout = checkout("Other");
        // VendorID is read through Number and longValue so the check holds whatever numeric type
        // the row stores.
        assertEquals("10784972", String.valueOf(((Number) lastTransaction().get("VendorID")).longValue()));
        CheckoutActivity payU = Robolectric.buildActivity(CheckoutActivity.class,
                RechargeTest.nextOf(checkout, CheckoutActivity.class, 5)).setup().get();
        RechargeTest.settle(10);
        payU.onBackPressed(); // the SDK's "cancel this payment?" sheet
        RechargeTest.settle(5);
        // tvYes on the PayU SDK's bottom sheet confirms the cancel; the SDK activity finishes and
        // the checkout records the payment as Cancelled.
        payU.bottomSheetView.findViewById(R.id.tvYes).performClick();
        RechargeTest.settle(5);
        assertTrue(payU.isFinishing());
        assertUnpaid(checkout, "Cancelled");
    }

    @Test
    public void paytmWalletPaymentEndsUnpaid() throws Exception {
        // The Paytm wallet is recorded with PGMode WALLET and ends with a Failed PaymentDetails
        // row, with no gateway screen driven by the test.
        Activity checkout = checkout(ctx.getString(R.string.pay_tm));
        assertEquals("WALLET", lastTransaction().get("PGMode"));
        assertUnpaid(checkout, "Failed");
    }

    @Test
    public void cashfreeWalletPaymentEndsUnpaid() throws Exception {
        Activity checkout = checkout(ctx.getString(R.string.phone_pe));
        // The phone_pe choice routes to Cashfree's CFPaymentActivity.
        Intent cf = shadowOf(checkout).getNextStartedActivity();
        assertEquals(CFPaymentActivity.class.getName(), cf.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(CFPaymentActivity.class, cf).setup().get();
        page.onBackPressed();
        // Backing out of the Cashfree page opens its confirm dialog; the positive button accepts,
        // and the page's own result code and intent are then handed to the checkout unchanged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RechargeTest.settle(2);
        shadowOf(checkout).receiveResult(cf, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        RechargeTest.settle(20);
        assertUnpaid(checkout, "Cancelled");
    }

    /** The DortaRix payment page that the amount screen opens when the server's Hyper switch is on. */
    private AppCompatActivity dortaRixPage() throws Exception {
        // With the DortaRix switch enabled, the amount screen skips the picker and opens
        // DortaRixPaymentActivity directly, recording PGMode ALL.
        synchronized (StubServer.data()) { StubServer.find("PaymentSwitches", "Name", "DortaRix").put("Enabled", 1); }
        Activity value = amountScreen();
        value.findViewById(R.id.recharge_txt).performClick();
        Intent pageIntent = LaunchTest.runUntilNext(value, 10);
        assertEquals(DortaRixPaymentActivity.class.getName(), pageIntent.getComponent().getClassName());
        assertEquals("ALL", lastTransaction().get("PGMode"));
        AppCompatActivity page = Robolectric.buildActivity(DortaRixPaymentActivity.class, pageIntent).setup().get();
        RechargeTest.settle(5);
        return page;
    }

    /** The dashboard's long-term offer "Recharge Now" takes the amount still due to the DortaRix page when the Hyper switch is on. */
    @Test
    public void dashboardLongTermRechargeOpensTheDortaRixPage() throws Exception {
        synchronized (StubServer.data()) { StubServer.find("PaymentSwitches", "Name", "DortaRix").put("Enabled", 1); }
        MainActivity2 home = SignInHelper.signIn("10000002");
        View dash = home.getSupportFragmentManager().findFragmentById(R.id.mainFrame).requireView();
        // Waits for the long-term offer block ctlOBTB to become visible before reading its
        // message, since the dashboard fills it from a server reply.
        RechargeTest.settleUntil(() -> dash.findViewById(R.id.ctlOBTB).getVisibility() == View.VISIBLE, 10);
        assertEquals("Recharge Rs. 598 to get your long-term offer back", ((TextView) dash.findViewById(R.id.tvObtbMsg)).getText().toString());
        dash.findViewById(R.id.action_obtb_avail).performClick();
        assertNotNull(RechargeTest.nextOf(home, DortaRixPaymentActivity.class, 10));
        Map<String, Object> tx = lastTransaction();
        assertEquals("10000002", tx.get("SMSID"));
        // The amount still due, 598, becomes the transaction's Amount; doubles are compared with a
        // 0.001 tolerance.
        assertEquals(598.0, ((Number) tx.get("Amount")).doubleValue(), 0.001);
    }

    /** A quick-recharge link for another subscriber: the home asks to confirm, then opens the DortaRix page for that account. */
    @Test
    public void quickRechargeLinkForAnotherAccountIsConfirmedThenGoesToTheDortaRixPage() throws Exception {
        synchronized (StubServer.data()) { StubServer.find("PaymentSwitches", "Name", "DortaRix").put("Enabled", 1); }
        MainActivity2 home = SignInHelper.signIn("10000001");
        // as the splash keeps a matched link for the home
        com.zenderia.infinity.utils.AppPrefs.putString(com.zenderia.infinity.utils.PrefKeys.redirectRouteKey(), "quick-recharge");
        // The dlp value is URI-encoded because the encrypted text is placed into a query string;
        // it names subscriber 10000002 while 10000001 is signed in.
        com.zenderia.infinity.utils.AppPrefs.putString(com.zenderia.infinity.utils.PrefKeys.deepLinkKey(),
                "https://www.tvprovider.example/offers/quick-recharge?dlp=" + Uri.encode(StubServer.encrypt("smsid=10000002")));
        // Selecting nav_frag1 is what makes the home act on the stored route and link.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu().findItem(R.id.nav_frag1));
        // The prompt is looked up in the child fragment manager of the fragment currently in
        // mainFrame, and the lookup is repeated on each call, so it finds the prompt whenever it
        // appears.
        java.util.function.Supplier<Fragment> prompt = () -> home.getSupportFragmentManager().findFragmentById(R.id.mainFrame)
                .getChildFragmentManager().findFragmentByTag("RechargeConfirmation");
        RechargeTest.settleUntil(() -> prompt.get() != null, 15);
        // If no prompt came, the latest toast becomes the failure message and explains why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), prompt.get());
        View confirm = prompt.get().requireView();
        // The confirmation shows the linked account's VC number, not the signed-in subscriber's.
        assertEquals("02563000002", ((TextView) confirm.findViewById(R.id.customerVcNoText)).getText().toString());
        confirm.findViewById(R.id.actionRecharge).performClick();
        assertNotNull(RechargeTest.nextOf(home, DortaRixPaymentActivity.class, 10));
        // The transaction opened for the DortaRix page belongs to the linked subscriber.
        assertEquals("10000002", lastTransaction().get("SMSID"));
    }

    @Test
    public void dortaRixPageCancelledLeadsToTheFailedReceipt() throws Exception {
        AppCompatActivity page = dortaRixPage();
        Map<String, Object> tx = lastTransaction();
        // Back on the DortaRix page shows an OptionPrompt; clicking its messageText view is this
        // prompt's confirm action.
        page.onBackPressed();
        RechargeTest.settle(2);
        Fragment prompt = page.getSupportFragmentManager().findFragmentByTag("OptionPrompt");
        assertEquals("Cancel payment?", ((TextView) prompt.requireView().findViewById(R.id.footerText)).getText().toString());
        prompt.requireView().findViewById(R.id.messageText).performClick();
        Intent receiptIntent = LaunchTest.runUntilNext(page, 10);
        assertEquals(ReceiptActivity.class.getName(), receiptIntent.getComponent().getClassName());
        // The failed receipt gets TXN_FAILED and the order id as extras.
        assertEquals("TXN_FAILED", receiptIntent.getStringExtra("EXTRA_TRANSACTION_STATUS"));
        assertEquals(tx.get("OrderID"), receiptIntent.getStringExtra("EXTRA_ORDER_ID"));
        // the receipt: the failure text, and Continue asks why
        Activity receipt = Robolectric.buildActivity(ReceiptActivity.class, receiptIntent).setup().get();
        RechargeTest.settle(5);
        assertTrue(((TextView) receipt.findViewById(R.id.text_msg)).getText().toString().startsWith(UNPAID));
        assertEquals(tx.get("OrderID"), ((TextView) receipt.findViewById(R.id.tvTransactionId)).getText().toString());
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.tvPaidFailed).getVisibility());
        // Of the receipt's status views only tvPaidFailed is shown; the pending, success, detail
        // and download views are all GONE.
        for (int other : new int[] {R.id.tvPaidPending, R.id.tvPaidSuccessfully, R.id.tvSuccessDetail, R.id.tvDownloadReceipt})
            assertEquals(View.GONE, receipt.findViewById(other).getVisibility());
        // Continue on a failed receipt opens the cancellation-reason screen for the same order,
        // and the order stays Unpaid.
        receipt.findViewById(R.id.button_ok).performClick();
        Intent reasons = shadowOf(receipt).getNextStartedActivity();
        assertEquals(CancellationFeedBackActivity.class.getName(), reasons.getComponent().getClassName());
        assertEquals(tx.get("OrderID"), reasons.getStringExtra("OrderID"));
        assertEquals("Unpaid", tx.get("Status"));
    }

    /** Amazon Pay on the DortaRix page: the SDK's pay screen opens for the order; left without paying, the page's answer ends it unpaid. */
    @Test
    public void amazonPayOnTheDortaRixPageEndsUnpaid() throws Exception {
        AppCompatActivity page = dortaRixPage();
        Map<String, Object> tx = lastTransaction();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // the page's Amazon Pay
        // The page starts the Amazon Pay SDK's BrowsingActivity, whose BrowsingRequest pay URL
        // carries the order id.
        Intent charge = shadowOf(page).getNextStartedActivity();
        assertEquals(BrowsingActivity.class.getName(), charge.getComponent().getClassName());
        BrowsingRequest request = charge.getParcelableExtra("BrowsingActivityRequest");
        assertTrue(request.getPayUrl(), request.getPayUrl().contains("orderId=" + tx.get("OrderID")));
        ActivityController<BrowsingActivity> amazon = Robolectric.buildActivity(BrowsingActivity.class, charge).setup();
        // Running the looper past BrowsingActivity.LAUNCH_DELAY_MS lets the SDK's delayed step
        // run; pausing and resuming then imitates a return with no redirect, so the SDK sets a
        // result that is passed back to the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BrowsingActivity.LAUNCH_DELAY_MS));
        amazon.pause().resume(); // back from the browser without the pay page's redirect
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(page).receiveResult(charge, shadowOf(amazon.get()).getResultCode(), shadowOf(amazon.get()).getResultIntent());
        // The page answers that result with a failed receipt for the order, and the row stays
        // Unpaid.
        Intent receipt = RechargeTest.nextOf(page, ReceiptActivity.class, 10);
        assertEquals("TXN_FAILED", receipt.getStringExtra("EXTRA_TRANSACTION_STATUS"));
        assertEquals(tx.get("OrderID"), receipt.getStringExtra("EXTRA_ORDER_ID"));
        assertEquals("Unpaid", tx.get("Status"));
    }

    /** Polling: an order still pending at the gateway is asked again after the wait; paid meanwhile (by the test), the paid receipt follows, dated as the gateway reports. */
    @Test
    public void dortaRixPendingOrderIsPolledUntilPaid() throws Exception {
        AppCompatActivity page = dortaRixPage();
        Map<String, Object> tx = lastTransaction();
        // The live row is set to Pending before the dialog is cancelled, so the first status query
        // sees a pending order.
        synchronized (StubServer.data()) { tx.put("Status", "Pending"); }
        ShadowDialog.getLatestDialog().cancel(); // the page closed: the app asks for the order's status
        RechargeTest.settle(20);
        // After 20 rounds no receipt has started: a pending answer keeps the page waiting rather
        // than ending the payment.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        // Marking the row Paid with an UpdatedOn time lets a later poll succeed; nextOf allows 15
        // rounds for it.
        synchronized (StubServer.data()) { tx.put("Status", "Paid"); tx.put("UpdatedOn", "2024-01-31 08:30:00"); }
        Intent receiptIntent = RechargeTest.nextOf(page, ReceiptActivity.class, 15);
        assertEquals("TXN_SUCCESS", receiptIntent.getStringExtra("EXTRA_TRANSACTION_STATUS"));
        Activity receipt = Robolectric.buildActivity(ReceiptActivity.class, receiptIntent).setup().get();
        RechargeTest.settle(5);
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.tvPaidSuccessfully).getVisibility());
        assertEquals(tx.get("OrderID"), ((TextView) receipt.findViewById(R.id.tvTransactionId)).getText().toString());
        // The receipt shows the gateway's UpdatedOn time reformatted as day/month/year
        // hours:minutes.
        assertEquals("31/01/2024 08:30", ((TextView) receipt.findViewById(R.id.tvTransactionDate)).getText().toString());
    }

    /** The card screen that the amount screen opens for a card payment, with the PayU parameters it was handed. */
    private FragmentActivity cardScreen(Activity value) throws Exception {
        Intent picker = openPicker(value);
        // This walletName is the picker answer that opens the card screen instead of a checkout.
        shadowOf(value).receiveResult(picker, Activity.RESULT_FIRST_USER, new Intent().putExtra("walletName", "Debit Card/ Credit Card"));
        Intent next = LaunchTest.runUntilNext(value, 5);
        assertEquals(AddNewCardActivity.class.getName(), next.getComponent().getClassName());
        // The amount screen has already made the PayU PaymentParams with the server's merchant key
        // and hashes with a payment hash, and handed both to the card screen.
        assertEquals("stubMerchant", ((com.payu.paymentparamhelper.PaymentParams) next.getParcelableExtra("payment_params")).getKey());
        assertNotNull(((com.payu.india.Model.PayuHashes) next.getParcelableExtra("payu_hashes")).getPaymentHash());
        FragmentActivity card = Robolectric.buildActivity(AddNewCardActivity.class, next).setup().get();
        RechargeTest.settle(5);
        return card;
    }

    /** The new-card form of a guest's card payment. */
    private AddNewCardFragment cardForm() throws Exception {
        // what the splash stores from the server's app configuration
        String payuKeys = (String) StubServer.find("AppConfig", "ConfigKey", "MERCHANT_KEY_PAYU_PRODUCTION_D2H").get("ConfigValue");
        // The merchant key config is written before the card screen is reached, so the PayU
        // parameters are built from it.
        com.zenderia.infinity.enc.EncryptedPrefs.INSTANCE.writeValue("MERCHANT_KEY_PAYU_PRODUCTION_D2H", payuKeys);
        // the gateway has no saved cards for this guest: the new-card form
        return (AddNewCardFragment) cardScreen(amountScreen()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static SavedCardItemBinding savedCard(RecyclerView list, int position) {
        // The row must already be laid out: findViewHolderForAdapterPosition returns null
        // otherwise, and getBinding then throws a NullPointerException.
        return ((CardListAdapter.CardViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /** Card signed in: the cards the gateway stored for the subscriber are listed; a finger on the second card's number selects it (tick, CVV, Pay Now). */
    @Test
    public void savedCardsAreListedAndAFingerOnANumberSelectsIt() throws Exception {
        // The signed-in subscriber's own recharge reaches a card screen that opens
        // SavedCardFragment, because the gateway holds cards for that subscriber.
        FragmentActivity card = cardScreen(ownAmountScreen(SignInHelper.signIn("10000001")));
        assertTrue(card.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SavedCardFragment);
        RecyclerView list = card.findViewById(R.id.recycler);
        // Waits until the second row is bound before reading either card.
        PacksTest.until(() -> list.findViewHolderForAdapterPosition(1) != null, 5);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first card's number is shown masked, keeping only its first six and last four
        // digits.
        assertEquals("512345XXXXXX2346", savedCard(list, 0).cardNameText.getText().toString());
        assertEquals("SBI Bank | DEBIT CARD", savedCard(list, 1).bankNameText.getText().toString());
        // The Pay Now area stays hidden until a card is chosen.
        assertEquals(View.GONE, card.findViewById(R.id.layoutProceed).getVisibility());
        PacksTest.touch(savedCard(list, 1).cardNameText); // a finger on the second card's number
        // Waits until the second row is rebound with its CVV field shown, which marks the
        // selection as done.
        PacksTest.until(() -> list.findViewHolderForAdapterPosition(1) != null && savedCard(list, 1).cvvInput.getVisibility() == View.VISIBLE, 5);
        // The drawables are compared by the resource id recorded by the shadow, since Drawable
        // does not override equals.
        assertEquals(R.drawable.ic_tick, shadowOf(savedCard(list, 1).checkImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_circle, shadowOf(savedCard(list, 0).checkImage.getDrawable()).getCreatedFromResId());
        // The unselected card's CVV is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, savedCard(list, 0).cvvInput.getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.layoutProceed).getVisibility());
        assertTrue(card.findViewById(R.id.tvPayNow).isEnabled());
    }

    /**
     * Fills all five fields, presses Continue and settles 10 rounds, so the form's checks and any
     * gateway call have run before it returns.
     */
    private static void enterCard(View form, String number, String month, String year, String cvv, String name) throws InterruptedException {
        ((EditText) form.findViewById(R.id.etCardNumber)).setText(number);
        ((EditText) form.findViewById(R.id.etExpiryMonth)).setText(month);
        ((EditText) form.findViewById(R.id.etExpiryYear)).setText(year);
        ((EditText) form.findViewById(R.id.etCvv)).setText(cvv);
        ((EditText) form.findViewById(R.id.etCardHolderName)).setText(name);
        form.findViewById(R.id.btnContinue).performClick();
        RechargeTest.settle(10);
    }

    private static String cardPrompt(AddNewCardFragment form) {
        // Returns the PromptDialog child's message, or null when none is showing, so callers can
        // assert either text or absence.
        Fragment f = form.getChildFragmentManager().findFragmentByTag("PromptDialog");
        return f == null ? null : ((TextView) f.requireView().findViewById(R.id.messageText)).getText().toString();
    }

    /**
     * Card: a card entered (shown in groups of four) is taken as its digits and goes to the gateway's card check, with
     * its first six, which the stand-in cannot reach; the check is logged.
     */
    @Test
    public void cardEnteredGoesToTheGatewaysCardCheck() throws Exception {
        AddNewCardFragment form = cardForm();
        enterCard(form.requireView(), "4111111111111111", "12", "2030", "123", "Asha Verma");
        // The view model is looked up in the activity's scope, where the form's card and PayU data
        // are read back.
        AddCardViewModel vm = new ViewModelProvider(form.requireActivity()).get(AddCardViewModel.class);
        // The number is kept as plain digits, without the grouping spaces the field shows.
        assertEquals("4111111111111111", vm.getCard().getCardNo());
        // The request data ends with var1 set to the card's first six digits.
        assertTrue(vm.getPayuConfig().getData(), vm.getPayuConfig().getData().endsWith("&var1=411111"));
        assertEquals("Something went Wrong , Please Try Again!", cardPrompt(form));
        // The failed card check shows the generic prompt and writes a TokenLogs row with that
        // remark.
        assertEquals("Failed to get the new card details from PAYU", StubServer.table("TokenLogs").get(0).get("Remarks"));
    }

    /** The card form's rules: a short number, then a missing CVV, are refused before any gateway call. */
    @Test
    public void cardFormRefusesAShortNumberAndAMissingCvv() throws Exception {
        AddNewCardFragment form = cardForm();
        View v = form.requireView();
        // A 12-digit number is refused with an error on tilCardNumber.
        enterCard(v, "411111111111", "12", "2030", "123", "Asha Verma");
        assertEquals("Please Enter valid Card Number", ((com.google.android.material.textfield.TextInputLayout) v.findViewById(R.id.tilCardNumber)).getError().toString());
        // A valid number with an empty CVV is refused by a prompt instead of a field error.
        enterCard(v, "4111111111111111", "12", "2030", "", "Asha Verma");
        assertEquals("Please Enter CVV", cardPrompt(form));
        // TokenLogs stays empty, so neither refused attempt reached the gateway's card check.
        assertTrue(StubServer.table("TokenLogs").isEmpty());
    }

    /** The card form takes a 15-digit Amex number with its four-digit CVV on to the gateway's card check. */
    @Test
    public void cardFormTakesAFifteenDigitAmexNumber() throws Exception {
        AddNewCardFragment form = cardForm();
        View v = form.requireView();
        ((EditText) v.findViewById(R.id.etCardNumber)).setText("378282246310005");
        RechargeTest.settle(2); // the brand is known from the number as typed
        // The 15-digit number is set again along with a four-digit CVV, which is accepted once the
        // brand is known.
        enterCard(v, "378282246310005", "12", "2030", "1234", "Asha Verma");
        // No number error: the form accepts 15 digits for this brand and goes on to the gateway
        // check, which fails with the generic prompt.
        assertEquals(null, ((com.google.android.material.textfield.TextInputLayout) v.findViewById(R.id.tilCardNumber)).getError());
        assertEquals("Something went Wrong , Please Try Again!", cardPrompt(form));
    }

    /** The net-banking screen that the amount screen opens for the order. */
    private FragmentActivity bankScreen() throws Exception {
        Activity value = amountScreen();
        Intent picker = openPicker(value);
        // The net_banking answer makes the amount screen open NetBankingActivity with the order's
        // id.
        shadowOf(value).receiveResult(picker, Activity.RESULT_FIRST_USER, new Intent().putExtra("walletName", ctx.getString(R.string.net_banking)));
        Intent next = LaunchTest.runUntilNext(value, 10);
        assertEquals(NetBankingActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> tx = lastTransaction();
        assertEquals("NETBANKING", tx.get("PGMode"));
        assertEquals(tx.get("OrderID"), next.getStringExtra("extraOrderID"));
        return Robolectric.buildActivity(NetBankingActivity.class, next).setup().get();
    }

    private static RecyclerView banks(FragmentActivity bank) throws Exception {
        // Waits until the bank list view exists, then lays out the screen so its rows are created.
        RechargeTest.settleUntil(() -> bank.findViewById(R.id.rcvNbList) != null, 10);
        DealerTest.layOut(bank.findViewById(android.R.id.content));
        return bank.findViewById(R.id.rcvNbList);
    }

    /** Net banking: the gateway's enabled banks are listed; one picked goes to the gateway's checkout, which ends unpaid. */
    @Test
    public void netBankingListsTheGatewaysBanksAndOnePickedEndsUnpaid() throws Exception {
        FragmentActivity bank = bankScreen();
        RecyclerView list = banks(bank);
        assertEquals(2, list.getAdapter().getItemCount()); // the disabled one is left out
        // The first row is the SBI bank; picking it passes a NetBankingModel with bank code SBI to
        // the checkout.
        list.getChildAt(0).performClick();
        Intent next = RechargeTest.nextOf(bank, CheckoutPreLoginActivityKotlin.class, 2);
        assertEquals("SBI", ((com.zenderia.infinity.addCard.netbanking.model.NetBankingModel) next.getParcelableExtra("EXTRA_BANK_NET_BANKING")).getBankCode());
        Activity checkout = Robolectric.buildActivity(CheckoutPreLoginActivityKotlin.class, next).setup().get();
        RechargeTest.settle(20);
        // The net-banking checkout shows its result in statusMessageText rather than text_msg.
        String shown = ((TextView) checkout.findViewById(R.id.statusMessageText)).getText().toString();
        assertTrue(shown, shown.startsWith(UNPAID));
    }

    /** Net banking hands the gateway's checkout the order's amount whole, paise included. */
    @Test
    public void netBankingKeepsThePaiseOfTheAmount() throws Exception {
        // Copies the bank screen's intent with extraAmount replaced by "199.5", so a fresh screen
        // handles a fractional amount; EXTRA_AMOUNT must come back as the same string, not
        // rounded.
        Intent order = new Intent(bankScreen().getIntent()).putExtra("extraAmount", "199.5");
        FragmentActivity bank = Robolectric.buildActivity(NetBankingActivity.class, order).setup().get();
        banks(bank).getChildAt(0).performClick();
        Intent next = RechargeTest.nextOf(bank, CheckoutPreLoginActivityKotlin.class, 2);
        assertEquals("199.5", next.getStringExtra("EXTRA_AMOUNT"));
    }

    /** Net banking's error paths: a bank with low success cannot be picked; a token the gateway does not know shows its message. */
    @Test
    public void netBankingRefusesABankThatIsDownAndReportsAnUnknownToken() throws Exception {
        FragmentActivity bank = bankScreen();
        RecyclerView list = banks(bank);
        // The second row is the bank with low success: it shows a toast, and no checkout starts
        // within one round.
        list.getChildAt(1).performClick();
        assertEquals("Currently bank is not accepting payment.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, RechargeTest.nextOf(bank, CheckoutPreLoginActivityKotlin.class, 1));
        // An expired PGToken on the transaction row makes the server reject the token, so a new
        // screen from the same intent shows the ErrorDialogPrompt message.
        synchronized (StubServer.data()) { lastTransaction().put("PGToken", "expired"); }
        FragmentActivity again = Robolectric.buildActivity(NetBankingActivity.class, bank.getIntent()).setup().get();
        RechargeTest.settle(10);
        assertEquals("Invalid order or token", prompt(again, "ErrorDialogPrompt"));
    }

    /** Net banking rebuilt by the system (the screen turned) keeps its banks listed. */
    @Test
    public void netBankingKeepsItsBanksWhenTheScreenIsRebuilt() throws Exception {
        ActivityController<NetBankingActivity> screen = Robolectric.buildActivity(NetBankingActivity.class, bankScreen().getIntent()).setup();
        assertEquals(2, banks(screen.get()).getAdapter().getItemCount());
        // Once the token has expired, a fresh fetch would fail, so still having two banks after
        // recreate shows the list was kept across the rebuild.
        synchronized (StubServer.data()) { lastTransaction().put("PGToken", "expired"); } // the rebuilt screen gets no fresh list
        screen.recreate();
        RechargeTest.settle(10);
        assertEquals(2, banks(screen.get()).getAdapter().getItemCount());
    }

    /** The text of the message prompt the screen shows under tag. */
    static String prompt(FragmentActivity a, String tag) {
        // Throws a NullPointerException if no fragment is shown under the tag.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) f.requireView().findViewById(R.id.messageText)).getText().toString();
    }

    /** Pays through the Cashfree page; the gateway's answer is set to paid here, by the test. */
    private FragmentActivity paidCheckout(Activity value) throws Exception {
        FragmentActivity checkout = (FragmentActivity) checkout(value, ctx.getString(R.string.phone_pe));
        Intent cf = shadowOf(checkout).getNextStartedActivity();
        // Imitates Cashfree's result: the current order id, txStatus SUCCESS, a time, a reference
        // id and a type, delivered with RESULT_OK.
        Intent paid = new Intent().putExtra("orderId", (String) lastTransaction().get("OrderID")).putExtra("txStatus", "SUCCESS")
                .putExtra("txTime", "2026-12-17 09:00:00").putExtra("referenceId", "CF-REF-1").putExtra("type", "PhonePe");
        shadowOf(checkout).receiveResult(cf, Activity.RESULT_OK, paid);
        // Gives the checkout time to confirm the payment with the server and show the receipt
        // panel.
        RechargeTest.settle(30);
        return checkout;
    }

    @Test
    public void paidCheckoutShowsTheReceiptPanel() throws Exception {
        FragmentActivity checkout = paidCheckout(amountScreen());
        Map<String, Object> tx = lastTransaction();
        assertEquals("Your transaction is successful.", message(checkout));
        assertEquals(tx.get("OrderID"), ((TextView) checkout.findViewById(R.id.tvTransactionId)).getText().toString());
        // The payment mode is shown as CashFree and the row becomes Paid.
        assertEquals("CashFree", ((TextView) checkout.findViewById(R.id.tvTransactionMode)).getText().toString());
        assertEquals("Paid", tx.get("Status"));
    }

    /** After a paid recharge of one's own account (a guest's counts as a friend's and gets none): the Watcho voucher, the long-term offer sheet and its consent, the rating, and the voucher among the Watcho coupons. */
    @Test
    public void paidRechargeOffersRewardsThenTheRating() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        FragmentActivity checkout = paidCheckout(ownAmountScreen(home));
        Map<String, Object> tx = lastTransaction();
        // Waits for the rewards sheet; the voucher dialog is shown by then as well.
        RechargeTest.settleUntil(() -> checkout.getSupportFragmentManager().findFragmentByTag("rewards") != null, 20);
        android.app.Dialog voucher = null;
        // Scans every shown dialog for one with a voucher view; if several match, the last one
        // wins.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.voucher) != null) voucher = d;
        assertNotNull(voucher);
        assertEquals("WATCHO-ASHA-150", ((TextView) voucher.findViewById(R.id.voucher)).getText().toString());
        // The voucher's ChequeNo is the order id, tying the coupon to this recharge.
        assertEquals(tx.get("OrderID"), StubServer.find("WatchoCoupons", "CouponCode", "WATCHO-ASHA-150").get("ChequeNo"));
        voucher.dismiss();
        Fragment sheet = checkout.getSupportFragmentManager().findFragmentByTag("rewards");
        View offer = sheet.requireView();
        offer.findViewById(R.id.actionGetOffer).performClick();
        // Consent writes the order id into ConsentFor of the subscriber's LtrOffers row; the extra
        // settle lets the sheet update its text.
        RechargeTest.settleUntil(() -> StubServer.find("LtrOffers", "SMSID", "10000001").get("ConsentFor") != null, 20);
        RechargeTest.settle(5);
        assertEquals("15 extra days added to your account", ((TextView) offer.findViewById(R.id.ottAppsInfoText)).getText().toString());
        assertEquals(tx.get("OrderID"), StubServer.find("LtrOffers", "SMSID", "10000001").get("ConsentFor"));
        // Done on the offer sheet leads to the rating screen for the same order.
        offer.findViewById(R.id.actionDone).performClick();
        Intent rating = RechargeTest.nextOf(checkout, RechargeRatingActivity.class, 2);
        assertEquals(tx.get("OrderID"), rating.getStringExtra("OrderID"));

        // the rating: five stars, submitted, thanked
        Activity rate = Robolectric.buildActivity(RechargeRatingActivity.class, rating).setup().get();
        // The fifth star then Submit; the wait ends when the rating screen finishes.
        rate.findViewById(R.id.clFifthRatingView).performClick();
        rate.findViewById(R.id.submitrating).performClick();
        RechargeTest.settleUntil(rate::isFinishing, 20);
        assertEquals("Thank you for rating your recharge!", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
        // The rating row, keyed by orderid, stores 5.
        assertEquals(5, ((Number) StubServer.find("RechargeRatings", "orderid", (String) tx.get("OrderID")).get("Rating")).intValue());

        // the drawer's Watcho coupons now list the voucher this recharge was given
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu().findItem(R.id.nav_WatchoCoupons));
        Activity coupons = Robolectric.buildActivity(WatchoCouponActivity.class, RechargeTest.nextOf(home, WatchoCouponActivity.class, 5)).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        RechargeTest.settleUntil(() -> list.getAdapter() != null, 20);
        // Lays out the coupon screen so the first row's holder exists.
        DealerTest.layOut(coupons.findViewById(android.R.id.content));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("WATCHO-ASHA-150", ((app.adapters.WatchoVoucherAdapter.VoucherViewHolder) list.findViewHolderForAdapterPosition(0)).binding.couponCode.getText().toString());
    }

    @Test
    public void lowRatingNeedsOneOfTheServersReasons() throws Exception {
        // Built directly with an order id and amount, without going through a checkout.
        Intent in = new Intent(ctx, RechargeRatingActivity.class).putExtra("OrderID", "RF7000001").putExtra("Amount", "399");
        Activity rate = Robolectric.buildActivity(RechargeRatingActivity.class, in).setup().get();
        // Two stars is a low rating, which makes the screen load the server's three reasons.
        rate.findViewById(R.id.clSecondRatingView).performClick();
        RechargeTest.settle(20);
        RadioGroup reasons = rate.findViewById(R.id.rgFeedbackOption);
        assertEquals(3, reasons.getChildCount());
        assertEquals("Payment took too long", ((RadioButton) reasons.getChildAt(0)).getText().toString());
        // Submitting without a reason shows the toast and writes no rating row.
        rate.findViewById(R.id.submitrating).performClick();
        assertEquals("Please share the reason of low rating.", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.table("RechargeRatings").isEmpty());
    }

    /** The cancellation-reason screen that an unpaid checkout opens: the server's reasons, one submitted. */
    @Test
    public void unpaidCheckoutAsksWhyAndKeepsTheReason() throws Exception {
        Activity checkout = checkout(ctx.getString(R.string.pay_tm));
        // The Paytm wallet path ends unpaid and opens the reasons screen.
        Intent reasonsIntent = LaunchTest.runUntilNext(checkout, 5);
        FragmentActivity screen = Robolectric.buildActivity(CancellationFeedBackActivity.class, reasonsIntent).setup().get();
        RechargeTest.settle(20);
        RadioGroup reasons = screen.findViewById(R.id.radioGroup);
        assertEquals(3, reasons.getChildCount());
        // Submitting with nothing checked shows the error prompt.
        screen.findViewById(R.id.submitRating).performClick();
        RechargeTest.settle(2);
        assertEquals("Please select one of the reasons", prompt(screen, "ErrorDialogPrompt"));
        reasons.check(13); // Others: asks for the text
        assertEquals(View.VISIBLE, screen.findViewById(R.id.feedbackEditText).getVisibility());
        screen.findViewById(R.id.submitRating).performClick();
        // Others with empty text sets an error on the text field and does not submit.
        assertEquals("Please enter your feedback", ((EditText) screen.findViewById(R.id.feedbackEditText)).getError().toString());
        // Reason 11 is submitted and stored as "Changed my mind" against the order id.
        reasons.check(11);
        screen.findViewById(R.id.submitRating).performClick();
        RechargeTest.settle(20);
        assertEquals("Feedback submitted successfully!", prompt(screen, "ErrorDialogPrompt"));
        Map<String, Object> kept = StubServer.find("CancellationFeedbacks", "orderid", (String) lastTransaction().get("OrderID"));
        assertEquals("Changed my mind", kept.get("feedback"));
    }

    /** The reasons screen recreated (e.g. a rotation) lists the server's reasons once, not twice. */
    @Test
    public void cancellationReasonsAreListedOnceWhenTheScreenIsRecreated() throws Exception {
        Intent reasonsIntent = LaunchTest.runUntilNext(checkout(ctx.getString(R.string.pay_tm)), 5);
        FragmentActivity screen = Robolectric.buildActivity(CancellationFeedBackActivity.class, reasonsIntent).setup().get();
        RechargeTest.settle(20);
        FragmentActivity again = recreated(screen);
        RechargeTest.settle(20);
        // Three reasons, not six, after the rebuild.
        assertEquals(3, ((RadioGroup) again.findViewById(R.id.radioGroup)).getChildCount());
    }

    /** Recreates the screen as a rotation does and returns the new instance, once the loopers have run. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T recreated(T screen) throws Exception {
        // recreate replaces the instance; after settling, the new one is found among RESUMED
        // activities of the same class that are not the old instance.
        screen.recreate();
        RechargeTest.settle(10);
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))
            if (a.getClass() == screen.getClass() && a != screen) return (T) a;
        // null means no new instance reached RESUMED, and the caller then fails on its first use
        // of it.
        return null;
    }

    /** The long-term offer sheet after a paid recharge: the checkout recreated (e.g. a rotation) shows it again, and Done goes on to the rating. */
    @Test
    public void cashbackOfferSheetIsShownAgainWhenThePaidCheckoutIsRecreated() throws Exception {
        FragmentActivity paid = paidCheckout(ownAmountScreen(SignInHelper.signIn("10000001")));
        RechargeTest.settleUntil(() -> paid.getSupportFragmentManager().findFragmentByTag("rewards") != null, 20);
        // The rewards sheet is restored on the new instance, and its Done still leads to the
        // rating.
        FragmentActivity checkout = recreated(paid);
        checkout.getSupportFragmentManager().findFragmentByTag("rewards").requireView().findViewById(R.id.actionDone).performClick();
        assertNotNull(RechargeTest.nextOf(checkout, RechargeRatingActivity.class, 2));
    }

    /** The Watcho rewards sheet (a type-1 coupon) after a paid recharge: the checkout recreated shows it again, and Share claims the coupon. */
    @Test
    public void rewardsSheetIsShownAgainWhenThePaidCheckoutIsRecreated() throws Exception {
        synchronized (StubServer.data()) {
            // These two coupon changes lead the paid checkout to offer WATCHO-ASHA-FLEXI in a
            // RechargeRewardsBottomSheet, the coupon later checked as Claimed.
            StubServer.find("WatchoCoupons", "CouponCode", "WATCHO-ASHA-150").put("Status", "Issued");
            StubServer.find("WatchoCoupons", "CouponCode", "WATCHO-ASHA-FLEXI").put("MinRecharge", 0);
        }
        FragmentActivity paid = paidCheckout(ownAmountScreen(SignInHelper.signIn("10000001")));
        java.util.function.Function<FragmentActivity, Fragment> rewards = a -> {
            // A sheet that is being removed is skipped, so only the live sheet on the given
            // activity is returned.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof RechargeRewardsBottomSheet && !f.isRemoving()) return f;
            return null;
        };
        RechargeTest.settleUntil(() -> rewards.apply(paid) != null, 20);
        FragmentActivity checkout = recreated(paid);
        // Share on the recreated sheet claims the flexi coupon; the wait polls the row until its
        // Status is Claimed.
        rewards.apply(checkout).requireView().findViewById(R.id.shareButton).performClick();
        RechargeTest.settleUntil(() -> "Claimed".equals(StubServer.find("WatchoCoupons", "CouponCode", "WATCHO-ASHA-FLEXI").get("Status")), 20);
        assertEquals("Claimed", StubServer.find("WatchoCoupons", "CouponCode", "WATCHO-ASHA-FLEXI").get("Status"));
    }

    /** A Diners card to be saved asks first; the card screen recreated (e.g. a rotation) closes that question, and the form stays. */
    @Test
    public void dinersSavePromptClosesWhenTheCardScreenIsRecreated() throws Exception {
        AddNewCardFragment form = cardForm();
        // Save-the-card is ticked first; with it on, a 14-digit Diners number typed in brings up a
        // ConfirmDialogPrompt under the OtpDialogPrompt tag.
        form.requireView().findViewById(R.id.ivSaveCard).performClick();
        ((EditText) form.requireView().findViewById(R.id.etCardNumber)).setText("30569309025904");
        RechargeTest.settle(2); // the brand is known from the number as typed
        enterCard(form.requireView(), "30569309025904", "12", "2030", "123", "Asha Verma");
        assertTrue(form.getChildFragmentManager().findFragmentByTag("OtpDialogPrompt") instanceof ConfirmDialogPrompt);
        FragmentActivity card = recreated(form.requireActivity());
        AddNewCardFragment again = (AddNewCardFragment) card.getSupportFragmentManager().findFragmentById(R.id.container);
        // The new form is restored in container, but its child manager no longer holds the prompt.
        assertEquals(null, again.getChildFragmentManager().findFragmentByTag("OtpDialogPrompt"));
    }

}
