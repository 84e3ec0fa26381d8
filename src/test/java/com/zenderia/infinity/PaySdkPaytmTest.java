/*
 * Builds a PaytmSDK the way the net-banking screen does and checks three things in turn. First,
 * the values given to PaytmSDK.Builder are read back from the MerchantHelper that
 * DependencyProvider returns. Second, APIReqtGenerator's bank-list JSON takes the mid from that
 * store. Third, startTransaction reports a failed payment to the app's listener. The store is read
 * only after build, so the assertions see the values the Builder was given, and the listener is
 * checked only after the main looper has run.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import net.calnero.paytm.nativesdk.DirectPaymentBL;
import net.calnero.paytm.nativesdk.PaytmSDK;
import net.calnero.paytm.nativesdk.app.PaytmSDKCallbackListener;
import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.base.MerchantHelper;
import net.calnero.paytm.nativesdk.common.Requester.APIReqtGenerator;
import net.calnero.paytm.nativesdk.dataSource.models.NetBankingRequestModel;
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order the net-banking screen builds for the Paytm SDK (as NetBankingActivity does) reaches the
 * SDK's own merchant store, which its request builders read; the payment itself ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkPaytmTest {
    /**
     * Records every TransactionInfo passed to onTransactionResponse so the test can count and
     * inspect them afterwards; the other callbacks do nothing, so a network or generic error would
     * show up only as an empty list.
     */
    static class Listener implements PaytmSDKCallbackListener {
        final List<TransactionInfo> responses = new ArrayList<>();

        @Override
        public void onTransactionResponse(TransactionInfo transactionInfo) {
            responses.add(transactionInfo);
        }

        @Override
        public void networkError() {
        }

        @Override
        public void onBackPressedCancelTransaction() {
        }

        @Override
        public void onGenericError(int errorCode, String errorMessage) {
        }
    }

    @Test
    public void orderReachesTheSdkStoreAndTheBankRequestAndThePaymentEndsUnpaid() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PaytmSDK.init(context);
        Listener listener = new Listener();
        // The amount goes in as the double 10.50, and the store is expected to hand it back as the
        // string "10.50" with both decimals kept.
        PaytmSDK.Builder builder = new PaytmSDK.Builder(context, "MID-1", "ORD-7", "TXN-TOKEN", 10.50, listener);
        builder.setMerchantCallbackUrl("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=ORD-7");
        PaytmSDK sdk = builder.build();

        MerchantHelper merchant = DependencyProvider.getMerchantHelper();
        assertEquals("MID-1", merchant.getMid());
        assertEquals("ORD-7", merchant.getOrderId());
        assertEquals("TXN-TOKEN", merchant.getToken());
        assertEquals("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=ORD-7", merchant.getCallBackUrl());
        assertEquals("10.50", merchant.getAmount());
        // The card-process listener is not set by this flow.
        assertTrue(merchant.getIsPTCCallbackUrlNull());
        // A session id exists once build has run, even though no payment has started yet.
        assertNotNull(DirectPaymentBL.getInstance().getSessionId());

        // The bank-list request: by merchant token it names the merchant; by transaction token it does not.
        JSONObject byToken = new JSONObject(APIReqtGenerator.createJsonForNBAPI("TXN_TOKEN", false, "TXN-TOKEN"));
        // With encryption off, the body carries the mid taken from the store, and the head repeats
        // the token type passed as the first argument.
        assertEquals("MID-1", byToken.getJSONObject("body").getString("mid"));
        assertEquals("TXN_TOKEN", byToken.getJSONObject("head").getString("tokenType"));
        // Same token type and token, but with the second argument true: the body then has no mid,
        // and the head carries the transaction token passed as the third argument.
        JSONObject encrypted = new JSONObject(APIReqtGenerator.createJsonForNBAPI("TXN_TOKEN", true, "TXN-TOKEN"));
        assertFalse(encrypted.getJSONObject("body").has("mid"));
        assertEquals("TXN-TOKEN", encrypted.getJSONObject("head").getString("txnToken"));

        // The payment goes to the provider, which is not rebuilt: it ends unpaid through the app's listener.
        sdk.startTransaction(context, new NetBankingRequestModel("NONE", "SBI"));
        // Runs every task queued on the main looper so that a response delivered there reaches the
        // listener before the count is checked; without it the list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one response arrives, and its result status marks the payment as failed.
        assertEquals(1, listener.responses.size());
        assertEquals("TXN_FAILURE", listener.responses.get(0).getResultInfo().getResultStatus());
    }
}
