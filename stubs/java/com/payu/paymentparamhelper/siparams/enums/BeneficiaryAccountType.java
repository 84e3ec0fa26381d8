// Stand-in for the PayU India payment SDK (billing service, no public registry): standing-instruction account types.
package com.payu.paymentparamhelper.siparams.enums;

public enum BeneficiaryAccountType {
    SAVINGS
}
