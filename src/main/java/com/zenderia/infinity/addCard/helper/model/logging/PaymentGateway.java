/*
 * Payment gateways; PaymentHelper sends their name() strings in requests.
 */
package com.zenderia.infinity.addCard.helper.model.logging;

public enum PaymentGateway {
    PAYU,
    PAYTM,
    HDFC,
    ICICI,
    CASHFREE,
    DORTARIX
}
