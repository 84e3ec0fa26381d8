// Stand-in for the PayU India payment SDK (billing service, no public registry): what the
// gateway tells about a card BIN (issuing bank, card network, credit/debit category, domestic).
package com.payu.india.Model;

public class CardInformation {
    private String issuingBank, cardType, cardCategory;
    private Boolean isDomestic;

    public String getIssuingBank() { return issuingBank; }
    public String getCardType() { return cardType; }
    public String getCardCategory() { return cardCategory; }
    public Boolean getIsDomestic() { return isDomestic; }
}
