// Stand-in for the PayU CheckoutPro SDK's base models (billing service, no public registry):
// the step a payment flow waits in.
package com.payu.base.models;

public enum PaymentState { MCP, NBFORM, PHONE, UPI, VPA }
