// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// a card the gateway stored for the user.
package com.payu.base.models;

public class SavedCardOption extends CardOption {
    private String cardToken = "";
    private String cardAlias = "";

    public String getCardToken() { return cardToken; }
    public void setCardToken(String cardToken) { this.cardToken = cardToken; }

    public String getCardAlias() { return cardAlias; }
    public void setCardAlias(String cardAlias) { this.cardAlias = cardAlias; }
}
