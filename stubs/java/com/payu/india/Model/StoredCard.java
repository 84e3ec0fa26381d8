// Stand-in for the PayU India payment SDK (billing service, no public registry): one card the
// user saved with the gateway.
package com.payu.india.Model;

public class StoredCard {
    private String cardBin, cardBrand, cardMode, cardName, cardPar, cardToken, cardType;
    private String expiryMonth, expiryYear, issuingBank, maskedCardNumber, nameOnCard;
    private String isDomestic;
    private boolean isExpired;

    public StoredCard() {}

    /** One card as the gateway's records hold it. */
    public StoredCard(org.json.JSONObject card) {
        cardBin = card.optString("cardBin");
        cardBrand = card.optString("cardBrand");
        cardMode = card.optString("cardMode");
        cardName = card.optString("cardName");
        cardToken = card.optString("cardToken");
        expiryMonth = card.optString("expiryMonth");
        expiryYear = card.optString("expiryYear");
        issuingBank = card.optString("issuingBank");
        maskedCardNumber = card.optString("maskedCardNumber");
        nameOnCard = card.optString("nameOnCard");
        isDomestic = card.optString("isDomestic");
    }

    public String getCardBin() { return cardBin; }
    public String getCardBrand() { return cardBrand; }
    public String getCardMode() { return cardMode; }
    public String getCardName() { return cardName; }
    public String getCardPar() { return cardPar; }
    public String getCardToken() { return cardToken; }
    public String getCardType() { return cardType; }
    public String getExpiryMonth() { return expiryMonth; }
    public String getExpiryYear() { return expiryYear; }
    public String getIsDomestic() { return isDomestic; }
    public boolean isExpired() { return isExpired; }
    public String getIssuingBank() { return issuingBank; }
    public String getMaskedCardNumber() { return maskedCardNumber; }
    public String getNameOnCard() { return nameOnCard; }
}
