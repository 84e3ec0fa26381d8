// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// card types.
package com.payu.base.models;

public enum CardType { CC, DC, AMEX, DINERS_CLUB, DISCOVER, JCB, MAESTRO, MASTER_CARD, NO_TYPE, RU_PAY, VISA_CARD;

    public String getTypeName() { return name(); }
}
