// Stand-in for the PayU CustomBrowser SDK's UPI id check (billing service, no public registry): the
// gateway is not asked; no id is ever confirmed.
package com.payu.custombrowser.wrapper;

public class VpaVerifier {
    public boolean verifyVpa(String vpa) {
        return false;
    }
}
