// Stand-in for the PayU India payment SDK (billing service, no public registry): one payment
// option of the merchant, e.g. a net banking bank.
package com.payu.india.Model;

public class PaymentDetails {
    private String bankCode, bankId, bankName, pgId;
    private boolean bankDown;

    public PaymentDetails() {}

    public PaymentDetails(String bankCode, String bankName, boolean bankDown) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankDown = bankDown;
    }

    public String getBankCode() { return bankCode; }
    public String getBankId() { return bankId; }
    public String getBankName() { return bankName; }
    public String getPgId() { return pgId; }
    public boolean isBankDown() { return bankDown; }
}
