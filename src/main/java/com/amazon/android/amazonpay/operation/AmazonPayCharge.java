/*
 * Turns a payment request into an Intent for opening the payment screen. The static entry point
 * forwards to one shared ChargeImpl, which accepts only UPI requests and passes them to
 * PaymentManager.
 */
package com.amazon.android.amazonpay.operation;

import android.app.Activity;
import android.content.Intent;

import com.amazon.android.apay.common.exception.APayException;
import com.amazon.android.apay.common.model.AmazonPaymentRequest;
import com.amazon.android.apay.common.model.constant.PaymentInstrumentType;
import com.amazon.android.apay.common.resource.Charge;
import com.amazon.android.apay.upi.manager.PaymentManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides operation apis for performing actions on various resources.
 *
 */
public final class AmazonPayCharge {
    /**
     * One shared stateless instance serves every call to getChargeIntentStatic.
     */
    public static final ChargeImpl charge = new ChargeImpl();

    /**
     * Gets charge intent
     *
     * @return the intent
     * @throws APayException the apay exception
     */
    public static Intent getChargeIntentStatic(AmazonPaymentRequest amazonPaymentRequest, Activity activity)
            throws APayException {
        return charge.getChargeIntent(amazonPaymentRequest, activity);
    }

    public static final class ChargeImpl implements Charge {

        @Override
        public Intent getChargeIntent(AmazonPaymentRequest amazonPaymentRequest, Activity activity)
                throws APayException {
            // Compares the request's instrument value with the UPI type. Any other instrument
            // fails with an unchecked exception before a PaymentManager is created or anything is
            // logged.
            if (!Intrinsics.areEqual(amazonPaymentRequest.getPaymentInstrumentType().getValue(),
                    PaymentInstrumentType.UPI.getType())) {
                throw new UnsupportedOperationException("Payment instrument is not supported: "
                        + amazonPaymentRequest.getPaymentInstrumentType());
            }
            // A new PaymentManager is made per call; it validates the activity and payment URL
            // before building the Intent.
            return new PaymentManager().getAmazonPayIntent(amazonPaymentRequest, activity);
        }
    }
}
