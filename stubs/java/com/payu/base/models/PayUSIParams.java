// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// the standing-instruction (recurring payment) terms of a payment.
package com.payu.base.models;

public class PayUSIParams {
    private String billingAmount;
    private PayUBillingCycle billingCycle;
    private String paymentStartDate;
    private String paymentEndDate;
    private boolean isFreeTrial;
    private int billingInterval;
    private String ccCardType;
    private String ccCategory;
    private PayUBeneficiaryDetail beneficiaryDetail;

    public String getBillingAmount() { return billingAmount; }
    public void setBillingAmount(String billingAmount) { this.billingAmount = billingAmount; }
    public PayUBillingCycle getBillingCycle() { return billingCycle; }
    public void setBillingCycle(PayUBillingCycle billingCycle) { this.billingCycle = billingCycle; }
    public String getPaymentStartDate() { return paymentStartDate; }
    public void setPaymentStartDate(String paymentStartDate) { this.paymentStartDate = paymentStartDate; }
    public String getPaymentEndDate() { return paymentEndDate; }
    public void setPaymentEndDate(String paymentEndDate) { this.paymentEndDate = paymentEndDate; }
    public boolean isFreeTrial() { return isFreeTrial; }
    public void setFreeTrial(boolean freeTrial) { this.isFreeTrial = freeTrial; }
    public int getBillingInterval() { return billingInterval; }
    public void setBillingInterval(int billingInterval) { this.billingInterval = billingInterval; }
    public void setCcCardType(String ccCardType) { this.ccCardType = ccCardType; }
    public void setCcCategory(String ccCategory) { this.ccCategory = ccCategory; }
    public PayUBeneficiaryDetail getBeneficiaryDetail() { return beneficiaryDetail; }
    public void setBeneficiaryDetail(PayUBeneficiaryDetail beneficiaryDetail) { this.beneficiaryDetail = beneficiaryDetail; }
}
