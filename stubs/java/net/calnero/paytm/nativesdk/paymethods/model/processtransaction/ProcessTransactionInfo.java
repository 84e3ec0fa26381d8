/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): result of a card process-transaction call, as the gateway's JSON body. */
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction;

public class ProcessTransactionInfo {
    private final String body;

    public ProcessTransactionInfo(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
