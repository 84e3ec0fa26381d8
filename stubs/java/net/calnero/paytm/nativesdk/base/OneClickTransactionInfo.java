// Stand-in for OneClickTransactionInfo of the Paytm native SDK (renamed vendor package; no registry
// serves it): the type of DirectPaymentBL's one-click field, which nothing sets. No members are called.
package net.calnero.paytm.nativesdk.base;

public class OneClickTransactionInfo {
}
