// Stand-in for the PayU India payment SDK (billing service, no public registry): the network
// token details of a stored card (card PAR, cryptogram, network token).
package com.payu.india.Model;

public class TokenizedCardDetails {
    private String cardPar, cryptogram, networkToken;

    public String getCardPar() { return cardPar; }
    public String getCryptogram() { return cryptogram; }
    public String getNetworkToken() { return networkToken; }
}
