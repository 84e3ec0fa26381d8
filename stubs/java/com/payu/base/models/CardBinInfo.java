// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// what the gateway knows of a card number's first digits.
package com.payu.base.models;

public class CardBinInfo {
    private String binNumber;
    private CardType cardType;
    private CardScheme cardScheme;
    private String cardCategory;
    private boolean isDomestic = true;
    private boolean isBankDown;
    private boolean isSiSupported;
    private Double additionalCharge;
    private Double gst;

    public String getBinNumber() { return binNumber; }
    public void setBinNumber(String binNumber) { this.binNumber = binNumber; }

    public CardType getCardType() { return cardType; }
    public void setCardType(CardType cardType) { this.cardType = cardType; }

    public CardScheme getCardScheme() { return cardScheme; }
    public void setCardScheme(CardScheme cardScheme) { this.cardScheme = cardScheme; }

    public String getCardCategory() { return cardCategory; }
    public void setCardCategory(String cardCategory) { this.cardCategory = cardCategory; }

    public boolean isDomestic() { return isDomestic; }
    public void setDomestic(boolean isDomestic) { this.isDomestic = isDomestic; }

    public boolean isBankDown() { return isBankDown; }
    public void setBankDown(boolean isBankDown) { this.isBankDown = isBankDown; }

    public boolean isSiSupported() { return isSiSupported; }
    public void setSiSupported(boolean isSiSupported) { this.isSiSupported = isSiSupported; }

    public Double getAdditionalCharge() { return additionalCharge; }
    public void setAdditionalCharge(Double additionalCharge) { this.additionalCharge = additionalCharge; }

    public Double getGst() { return gst; }
    public void setGst(Double gst) { this.gst = gst; }
}
