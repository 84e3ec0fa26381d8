// Stand-in for the PayU India payment SDK (billing service, no public registry): billing terms of a
// standing instruction. Members as the app calls them (obfuscated names); nothing reads them.
package com.payu.paymentparamhelper.siparams;

import com.payu.paymentparamhelper.siparams.enums.BillingCycle;
import com.payu.paymentparamhelper.siparams.enums.BillingLimit;
import com.payu.paymentparamhelper.siparams.enums.BillingRule;

public class SIParamsDetails {
    public void o(BillingLimit limit) {
    }

    public void p(BillingRule rule) {
    }

    public void k(String amount) {
    }

    public void l(String currency) {
    }

    public void m(BillingCycle cycle) {
    }

    public void n(int interval) {
    }

    public void r(String startDate) {
    }

    public void q(String endDate) {
    }

    public void s(String remarks) {
    }
}
