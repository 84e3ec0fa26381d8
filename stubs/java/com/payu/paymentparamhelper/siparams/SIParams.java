// Stand-in for the PayU India payment SDK (billing service, no public registry): standing-instruction
// details attached to a payment. Members as the app calls them (obfuscated names); nothing reads them.
package com.payu.paymentparamhelper.siparams;

public class SIParams {
    public void k(boolean freeTrial) {
    }

    public void h(BeneficiaryDetails beneficiaryDetails) {
    }

    public void l(SIParamsDetails details) {
    }
}
