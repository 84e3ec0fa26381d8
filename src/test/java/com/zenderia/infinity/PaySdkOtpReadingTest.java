/*
 * Opens OTPReadingActivity with an intent shaped like the one the card payment screen sends: a
 * RequestPayload whose transaction carries a merchant-initiated flag, a token, and an OTP length
 * of 6. RECEIVE_SMS is granted before each test. The tests then tap authorize with OTPs of
 * different lengths, post a FatalErrorEvent on the default EventBus, or press back, and read the
 * finishing state, result code and error extras.
 */
package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.belbevel.android.payment.OTPReadingActivity;
import com.belbevel.android.payment.event.FatalErrorEvent;
import com.belbevel.android.payment.model.request.RequestPayload;
import com.belbevel.android.payment.model.response.ErrorObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

/**
 * The card SDK's OTP screen, opened with the intent its payment screen sends (request, token, OTP length):
 * an OTP of the wrong length is refused on the field; a right one goes to the gateway, which is not rebuilt,
 * so the screen ends unpaid with the error; back cancels a merchant-initiated payment, else asks for another mode.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkOtpReadingTest {
    /**
     * Runs before every test, so each screen starts with the SMS permission already granted.
     */
    @Before
    public void grantSms() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    /**
     * Builds the intent and runs the activity through setup; merchantInitiated is passed exactly
     * as given, so "y" and "N" exercise the two back paths.
     */
    private OTPReadingActivity open(String merchantInitiated) {
        RequestPayload request = new RequestPayload();
        request.getTransaction().setMerchantInitiated(merchantInitiated);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OTPReadingActivity.class)
                .putExtra("requestPayloadData", request).putExtra("token", "TXN-TOKEN").putExtra("otp_length", 6);
        return Robolectric.buildActivity(OTPReadingActivity.class, intent).setup().get();
    }

    @Test
    public void wrongLengthIsRefusedAndTheSubmittedOtpEndsUnpaid() {
        OTPReadingActivity activity = open("N");
        EditText otp = activity.findViewById(R.id.belbevel_otp_et_otp);
        // Five digits against the required six: the field shows the error and the screen stays
        // open.
        otp.setText("12345");
        activity.findViewById(R.id.belbevel_otp_btn_authorize).performClick();
        assertEquals("Enter a valid OTP", String.valueOf(otp.getError()));
        assertFalse(activity.isFinishing());

        // Six digits pass the length check and the OTP is submitted; the gateway call fails, so
        // the screen finishes with result code -2 and error 101.
        otp.setText("123456");
        activity.findViewById(R.id.belbevel_otp_btn_authorize).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(-2, shadowOf(activity).getResultCode());
        assertEquals("101", shadowOf(activity).getResultIntent().getStringExtra("error_code"));
        assertEquals("Payment gateway not reachable",
                shadowOf(activity).getResultIntent().getStringExtra("error_description"));
    }

    @Test
    public void aFatalGatewayErrorEndsTheScreenWithTheError() {
        OTPReadingActivity activity = open("N");
        // The post reaches the open screen through the default bus. The gateway's code "500" is
        // not passed on; the result carries ERROR_BELBEVEL_100 with the event's description.
        EventBus.getDefault().post(new FatalErrorEvent(new ErrorObject("500", "Session expired")));
        assertTrue(activity.isFinishing());
        assertEquals(-2, shadowOf(activity).getResultCode());
        assertEquals("ERROR_BELBEVEL_100", shadowOf(activity).getResultIntent().getStringExtra("error_code"));
        assertEquals("Session expired", shadowOf(activity).getResultIntent().getStringExtra("error_description"));
    }

    @Test
    public void backCancelsAMerchantInitiatedPaymentElseAsksForAnotherMode() {
        // A lowercase "y" counts as merchant-initiated: back ends the screen with result code 0,
        // which is RESULT_CANCELED.
        OTPReadingActivity merchant = open("y");
        merchant.onBackPressed();
        assertEquals(0, shadowOf(merchant).getResultCode());

        OTPReadingActivity user = open("N");
        user.onBackPressed();
        // Any other flag, here "N", takes the other path and gives result code -3.
        assertEquals(-3, shadowOf(user).getResultCode());
    }
}
