/*
 * Covers the PayU checkout run through the app's screens against StubServer, and the
 * PayUbizApiLayer used on its own. The checkout tests reach CheckoutActivity from the amount
 * screen by answering the wallet picker with "Other" and passing through CheckoutPreLoginActivity.
 * Helpers then find the shown fragment, tap a payment mode or fill the card form. The layer tests
 * build a PayUbizApiLayer directly, delete a saved card, and read what a Recorder acting as the
 * app's listener was told.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.payu.base.listeners.BaseTransactionListener;
import com.payu.base.listeners.HashGenerationListener;
import com.payu.base.listeners.OnDeleteSavedOptionListener;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PaymentFlowState;
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentState;
import com.payu.base.models.PaymentType;
import com.payu.base.models.SavedCardOption;
import com.payu.base.models.UPIOption;
import app.checkout.PaymentViewModel;
import com.payu.checkoutpro.layers.PayUbizApiLayer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.payment.ui.PaymentModeAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentOption;
import com.payu.ui.view.activities.CheckoutActivity;
import com.payu.ui.view.fragments.AddCardFragment;
import com.payu.ui.view.fragments.CheckoutPaymentOptionsFragment;
import com.payu.ui.view.fragments.SavedCardsFragment;
import com.zenderia.infinity.activities.CheckoutPreLoginActivity;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.activities.RechargeValueActivity;
import com.zenderia.infinity.newActivity.CancellationFeedBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/**
 * The PayU API layer. A gateway call is signed first: the layer asks the app for the hash of the
 * call's command unless the merchant's additional params already carry it; the call then goes to the
 * gateway, whose stand-in answers the options from its records, pays nothing, and is not reachable
 * for the rest, so the screen's listener gets the error.
 * The PayU checkout that the amount screen's "Other" opens lists those options, and a card paid
 * there ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkPayUTest {

    @Before
    public void setUp() {
        // The server is started, then reset, so each test begins from the same records even though
        // payUCheckout edits them.
        StubServer.start();
        StubServer.reset();
        // Applied to the application context, which every activity built in the test shares.
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
    }

    /** The amount screen's "Other" with the server's Paytm gateway off: the app's checkout screen, then the PayU checkout it opens. */
    private static CheckoutActivity payUCheckout(Activity value, Activity[] appCheckout) throws Exception {
        // Marks the PAYTM gateway record inactive while holding the lock on StubServer.data(), so
        // the edit does not interleave with other code locking the same data.
        synchronized (StubServer.data()) { StubServer.find("PaymentGateways", "Collection", "PAYTM").put("Active", false); }
        // Opens the wallet picker; its intent is captured rather than run.
        value.findViewById(R.id.recharge_txt).performClick();
        Intent picker = LaunchTest.runUntilNext(value, 10);
        // The picker never runs; its result is fed back directly, with RESULT_FIRST_USER and
        // walletName "Other", the answer the amount screen acts on.
        shadowOf(value).receiveResult(picker, Activity.RESULT_FIRST_USER, new Intent().putExtra("walletName", "Other"));
        Intent next = LaunchTest.runUntilNext(value, 10);
        // Stored in the caller's array so the test can later read the app checkout's message and
        // the next activity it starts.
        appCheckout[0] = Robolectric.buildActivity(CheckoutPreLoginActivity.class, next).setup().get();
        // Lets the app checkout settle before nextOf looks for the CheckoutActivity it starts.
        RechargeTest.settle(20);
        CheckoutActivity payU = Robolectric.buildActivity(CheckoutActivity.class,
                RechargeTest.nextOf(appCheckout[0], CheckoutActivity.class, 5)).setup().get();
        RechargeTest.settle(10);
        return payU;
    }

    private static Fragment shown(CheckoutActivity payU) throws InterruptedException {
        RechargeTest.settle(5);
        // Laying out the decor view gives the RecyclerViews their rows, without which
        // findViewHolderForAdapterPosition returns null.
        DealerTest.layOut(payU.getWindow().getDecorView());
        return payU.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the checkout's payment mode of the given name. */
    private static void openMode(CheckoutActivity payU, String name) throws InterruptedException {
        // Assumes the options list is the fragment currently shown; on any other screen the cast
        // throws ClassCastException.
        CheckoutPaymentOptionsFragment options = (CheckoutPaymentOptionsFragment) shown(payU);
        PaymentModeAdapter modes = (PaymentModeAdapter) options.getOtherOptionsList().getAdapter();
        // There is no break, so every mode whose name matches is tapped; rows are found by adapter
        // position, which relies on the layout done in shown().
        for (int i = 0; i < modes.modes.size(); i++) {
            if (modes.modes.get(i).getName().equals(name)) {
                options.getOtherOptionsList().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rlOtherOption).performClick();
            }
        }
    }

    /** The new-card form, reached from the mode "Cards" through the saved cards' "Add new card". */
    private static AddCardFragment newCardForm(CheckoutActivity payU) throws InterruptedException {
        openMode(payU, "Cards (credit/debit)");
        ((SavedCardsFragment) shown(payU)).addNewCardLayout.performClick();
        return (AddCardFragment) shown(payU);
    }

    /**
     * Sets number, expiry and CVV in that order; expiry is four digits with no separator, as in
     * "1230".
     */
    private static void enterCard(AddCardFragment form, String number, String expiry, String cvv) {
        form.cardNumberEditText.setText(number);
        form.expiryEditText.setText(expiry);
        form.cvvEditText.setText(cvv);
    }

    /** Signed in, bottom bar Recharge, "Other": the gateway's options and the user's stored card are listed; a new card paid there ends unpaid. */
    @Test
    public void otherListsTheGatewaysOptionsAndANewCardPaymentEndsUnpaid() throws Exception {
        // Signs in user 10000001, whose single stored card the quick options list later shows.
        MainActivity2 home = SignInHelper.signIn("10000001");
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_recharge);
        // Selecting the Recharge tab starts RechargeValueActivity; that intent is taken from home
        // and the activity is built by hand.
        Activity value = Robolectric.buildActivity(RechargeValueActivity.class, RechargeTest.nextOf(home, RechargeValueActivity.class, 5)).setup().get();
        RechargeTest.settle(30);
        // One-element array used as an out-parameter, through which payUCheckout returns the app
        // checkout alongside the PayU screen.
        Activity[] appCheckout = new Activity[1];
        CheckoutActivity payU = payUCheckout(value, appCheckout);

        CheckoutPaymentOptionsFragment options = (CheckoutPaymentOptionsFragment) shown(payU);
        List<String> names = new ArrayList<>();
        for (PaymentMode mode : ((PaymentModeAdapter) options.getOtherOptionsList().getAdapter()).modes) names.add(mode.getName());
        // Compared exactly, order included, because index 1 is read next as Net Banking.
        assertEquals(List.of("Cards (credit/debit)", "Net Banking", "Wallets", "EMI"), names);
        PaymentMode banks = ((PaymentModeAdapter) options.getOtherOptionsList().getAdapter()).modes.get(1);
        List<String> down = new ArrayList<>();
        // Collects the names of the banks the gateway marks as down; only one Net Banking entry is
        // expected.
        for (PaymentOption bank : banks.getOptionDetail()) if (bank.isBankDown()) down.add(bank.getBankName());
        assertEquals(List.of("ICICI Bank"), down);
        RecyclerView quick = options.getQuickOptionsList();
        // The quick options hold just the user's one stored card.
        assertEquals(1, quick.getAdapter().getItemCount());
        assertEquals("Asha's card", ((TextView) quick.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        AddCardFragment form = newCardForm(payU);
        // This number passes the check digit; the bad-number test changes only its last digit.
        enterCard(form, "4111111111111111", "1230", "123");
        assertTrue(form.payButton.isEnabled());
        form.payButton.performClick();
        // Gives the payment call time to fail and the outcome time to reach the app checkout.
        RechargeTest.settle(20);

        // The PayU screen closes itself; the unpaid outcome is then read from the app checkout's
        // text_msg.
        assertTrue(payU.isFinishing());
        Activity checkout = appCheckout[0];
        String message = ((TextView) checkout.findViewById(R.id.text_msg)).getText().toString();
        assertTrue(message, message.startsWith("Payment unsuccessful."));
        // The last RechargeTransactions row is the order just placed, so its OrderID must match
        // the one passed to the feedback screen.
        List<Map<String, Object>> txs = StubServer.table("RechargeTransactions");
        Map<String, Object> tx = txs.get(txs.size() - 1);
        // After the failure, the app checkout goes on to CancellationFeedBackActivity.
        Intent reasons = LaunchTest.runUntilNext(checkout, 5);
        assertEquals(CancellationFeedBackActivity.class.getName(), reasons.getComponent().getClassName());
        assertEquals(tx.get("OrderID"), reasons.getStringExtra("OrderID"));
        List<Map<String, Object>> records = StubServer.table("PaymentDetails");
        // The last PaymentDetails row stores this payment with status Failed.
        assertEquals("Failed", records.get(records.size() - 1).get("Status"));
    }

    /** The card form refuses a number that fails the check digit: the message under the field, Pay stays off. */
    @Test
    public void theCardFormRefusesABadCardNumber() throws Exception {
        // The amount screen comes from RechargeTest.amountScreen, and the app checkout is not
        // needed here, so a fresh array is passed and then ignored.
        CheckoutActivity payU = payUCheckout(RechargeTest.amountScreen(ApplicationProvider.getApplicationContext()), new Activity[1]);
        AddCardFragment form = newCardForm(payU);
        enterCard(form, "4111111111111112", "1230", "123");
        // The error appears in offerText, the message line under the field.
        assertEquals("Enter a valid card number", form.offerText.getText().toString());
        assertEquals(View.VISIBLE, form.offerText.getVisibility());
        assertFalse(form.payButton.isEnabled());
        assertFalse(payU.isFinishing());
    }

    /** A UPI id longer than 10 characters is verified whole (the UPI field takes 100). */
    @Test
    public void aLongUpiIdIsVerifiedWhole() {
        // Builds the smallest model that onInputEdited needs: a UPI option and a flow state, both
        // set to UPI, passed in the view model's map under "paymentModel".
        UPIOption upi = new UPIOption();
        upi.setPaymentType(PaymentType.UPI);
        PaymentFlowState flow = new PaymentFlowState();
        flow.setPaymentState(PaymentState.UPI);
        PaymentModel model = new PaymentModel();
        model.setPaymentOption(upi);
        model.setPaymentFlowState(flow);
        new PaymentViewModel(ApplicationProvider.getApplicationContext(), Map.of("paymentModel", model)).onInputEdited("asha.kumari@okbank");
        // The id is 18 characters long, so the assertion fails if only the first 10 reach the
        // option.
        assertEquals("asha.kumari@okbank", upi.getVpa());
    }

    /** Deletes a saved card through a layer whose params hold the given additional params. */
    private static Recorder deleteSavedCard(HashMap<String, Object> additionalParams) {
        // A bare activity is enough as host, since the layer is used without any checkout screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The user credential joins the merchant key and the user number with a colon; between
        // tests, only the additional params change.
        PayUPaymentParams params = new PayUPaymentParams.Builder().setAmount("399").setKey("stubMerchant")
                .setTransactionId("T100").setUserCredential("stubMerchant:10000001")
                .setAdditionalParams(additionalParams).build();
        PayUbizApiLayer layer = new PayUbizApiLayer(host, params);
        Recorder recorder = new Recorder();
        // The recorder serves both as the transaction listener connected here and as the delete
        // listener passed below.
        layer.connectListener(host, recorder);
        SavedCardOption card = new SavedCardOption();
        card.setPaymentType(PaymentType.CARD);
        card.setCardToken("token-1");
        layer.deleteSavedOption(card, recorder);
        // Drains the main looper so the hash request, the progress calls and the error all reach
        // the recorder before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void deletingASavedCardIsSignedByTheAppThenReportsTheUnreachableGateway() {
        // An empty map holds no hash, so the layer must ask the app for one.
        Recorder recorder = deleteSavedCard(new HashMap<>());
        assertEquals("delete_user_card", recorder.hashName);
        // The progress dialog is shown while the call runs and hidden once it fails, in that
        // order.
        assertEquals(List.of(true, false), recorder.progress);
        assertEquals("Payment gateway not reachable", recorder.error.getErrorMessage());
        assertFalse(recorder.deleted);
    }

    @Test
    public void aHashInTheAdditionalParamsIsUsedWithoutAskingTheApp() {
        HashMap<String, Object> additional = new HashMap<>();
        // Keyed by the same hash name the layer would ask for, so the layer finds the hash already
        // present.
        additional.put("delete_user_card", "merchant-hash");
        Recorder recorder = deleteSavedCard(additional);
        // The app was never asked; the call still goes out and fails at the gateway.
        assertNull(recorder.hashName);
        assertTrue(recorder.error != null);
    }

    /** The app's side: answers every hash request with a fixed hash, and records what the screen is told. */
    static final class Recorder implements BaseTransactionListener, OnDeleteSavedOptionListener {
        /**
         * Hash name from the last generateHash call; stays null if the layer never asks.
         */
        String hashName;
        /**
         * Every showProgressDialog argument, kept in call order.
         */
        final List<Boolean> progress = new ArrayList<>();
        /**
         * Last error reported; null until onError is called.
         */
        ErrorResponse error;
        boolean deleted;

        @Override
        public void generateHash(HashMap<String, String> map, HashGenerationListener listener) {
            // The layer passes the command being signed under "hashName", and the answer map uses
            // that same name as its key.
            hashName = map.get("hashName");
            HashMap<String, String> hashes = new HashMap<>();
            hashes.put(hashName, "app-hash");
            // Answers synchronously, while the layer's own hash request is still in progress.
            listener.onHashGenerated(hashes);
        }

        @Override public void showProgressDialog(boolean show) { progress.add(show); }
        @Override public void onError(ErrorResponse errorResponse) { error = errorResponse; }
        @Override public void onDeletedSuccessfully() { deleted = true; }
        /**
         * Callbacks the deletion tests do not check are left empty.
         */
        @Override public void loadNextState(PaymentModel paymentModel) {}
        @Override public void onPaymentSuccess(Object response) {}
        @Override public void onPaymentFailure(Object response) {}
        @Override public void onPaymentCancel() {}
        @Override public void setWebViewProperties(WebView webView, Object bank) {}
    }
}
