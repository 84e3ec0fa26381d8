/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): a net banking payment request for one bank code. */
package net.calnero.paytm.nativesdk.dataSource.models;

public class NetBankingRequestModel extends PaymentRequestModel {
    public NetBankingRequestModel(String paymentFlow, String channelCode) {
        super("NET_BANKING");
    }
}
