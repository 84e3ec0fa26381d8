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
import com.payu.base.models.PaymentModel;
import com.payu.base.models.PaymentType;
import com.payu.base.models.SavedCardOption;
import com.payu.checkoutpro.layers.PayUbizApiLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * X2: the PayU API layer. A gateway call is signed first: the layer asks the app for the hash of the
 * call's command unless the merchant's additional params already carry it; the call then goes to the
 * gateway, whose stand-in is not reachable, and the screen's listener gets the error.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkPayUTest {

    /** Deletes a saved card through a layer whose params hold the given additional params. */
    private static Recorder deleteSavedCard(HashMap<String, Object> additionalParams) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayUPaymentParams params = new PayUPaymentParams.Builder().setAmount("399").setKey("stubMerchant")
                .setTransactionId("T100").setUserCredential("stubMerchant:10000001")
                .setAdditionalParams(additionalParams).build();
        PayUbizApiLayer layer = new PayUbizApiLayer(host, params);
        Recorder recorder = new Recorder();
        layer.connectListener(host, recorder);
        SavedCardOption card = new SavedCardOption();
        card.setPaymentType(PaymentType.CARD);
        card.setCardToken("token-1");
        layer.deleteSavedOption(card, recorder);
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void deletingASavedCardIsSignedByTheAppThenReportsTheUnreachableGateway() {
        Recorder recorder = deleteSavedCard(new HashMap<>());
        assertEquals("delete_user_card", recorder.hashName);
        assertEquals(List.of(true, false), recorder.progress);
        assertEquals("Payment gateway not reachable", recorder.error.getErrorMessage());
        assertFalse(recorder.deleted);
    }

    @Test
    public void aHashInTheAdditionalParamsIsUsedWithoutAskingTheApp() {
        HashMap<String, Object> additional = new HashMap<>();
        additional.put("delete_user_card", "merchant-hash");
        Recorder recorder = deleteSavedCard(additional);
        assertNull(recorder.hashName);
        assertTrue(recorder.error != null);
    }

    /** The app's side: answers every hash request with a fixed hash, and records what the screen is told. */
    static final class Recorder implements BaseTransactionListener, OnDeleteSavedOptionListener {
        String hashName;
        final List<Boolean> progress = new ArrayList<>();
        ErrorResponse error;
        boolean deleted;

        @Override
        public void generateHash(HashMap<String, String> map, HashGenerationListener listener) {
            hashName = map.get("hashName");
            HashMap<String, String> hashes = new HashMap<>();
            hashes.put(hashName, "app-hash");
            listener.onHashGenerated(hashes);
        }

        @Override public void showProgressDialog(boolean show) { progress.add(show); }
        @Override public void onError(ErrorResponse errorResponse) { error = errorResponse; }
        @Override public void onDeletedSuccessfully() { deleted = true; }
        @Override public void loadNextState(PaymentModel paymentModel) {}
        @Override public void onPaymentSuccess(Object response) {}
        @Override public void onPaymentFailure(Object response) {}
        @Override public void onPaymentCancel() {}
        @Override public void setWebViewProperties(WebView webView, Object bank) {}
    }
}
