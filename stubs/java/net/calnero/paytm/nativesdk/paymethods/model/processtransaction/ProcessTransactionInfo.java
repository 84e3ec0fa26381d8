/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): result of a card process-transaction call. */
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction;

public class ProcessTransactionInfo {
}
