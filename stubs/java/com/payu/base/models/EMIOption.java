// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// an EMI plan.
package com.payu.base.models;

public class EMIOption extends PaymentOption {
    private String bankShortName = "";
    private double minimumTxnAmount;
    private java.util.ArrayList<String> supportedBins;
    private EmiType emiType;
    private String cardNumber = "";
    private String expiryMonth = "";
    private String expiryYear = "";
    private String cvv = "";
    private boolean shouldSaveCard;

    public String getBankShortName() { return bankShortName; }
    public void setBankShortName(String bankShortName) { this.bankShortName = bankShortName; }

    public double getMinimumTxnAmount() { return minimumTxnAmount; }
    public void setMinimumTxnAmount(double minimumTxnAmount) { this.minimumTxnAmount = minimumTxnAmount; }

    public java.util.ArrayList<String> getSupportedBins() { return supportedBins; }
    public void setSupportedBins(java.util.ArrayList<String> supportedBins) { this.supportedBins = supportedBins; }

    public EmiType getEmiType() { return emiType; }
    public void setEmiType(EmiType emiType) { this.emiType = emiType; }

    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

    public String getExpiryMonth() { return expiryMonth; }
    public void setExpiryMonth(String expiryMonth) { this.expiryMonth = expiryMonth; }

    public String getExpiryYear() { return expiryYear; }
    public void setExpiryYear(String expiryYear) { this.expiryYear = expiryYear; }

    public String getCvv() { return cvv; }
    public void setCvv(String cvv) { this.cvv = cvv; }

    public boolean getShouldSaveCard() { return shouldSaveCard; }
    public void setShouldSaveCard(boolean shouldSaveCard) { this.shouldSaveCard = shouldSaveCard; }
}
