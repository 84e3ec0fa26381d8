// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// bank account types.
package com.payu.base.models;

public enum PayUBeneficiaryAccountType {
    CURRENT("Current account"), SAVINGS("Savings account");

    private final String typeName;

    PayUBeneficiaryAccountType(String typeName) { this.typeName = typeName; }

    public String getTypeName() { return typeName; }
}
