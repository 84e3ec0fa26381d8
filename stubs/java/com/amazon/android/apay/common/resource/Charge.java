// Stand-in for the Amazon Pay SDK's common API (no registry serves it): the charge operation that
// the tree's AmazonPayCharge implements.
package com.amazon.android.apay.common.resource;

import android.app.Activity;
import android.content.Intent;

import com.amazon.android.apay.common.exception.APayException;
import com.amazon.android.apay.common.model.AmazonPaymentRequest;

public interface Charge {
    Intent getChargeIntent(AmazonPaymentRequest amazonPaymentRequest, Activity activity) throws APayException;
}
