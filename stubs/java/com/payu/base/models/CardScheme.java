// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// card schemes, each with the value the gateway names it by.
package com.payu.base.models;

public enum CardScheme {
    VISA, MAST, MAES, MAESTRO, AMEX, DINR, DINERS, RUPAY, JCB, SMAE, UNKNOWN;

    private String value = name();

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
