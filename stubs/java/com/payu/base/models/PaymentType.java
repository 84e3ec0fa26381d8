// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// the kinds of payment option.
package com.payu.base.models;

public enum PaymentType { CARD, NB, WALLET, UPI, UPI_INTENT, EMI, NEFTRTGS, L1_OPTION }
