// Stand-in for the PayU India payment SDK (billing service, no public registry): standing-instruction Rule values.
package com.payu.paymentparamhelper.siparams.enums;

public enum BillingRule {
    MAX, EXACT
}
