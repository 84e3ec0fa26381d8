// Stand-in for the PayU India payment SDK (billing service, no public registry): one offer
// (members under the names the tree calls them by).
package com.payu.india.Model;

public class PayuOffer {
    private String title, offerKey;

    /** Title. */
    public String a() { return title; }
    /** Offer key. */
    public String c() { return offerKey; }
}
