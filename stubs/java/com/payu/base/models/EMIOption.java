// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// an EMI plan.
package com.payu.base.models;

public class EMIOption extends PaymentOption {
    private String bankShortName = "";
    private double minimumTxnAmount;
    private java.util.ArrayList<String> supportedBins;
    private EmiType emiType;

    public String getBankShortName() { return bankShortName; }
    public void setBankShortName(String bankShortName) { this.bankShortName = bankShortName; }

    public double getMinimumTxnAmount() { return minimumTxnAmount; }
    public void setMinimumTxnAmount(double minimumTxnAmount) { this.minimumTxnAmount = minimumTxnAmount; }

    public java.util.ArrayList<String> getSupportedBins() { return supportedBins; }
    public void setSupportedBins(java.util.ArrayList<String> supportedBins) { this.supportedBins = supportedBins; }

    public EmiType getEmiType() { return emiType; }
    public void setEmiType(EmiType emiType) { this.emiType = emiType; }
}
