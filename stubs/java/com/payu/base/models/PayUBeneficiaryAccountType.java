// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// bank account types.
package com.payu.base.models;

public enum PayUBeneficiaryAccountType { CURRENT, SAVINGS }
