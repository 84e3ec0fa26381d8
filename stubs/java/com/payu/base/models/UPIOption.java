// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// a UPI id payment.
package com.payu.base.models;

public class UPIOption extends PaymentOption {
    private String vpa = "";

    public String getVpa() { return vpa; }
    public void setVpa(String vpa) { this.vpa = vpa; }
}
