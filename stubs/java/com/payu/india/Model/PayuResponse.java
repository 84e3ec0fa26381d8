// Stand-in for the PayU India payment SDK (billing service, no public registry): the answer
// to a details request: its status and, when it succeeded, the merchant's cards, net banking and
// wallet options and the user's stored cards.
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
    public void setRawResponse(JSONObject rawResponse) { this.rawResponse = rawResponse; }
    public void setNetBanks(ArrayList<PaymentDetails> netBanks) { this.netBanks = netBanks; }
    public void setStoredCards(ArrayList<StoredCard> storedCards) { this.storedCards = storedCards; }
    public void setCreditCards(ArrayList<PaymentDetails> creditCards) { this.creditCards = creditCards; }
    public void setDebitCards(ArrayList<PaymentDetails> debitCards) { this.debitCards = debitCards; }
    public void setWallets(ArrayList<PaymentDetails> wallets) { this.wallets = wallets; }
    public void setEligibleEmiBins(ArrayList<EligibleEmiBins> eligibleEmiBins) { this.eligibleEmiBins = eligibleEmiBins; }
    /** The wallets offered. */
    public ArrayList<PaymentDetails> getWallet() { return wallets; }
    public ArrayList<PaymentDetails> getNetBanks() { return netBanks; }
    public ArrayList<StoredCard> getStoredCards() { return storedCards; }
    public JSONObject getRawResponse() { return rawResponse; }
    public CardInformation getCardInformation() { return cardInformation; }
    public TokenizedCardDetails getTokenizedCardDetails() { return tokenizedCardDetails; }

    public Boolean isStoredCardsAvailable() {
        return storedCards != null && !storedCards.isEmpty();
    }

    // Members under the names the tree's API layer calls them by (the SDK's own names are not known).
    private PayuOfferResponse offerResponse;
    private IFSCCodeDetails ifscCodeDetails;
    private ArrayList<EligibleEmiBins> eligibleEmiBins;
    private ArrayList<PaymentDetails> creditCards, debitCards, siCards, siNetBanks, wallets;
    private String lookupResult;

    /** Status of the answer. */
    public PostData s() { return responseStatus; }
    /** Offers found for the request, or null. */
    public PayuOfferResponse q() { return offerResponse; }
    /** Result of a card lookup (MCP), or null. */
    public String n() { return lookupResult; }
    /** The whole answer as sent. */
    public JSONObject h() { return rawResponse; }
    public boolean M() { return ifscCodeDetails != null; }
    public IFSCCodeDetails l() { return ifscCodeDetails; }
    public boolean I() { return eligibleEmiBins != null && !eligibleEmiBins.isEmpty(); }
    public ArrayList<EligibleEmiBins> i() { return eligibleEmiBins; }
    /** Stored cards present. */
    public boolean S() { return storedCards != null && !storedCards.isEmpty(); }
    /** Credit cards offered, and the list. */
    public boolean D() { return creditCards != null && !creditCards.isEmpty(); }
    public ArrayList<PaymentDetails> e() { return creditCards; }
    /** Debit cards offered, and the list. */
    public boolean G() { return debitCards != null && !debitCards.isEmpty(); }
    public ArrayList<PaymentDetails> g() { return debitCards; }
    /** Cards offered for standing instructions (credit, debit), and the list. */
    public boolean E() { return siCards != null && !siCards.isEmpty(); }
    public boolean H() { return siCards != null && !siCards.isEmpty(); }
    public ArrayList<PaymentDetails> u() { return siCards; }
    /** Net banking offered, and the banks. */
    public boolean P() { return netBanks != null && !netBanks.isEmpty(); }
    public ArrayList<PaymentDetails> o() { return netBanks; }
    /** Net banking offered for standing instructions, and the banks. */
    public boolean O() { return siNetBanks != null && !siNetBanks.isEmpty(); }
    public ArrayList<PaymentDetails> t() { return siNetBanks; }
}
