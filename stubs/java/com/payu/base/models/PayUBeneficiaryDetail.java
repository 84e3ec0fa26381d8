// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry): the bank
// account a standing instruction is drawn on.
package com.payu.base.models;

public class PayUBeneficiaryDetail {
    private String beneficiaryName;
    private String beneficiaryAccountNumber;
    private String beneficiaryIfsc;
    private PayUBeneficiaryAccountType beneficiaryAccountType;

    public static class Builder {
        private final PayUBeneficiaryDetail detail = new PayUBeneficiaryDetail();

        public Builder setBeneficiaryName(String name) { detail.beneficiaryName = name; return this; }
        public Builder setBeneficiaryAccountNumber(String number) { detail.beneficiaryAccountNumber = number; return this; }
        public Builder setBeneficiaryIfsc(String ifsc) { detail.beneficiaryIfsc = ifsc; return this; }
        public Builder setBeneficiaryAccountType(PayUBeneficiaryAccountType type) { detail.beneficiaryAccountType = type; return this; }
        public PayUBeneficiaryDetail build() { return detail; }
    }
}
