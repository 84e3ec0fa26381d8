/*
 * Closed set of payment-mode values, with ALL beside the five specific modes.
 */
package com.zenderia.infinity.api;

public enum PaymentMode {
    CCDC,
    NETBANKING,
    WALLET,
    UPI,
    POSTPAID,
    ALL
}
