/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): a payment request for a saved (tokenised) card. */
package net.calnero.paytm.nativesdk.dataSource.models;

public class TokenizedCardRequestModel extends PaymentRequestModel {
    public TokenizedCardRequestModel(String paymentMode, String paymentFlow, String tokenNumber, String tokenExpiry,
                                     String cryptogram, String lastFourDigits, String panUniqueReference,
                                     String authMode, String cvv, String emiPlanId, String bankCode, String cardBrand) {
        super(paymentMode);
    }
}
