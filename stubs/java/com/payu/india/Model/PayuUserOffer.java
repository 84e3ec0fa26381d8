// Stand-in for the PayU India payment SDK (billing service, no public registry): the offers on one
// stored card (members under the names the tree calls them by).
package com.payu.india.Model;

import java.util.ArrayList;

public class PayuUserOffer {
    private ArrayList<PayuOffer> offers = new ArrayList<>();
    private String cardToken;

    /** Offers on the card. */
    public ArrayList<PayuOffer> a() { return offers; }
    /** Token of the card. */
    public String c() { return cardToken; }
}
