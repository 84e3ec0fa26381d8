// Stand-in for the PayU India payment SDK (billing service, no public registry): one payment
// option of the merchant, e.g. a net banking bank.
package com.payu.india.Model;

public class PaymentDetails {
    private String bankCode, bankId, bankName, pgId;
    private boolean bankDown;

    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
    public String getBankId() { return bankId; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getPgId() { return pgId; }
    public void setPgId(String pgId) { this.pgId = pgId; }
    public boolean isBankDown() { return bankDown; }
    public void setBankDown(boolean bankDown) { this.bankDown = bankDown; }
}
