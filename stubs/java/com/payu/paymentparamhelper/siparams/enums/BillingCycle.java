// Stand-in for the PayU India payment SDK (billing service, no public registry): standing-instruction Cycle values.
package com.payu.paymentparamhelper.siparams.enums;

public enum BillingCycle {
    DAILY, ONCE
}
