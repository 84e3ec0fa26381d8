// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// a wallet payment.
package com.payu.base.models;

public class WalletOption extends PaymentOption {
    private String phoneNumber = "";

    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
