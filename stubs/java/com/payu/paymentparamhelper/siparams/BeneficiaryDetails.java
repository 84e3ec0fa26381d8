// Stand-in for the PayU India payment SDK (billing service, no public registry): the account a
// standing instruction debits. Members as the app calls them (obfuscated names); nothing reads them.
package com.payu.paymentparamhelper.siparams;

import com.payu.paymentparamhelper.siparams.enums.BeneficiaryAccountType;

public class BeneficiaryDetails {
    public void i(String name) {
    }

    public void f(String accountNumber) {
    }

    public void g(BeneficiaryAccountType type) {
    }
}
