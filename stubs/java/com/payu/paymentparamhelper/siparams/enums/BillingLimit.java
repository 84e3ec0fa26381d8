// Stand-in for the PayU India payment SDK (billing service, no public registry): standing-instruction Limit values.
package com.payu.paymentparamhelper.siparams.enums;

public enum BillingLimit {
    ON, BEFORE, AFTER
}
