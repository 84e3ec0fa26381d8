// Stand-in for the PayU India payment SDK (billing service, no public registry): standing-instruction
// details attached to a payment.
package com.payu.paymentparamhelper.siparams;

public class SIParams {
}
