// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// a card entered by the user.
package com.payu.base.models;

public class CardOption extends PaymentOption {
    private String cardNumber = "";
    private String cvv = "";
    private String expiryMonth = "";
    private String expiryYear = "";
    private String nameOnCard = "";
    private boolean shouldSaveCard;

    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

    public String getCvv() { return cvv; }
    public void setCvv(String cvv) { this.cvv = cvv; }

    public String getExpiryMonth() { return expiryMonth; }
    public void setExpiryMonth(String expiryMonth) { this.expiryMonth = expiryMonth; }

    public String getExpiryYear() { return expiryYear; }
    public void setExpiryYear(String expiryYear) { this.expiryYear = expiryYear; }

    public String getNameOnCard() { return nameOnCard; }
    public void setNameOnCard(String nameOnCard) { this.nameOnCard = nameOnCard; }

    public boolean isShouldSaveCard() { return shouldSaveCard; }
    public boolean getShouldSaveCard() { return shouldSaveCard; }
    public void setShouldSaveCard(boolean shouldSaveCard) { this.shouldSaveCard = shouldSaveCard; }
}
