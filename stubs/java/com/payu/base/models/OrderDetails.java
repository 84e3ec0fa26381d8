// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// one line of the order summary.
package com.payu.base.models;

public class OrderDetails {
    private String key;
    private String value;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
