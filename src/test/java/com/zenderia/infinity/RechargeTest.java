/*
 * Drives the recharge flows through Robolectric screens backed by the stub server. It covers
 * looking an account up from the guest drawer or the friend sheet, the amount screen with its
 * offers, limits and best-offer suggestion, and the long-term offers screen up to an unpaid
 * checkout. It also covers a remote-config switch to a web page, the balance breakdown and the
 * coupon list. Because the app answers on background threads, settle, settleUntil and nextOf mix
 * fake main-looper time with real sleeps and poll for the next started screen. guest and
 * amountScreen give tests a fixed account without a lookup, while signed-in tests go through
 * SignInHelper, and some tests change stub tables under the server's data lock before the screens
 * read them.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.databinding.DataBindingUtil;
import app.databinding.ActivityCustomerDetailBinding;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import androidx.viewpager.widget.ViewPager;
import com.zenderia.infinity.activities.CheckoutPreLoginActivity;
import com.zenderia.infinity.activities.CustomerDetailActivity;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.MainActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.AccountBalanceDetailDialogActivity;
import com.zenderia.infinity.activities.WatchoCouponActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenderia.infinity.activities.RechargeWebpageActivity;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;
import com.zenderia.infinity.activities.RechargeValueActivity;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import com.zenderia.infinity.newActivity.prompt.ConfirmPrompt;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Recharge jobs: finding the account, amount and offers, the payment-mode picker. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Application context from setUp, used to build the intents that start the screens.
     */
    private Context ctx;

    @Before
    public void setUp() {
        StubServer.start();
        // Reset after start, so stub data changed by an earlier test, such as a rewritten offer
        // row or a cleared table, does not carry over.
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
    }

    /** Runs the main looper and background threads for a while. */
    static void settle(int tenths) throws InterruptedException {
        // Each tenth advances the main looper's clock by 100 ms and runs what became due, then
        // sleeps 100 ms of real time so worker threads and the stub server can answer; settle(30)
        // thus gives about 3 s of each.
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Runs the loopers until the condition holds, at most the given seconds. */
    static void settleUntil(java.util.function.BooleanSupplier done, int seconds) throws InterruptedException {
        // Checks the condition before every step and gives up after seconds × 10 steps without
        // failing; for example, seconds 10 allows up to 100 steps, about 10 s. The caller's own
        // assertion then reports the timeout.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) settle(1);
    }

    /** The next screen of the given class that the activity starts (others it starts meanwhile are passed over). */
    static Intent nextOf(Activity a, Class<?> screen, int seconds) throws InterruptedException {
        // Up to seconds × 10 polls. Each poll takes one started intent off the queue, so screens
        // of other classes are consumed here and are lost to later calls.
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(a).getNextStartedActivity();
            // Intents without a component are passed over as well.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            // Time passes only when the queue is empty. A run of other screens is drained without
            // settling, but each one still uses up a poll.
            if (next == null) settle(1);
        }
        // null once the polls run out; tests use this to assert that a screen never opened.
        return null;
    }

    static CustomerDetail guest() {
        // A fixed account handed straight to the details screen, bypassing the lookup. Its
        // subscriber and customer id are the same value, and its monthly 399 is the amount the
        // amount screen reports below.
        CustomerDetail d = new CustomerDetail();
        d.setSubscribe_id("10000001");
        d.setCustomerId("10000001");
        d.setSubscribe_name("Asha Verma");
        d.setSubscribe_status("Active");
        d.setCard("02563000001");
        d.setRtn("9800000001");
        d.setEmail("asha@mail.example");
        d.setMonthly_recharge("399");
        d.setBalance("120.5");
        return d;
    }

    /** The guest's amount screen, reached from the customer details. */
    static Activity amountScreen(Context ctx) throws Exception {
        // The details screen reads the account from the serializable extra customerdetail.
        Intent in = new Intent(ctx, CustomerDetailActivity.class).putExtra("customerdetail", guest());
        Activity detail = Robolectric.buildActivity(CustomerDetailActivity.class, in).setup().get();
        detail.findViewById(R.id.actionRecharge).performClick();
        // Read at once, with no settling: the Recharge click starts the amount screen directly.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RechargeValueActivity.class.getName(), next.getComponent().getClassName());
        Activity value = Robolectric.buildActivity(RechargeValueActivity.class, next).setup().get();
        // About 3 s for the amount screen's calls to answer before callers inspect it.
        settle(30);
        return value;
    }

    /** Opens "Recharge now" from the guest home's drawer and searches by the chip given. */
    private Activity findCustomer(int chip, String input) throws Exception {
        // The chip picks how the input is read: customer id or VC number in the tests below.
        MainActivity home = DealerTest.guestDrawer(R.id.nav_frag4);
        ((ChipGroup) home.findViewById(R.id.chipGroup)).check(chip);
        ((EditText) home.findViewById(R.id.inputEditText)).setText(input);
        home.findViewById(R.id.proceedButton).performClick();
        // 2 s of settling lets the lookup's answer arrive before callers poll for the next screen.
        settle(20);
        return home;
    }

    @Test
    public void guestFindsTheAccountByCustomerIdAndRecharges() throws Exception {
        // Customer id 30000001 resolves to subscriber 10000001, so the id searched for and the id
        // the account carries differ.
        Activity home = findCustomer(R.id.chipCustomerId, "30000001");
        Intent details = nextOf(home, CustomerDetailActivity.class, 5);
        // The lookup passes the account on under the same serializable extra key that guest()
        // uses.
        CustomerDetail found = (CustomerDetail) details.getSerializableExtra("customerdetail");
        assertEquals("10000001", found.getSubscribe_id());
        Activity detail = Robolectric.buildActivity(CustomerDetailActivity.class, details).setup().get();
        detail.findViewById(R.id.actionRecharge).performClick();
        Intent value = shadowOf(detail).getNextStartedActivity();
        assertEquals(RechargeValueActivity.class.getName(), value.getComponent().getClassName());
        // The amount screen is addressed by the subscriber id and the card number, not by the
        // customer id that was searched for.
        assertEquals("10000001", value.getStringExtra("EXTRA_SMS_ID"));
        assertEquals(found.getCard(), value.getStringExtra("EXTRA_VC_NO"));
    }

    /** An account with a pay later availed: its monthly and pay-later figures go on to the amount screens. */
    @Test
    public void guestFindsAnAccountWithAPayLaterAndItsFiguresGoOn() throws Exception {
        // Searched by VC number this time.
        Activity home = findCustomer(R.id.chipVcNo, "02563000021");
        assertNotNull(nextOf(home, CustomerDetailActivity.class, 5));
        // The lookup leaves its pay-later figures in the DataContainerUtility singleton, which is
        // read here after the details screen has started.
        com.zenderia.infinity.models.FMRDetails fmr = com.zenderia.infinity.models.DataContainerUtility.INSTANCE.getFmrDetails();
        // Two figures come back as doubles and two as strings; the double checks use zero
        // tolerance, so they must match exactly.
        assertEquals(349.0, fmr.getMonthlySubscriptionAmount(), 0);
        assertEquals(118.0, fmr.getPayLaterAmountWithTax(), 0);
        assertEquals("23.6", fmr.getPayLaterServiceChargeWithTax());
        assertEquals("5", fmr.getPLAvailedDays());
    }

    /** The user leaves the search while the account is being looked up: its answer opens nothing. */
    @Test
    public void leavingTheSearchBeforeTheAccountArrivesOpensNothing() throws Exception {
        MainActivity home = DealerTest.guestDrawer(R.id.nav_frag4);
        ((ChipGroup) home.findViewById(R.id.chipGroup)).check(R.id.chipCustomerId);
        ((EditText) home.findViewById(R.id.inputEditText)).setText("30000001");
        home.findViewById(R.id.proceedButton).performClick();
        // The search fragment is removed with commitNow right after Proceed and before any
        // settling, so the lookup's answer can only arrive after its fragment is gone.
        home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().findFragmentById(R.id.mainFrame)).commitNow();
        // Waits until the latest dialog is hidden, which is taken as the lookup being done.
        // Proceed must have shown a dialog, because getLatestDialog returns null otherwise.
        settleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10);
        // One more second of polling still finds no details screen.
        assertEquals(null, nextOf(home, CustomerDetailActivity.class, 1));
    }

    /** The full month prompt opened from the customer details survives the screen being recreated (e.g. a rotation). */
    @Test
    public void fullMonthPromptKeepsItsMessageWhenTheDetailsScreenIsRecreated() throws Exception {
        Intent in = new Intent(ctx, CustomerDetailActivity.class).putExtra("customerdetail", guest());
        ActivityController<CustomerDetailActivity> details = Robolectric.buildActivity(CustomerDetailActivity.class, in).setup();
        // The binding is fetched from the first child of the content view, which is the layout
        // root.
        View root = ((ViewGroup) details.get().findViewById(android.R.id.content)).getChildAt(0);
        DataBindingUtil.<ActivityCustomerDetailBinding>getBinding(root).textViewMonthlyRechargeAmount.performClick();
        // Idling runs the pending fragment transaction so the prompt can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt's text is captured before recreation, to compare with the restored prompt.
        String message = ((ConfirmPrompt) details.get().getSupportFragmentManager().findFragmentByTag("FullMonthRecharge"))
                .getBinding().tvNtoDescription.getText().toString();
        // recreate tears the activity down and builds a new one from saved state; the fragment
        // manager restores the prompt under the same tag.
        details.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // details.get() now returns the new activity instance.
        ConfirmPrompt prompt = (ConfirmPrompt) details.get().getSupportFragmentManager().findFragmentByTag("FullMonthRecharge");
        assertEquals(message, prompt.getBinding().tvNtoDescription.getText().toString());
    }

    @Test
    public void unknownCustomerIdIsReportedAndTheWebPageSwitchOpensTheWebRecharge() throws Exception {
        Activity home = findCustomer(R.id.chipCustomerId, "99999999");
        // An unknown customer id opens no details screen and reports the failure as a toast.
        assertEquals(null, nextOf(home, CustomerDetailActivity.class, 1));
        assertEquals("No user found.", ShadowToast.getTextOfLatestToast());
        // with RECHARGE_TO_WEBPAGE_PROD_V2 on, Recharge opens the web recharge page instead
        JSONObject rc = LaunchTest.remoteConfig();
        rc.put("RECHARGE_TO_WEBPAGE_PROD_V2", "1");
        LaunchTest.useRemoteConfig(rc);
        try {
            // A zero minimum fetch interval stops the fetch below from being skipped because of a
            // recent fetch.
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                    new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build());
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate(); // as the splash does
            // 0.2 s for the fetch task to complete and activate.
            settle(2);
            Intent in = new Intent(ctx, CustomerDetailActivity.class).putExtra("customerdetail", guest());
            Activity detail = Robolectric.buildActivity(CustomerDetailActivity.class, in).setup().get();
            detail.findViewById(R.id.actionRecharge).performClick();
            // Read at once: with the flag on, the click starts the web page screen instead of the
            // amount screen.
            Intent web = shadowOf(detail).getNextStartedActivity();
            assertEquals(RechargeWebpageActivity.class.getName(), web.getComponent().getClassName());
            // The link passed as LinkType ends in the subscriber id, which is 10000001 for
            // guest().
            assertTrue(web.getStringExtra("LinkType").endsWith("?id=10000001"));
        } finally {
            // Runs even if an assertion fails. The property is cleared and the config is fetched
            // again, so the flag does not stay active for later tests.
            System.clearProperty("remoteconfig.file");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }

    @Test
    public void amountScreenShowsTheSubscribersOffersWithTheFirstPicked() throws Exception {
        Activity value = amountScreen(ctx);
        RecyclerView offers = value.findViewById(R.id.recyclerview_offer);
        // Three offers for the guest account.
        assertEquals(3, offers.getAdapter().getItemCount());
        // The amount field already holds 1197, the amount of the first offer, which is picked when
        // the offers load.
        assertEquals("1197", ((EditText) value.findViewById(R.id.rec_other_textView)).getText().toString());
        // The monthly line uses the 399 from guest().
        assertEquals("Your monthly recharge amount is Rs. 399",
                ((TextView) value.findViewById(R.id.tvSubscriberRechargeAmount)).getText().toString());
        settleUntil(() -> value.findViewById(R.id.progressBar1).getVisibility() == View.GONE, 10); // offers loaded
        // Checked only once loading has ended: the no-offers text stays hidden when offers exist.
        assertEquals(View.GONE, value.findViewById(R.id.tvNoOffers).getVisibility());
    }

    /** A subscriber without offers (10000002) is told so on the amount screen, once the offers have loaded. */
    @Test
    public void amountScreenSaysWhenTheSubscriberHasNoOffers() throws Exception {
        // Signs in as 10000002, the subscriber without offers, and opens Recharge from the bottom
        // bar.
        MainActivity2 home = SignInHelper.signIn("10000002");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_recharge);
        Activity value = Robolectric.buildActivity(RechargeValueActivity.class, nextOf(home, RechargeValueActivity.class, 5)).setup().get();
        // Up to 30 s for the offers call; the no-offers text is read only after loading ends.
        settleUntil(() -> value.findViewById(R.id.progressBar1).getVisibility() == View.GONE, 30); // offers loaded
        View none = value.findViewById(R.id.tvNoOffers);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No offers available", ((TextView) none).getText().toString());
    }

    /** The monthly offer (id -1) puts the pack's actual monthly price (399) in the amount field, not a preset amount. */
    @Test
    public void monthlyOfferPutsTheActualMonthlyPriceInTheAmount() throws Exception {
        // The second offer row (index 1) becomes the monthly offer by taking RowID -1. The change
        // is made while holding the lock on StubServer.data(), the same object other tests lock
        // when they edit stub tables.
        synchronized (StubServer.data()) { StubServer.table("RechargeOffers").get(1).put("RowID", -1); }
        MainActivity2 home = SignInHelper.signIn("10000001");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_recharge);
        Activity value = Robolectric.buildActivity(RechargeValueActivity.class, nextOf(home, RechargeValueActivity.class, 5)).setup().get();
        TextView monthly = value.findViewById(R.id.tvSubscriberRechargeAmount);
        // Both the monthly price and the offers must have loaded before the click, since the
        // monthly offer takes its amount from that price.
        settleUntil(() -> monthly.getText().toString().endsWith("Rs. 399")
                && value.findViewById(R.id.progressBar1).getVisibility() == View.GONE, 30); // price and offers loaded
        RecyclerView offers = value.findViewById(R.id.recyclerview_offer);
        // Laying the content out makes the RecyclerView bind its rows; without this,
        // findViewHolderForAdapterPosition returns null.
        DealerTest.layOut(value.findViewById(android.R.id.content));
        // Clicks the description of row 1, the offer rewritten above.
        offers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView_offer_desc).performClick();
        // 399 is the monthly price shown on the screen, not an amount stored on the offer row.
        assertEquals("399", ((EditText) value.findViewById(R.id.rec_other_textView)).getText().toString());
    }

    /** Amount rules: below the minimum is refused; an amount just under an offer's price suggests that offer. */
    @Test
    public void amountBelowTheMinimumIsRefusedAndANearOfferIsSuggested() throws Exception {
        FragmentActivity value = (FragmentActivity) amountScreen(ctx);
        EditText amount = value.findViewById(R.id.rec_other_textView);
        amount.setText("50");
        value.findViewById(R.id.recharge_txt).performClick();
        settle(2);
        // the minimum is the one the last customer look-up stored (100 without one)
        String refused = PaymentTest.prompt(value, "ErrorDialogPrompt");
        // The minimum is matched as any whole number, because it depends on whatever lookup ran
        // last; the ceiling of 25000 is fixed.
        assertTrue(refused, refused.matches("Recharge amount should not be less than \\d+\\.0\\. and greater than 25000\\.0\\."));
        // 400 passes the limits; the dialog that follows is the best-offer suggestion instead of a
        // payment.
        amount.setText("400");
        value.findViewById(R.id.recharge_txt).performClick();
        settle(2);
        android.app.Dialog best = ShadowDialog.getLatestDialog();
        assertEquals("Best Offer For You", ((TextView) best.findViewById(R.id.tvTitle)).getText().toString());
        // No transaction row was written for either attempt, because both stop before a recharge
        // order is made.
        assertTrue(StubServer.table("RechargeTransactions").isEmpty());
    }

    /** Own and friend's recharge: the bottom bar's Recharge opens the own amount screen; the home's friend search another's. */
    @Test
    public void bottomBarRechargesTheOwnAccountAndTheFriendSearchAFriends() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation_view);
        bar.setSelectedItemId(R.id.menu_recharge);
        Intent own = nextOf(home, RechargeValueActivity.class, 5);
        // Own recharge carries the signed-in account's subscriber id, card and mobile number.
        assertEquals("10000001", own.getStringExtra("EXTRA_SMS_ID"));
        assertEquals("02563000001", own.getStringExtra("EXTRA_VC_NO"));
        assertEquals("9800000001", own.getStringExtra("EXTRA_MOBILE_NO"));
        bar.setSelectedItemId(R.id.menu_home);
        // Back to the home tab, with 1 s for its fragment to be shown.
        settle(10);
        home.getSupportFragmentManager().findFragmentById(R.id.mainFrame).getView().findViewById(R.id.actionRechargeForFriend).performClick();
        // The friend search opens as a dialog, so it is the latest dialog shown.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((ChipGroup) sheet.findViewById(R.id.chipGroup)).check(R.id.chipCustomerId);
        ((EditText) sheet.findViewById(R.id.inputField)).setText("30000002");
        sheet.findViewById(R.id.submit_button).performClick();
        Intent friend = nextOf(home, RechargeValueActivity.class, 10);
        // If the screen did not open, the last toast becomes the failure message.
        assertNotNull(ShadowToast.getTextOfLatestToast(), friend);
        assertEquals("10000002", friend.getStringExtra("EXTRA_SMS_ID"));
        // A friend's recharge names both accounts: the friend as EXTRA_SMS_ID and the signed-in
        // payer as EXTRA_RECHARGER_SMS_ID.
        assertEquals("10000001", friend.getStringExtra("EXTRA_RECHARGER_SMS_ID"));
        assertTrue(friend.getBooleanExtra("EXTRA_IS_RECHARGE_FOR_FRIEND", false));
        // the friend's page's Recharge card asks for the same full amount (449.00 pack less the -120.00 balance)
        home.getSupportFragmentManager().findFragmentById(R.id.mainFrame).requireView().findViewById(R.id.ccard_tr).performClick();
        assertEquals("569.0", friend.getStringExtra("EXTRA_FMR"));
        // The intent from the search and the one from the card carry the same figure, a string
        // with one decimal.
        assertEquals("569.0", nextOf(home, RechargeValueActivity.class, 2).getStringExtra("EXTRA_FMR"));
    }

    /** The long-term offers screen from the signed-in drawer, once its offers have loaded (or failed to). */
    private static androidx.fragment.app.Fragment offersScreen(MainActivity2 home) throws Exception {
        // Selects the drawer item through the activity's listener instead of clicking the menu.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view_post)).getMenu().findItem(R.id.nav_frag4));
        settle(20);
        // After 2 s for the offers call, a layout pass makes the ViewPager create its pages so
        // getChildAt finds them.
        DealerTest.layOut(home.findViewById(android.R.id.content));
        return home.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    /** Long-term offers: the LTR offer's plan picked and the card chosen give a recharge order and the checkout, which ends it unpaid. */
    @Test
    public void longTermOfferPlanGoesToTheCheckoutWithItsAmount() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        View screen = offersScreen(home).requireView();
        ViewPager pager = screen.findViewById(R.id.viewpager1);
        assertEquals(1, pager.getAdapter().getCount()); // the LTR offer of the rest of India
        // The single page is the pager's first child once laid out.
        View page = pager.getChildAt(0);
        assertEquals("Package : Gold HD", ((TextView) page.findViewById(R.id.package_textView)).getText().toString());
        page.findViewById(R.id.recharge_row_ly).performClick(); // the longest plan
        // The amount field takes the price of the plan just picked.
        assertEquals("4788", ((EditText) screen.findViewById(R.id.amount_editText)).getText().toString());
        screen.findViewById(R.id.recharge_button).performClick();
        // Recharge first opens the room selector, before any order is made.
        Intent picker = nextOf(home, DialogRoomSelectorActivity.class, 2);
        // On failure, the message shows the last toast and the signed-in user id.
        assertNotNull(ShadowToast.getTextOfLatestToast() + " " + MainActivity2.userId, picker);
        // Returns the picker's answer to home. 1 is the result code, the value of
        // Activity.RESULT_FIRST_USER, and "0" the choice; Robolectric finds the request code from
        // the picker intent.
        shadowOf(home).receiveResult(picker, 1, new Intent().putExtra("result", "0"));
        // Up to 1 s for the order call to answer and the checkout to start.
        Intent checkout = nextOf(home, CheckoutPreLoginActivity.class, 10);
        assertEquals("4788", checkout.getStringExtra("amount"));
        java.util.List<java.util.Map<String, Object>> txs = StubServer.table("RechargeTransactions");
        // The newest RechargeTransactions row is the order just made: its OrderID is the
        // checkout's rechargeId, and its Status is still Initiated.
        assertEquals(checkout.getStringExtra("rechargeId"), txs.get(txs.size() - 1).get("OrderID"));
        assertEquals("Initiated", txs.get(txs.size() - 1).get("Status"));
        // a legacy card order names no gateway the checkout knows: it ends there, unpaid
        Activity pay = Robolectric.buildActivity(CheckoutPreLoginActivity.class, checkout).setup().get();
        assertEquals("Something Went Wrong. Please Try Again!", ShadowToast.getTextOfLatestToast());
        // The checkout finishes itself right after setup.
        assertTrue(pay.isFinishing());
    }

    /** The offers screen: the service failing is reported; Recharge with no plan picked asks for one. */
    @Test
    public void offersServiceErrorIsReportedAndRechargeNeedsAPlan() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        // With the LongTermOffers table emptied under the data lock, the offers call gives an
        // answer that the screen reports as a service error.
        synchronized (StubServer.data()) { StubServer.table("LongTermOffers").clear(); }
        View screen = offersScreen(home).requireView();
        assertEquals("Error in Service Response.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.recharge_button).performClick();
        // Recharge with no plan picked only shows a toast; no room selector is started.
        assertEquals("Please Select amount!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextOf(home, DialogRoomSelectorActivity.class, 1));
    }

    /** Balance breakdown: Self help from the menu first shows the stored balance, due date and monthly amount. */
    @Test
    public void selfHelpFromTheMenuShowsTheBalanceBreakdown() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_self_help);
        // Self help from the bottom bar opens the balance breakdown, flagged as coming from the
        // menu.
        Intent breakdown = nextOf(home, AccountBalanceDetailDialogActivity.class, 5);
        assertTrue(breakdown.getBooleanExtra("EXTRA_CAME_FROM_MENU", false));
        Activity dialog = Robolectric.buildActivity(AccountBalanceDetailDialogActivity.class, breakdown).setup().get();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView_account_balance_detail);
        // Four rows in the breakdown.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Laid out so the rows exist as children of the list.
        DealerTest.layOut(rows);
        // The first row's value: the rupee sign followed by 349 formatted to two decimals.
        assertEquals("\u20B9 349.00", ((TextView) rows.getChildAt(0).findViewById(R.id.textView_value)).getText().toString());
        // The group view stays hidden on this route.
        assertEquals(View.GONE, dialog.findViewById(R.id.group).getVisibility());
        // The note carries the support number.
        assertTrue(((TextView) dialog.findViewById(R.id.label_note)).getText().toString().contains("1800-111-3333"));
    }

    /** Watcho coupons: the drawer's Watcho Coupons lists the coupons the subscriber holds. */
    @Test
    public void watchoCouponsListTheSubscribersCoupons() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000002");
        NavigationView nav = home.findViewById(R.id.nav_view_post);
        // Signed in as 10000002; the drawer item is selected through the listener, as on the
        // offers screen.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_WatchoCoupons));
        Intent in = nextOf(home, WatchoCouponActivity.class, 5);
        Activity coupons = Robolectric.buildActivity(WatchoCouponActivity.class, in).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // Waits up to 20 s for an adapter to be set on the list.
        settleUntil(() -> list.getAdapter() != null, 20);
        // One coupon is listed, and the no-data text stays hidden.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, coupons.findViewById(R.id.tvNoData).getVisibility());
    }
}
