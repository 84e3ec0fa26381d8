// Stand-in for the PayU India payment SDK (billing service, no public registry): the answer
// to a details request: its status and, when it succeeded, the merchant's net banking options and
// the user's stored cards.
package com.payu.india.Model;

import com.payu.paymentparamhelper.PostData;

import org.json.JSONObject;

import java.util.ArrayList;

public class PayuResponse {
    private PostData responseStatus;
    private ArrayList<PaymentDetails> netBanks;
    private ArrayList<StoredCard> storedCards;
    private JSONObject rawResponse;
    private CardInformation cardInformation;
    private TokenizedCardDetails tokenizedCardDetails;

    public void setResponseStatus(PostData responseStatus) { this.responseStatus = responseStatus; }
    public ArrayList<PaymentDetails> getNetBanks() { return netBanks; }
    public ArrayList<StoredCard> getStoredCards() { return storedCards; }
    public JSONObject getRawResponse() { return rawResponse; }
    public CardInformation getCardInformation() { return cardInformation; }
    public TokenizedCardDetails getTokenizedCardDetails() { return tokenizedCardDetails; }

    public Boolean isStoredCardsAvailable() {
        return storedCards != null && !storedCards.isEmpty();
    }
}
