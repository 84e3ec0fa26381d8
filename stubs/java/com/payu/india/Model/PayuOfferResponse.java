// Stand-in for the PayU India payment SDK (billing service, no public registry): the offers a
// check_offer_details answer carries (members under the names the tree calls them by).
package com.payu.india.Model;

import java.util.ArrayList;

public class PayuOfferResponse {
    private ArrayList<PayuOffer> offers = new ArrayList<>();
    private ArrayList<PayuUserOffer> userOffers = new ArrayList<>();

    /** Offers on the payment option. */
    public ArrayList<PayuOffer> a() { return offers; }
    /** Offers on the user's stored cards. */
    public ArrayList<PayuUserOffer> b() { return userOffers; }
}
