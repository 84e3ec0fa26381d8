/* Stand-in for the Paytm native SDK (renamed vendor package; billing service, no registry serves it): a payment request for a card typed in by the user. */
package net.calnero.paytm.nativesdk.dataSource.models;

public class CardRequestModel extends PaymentRequestModel {
    public CardRequestModel(String paymentMode, String paymentFlow, String cardNumber, String cardId, String cvv,
                            String expiryDate, String bankCode, String channelCode, String authMode,
                            String emiPlanId, boolean shouldSaveCard, boolean isEligibleForCoFT,
                            boolean isUserConsentGiven, boolean isCardPTCInfoRequired) {
        super(paymentMode);
    }
}
