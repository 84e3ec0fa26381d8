// Stand-in for the PayU India payment SDK (billing service, no public registry): the card numbers a
// bank's EMI plans take (members under the names the tree calls them by).
package com.payu.india.Model;

import java.util.ArrayList;

public class EligibleEmiBins {
    private String bankShortName;
    private ArrayList<String> cardBins = new ArrayList<>();
    private double minAmount;

    public EligibleEmiBins() {}

    public EligibleEmiBins(String bankShortName, ArrayList<String> cardBins, double minAmount) {
        this.bankShortName = bankShortName;
        this.cardBins = cardBins;
        this.minAmount = minAmount;
    }

    public String a() { return bankShortName; }
    /** Card number prefixes. */
    public ArrayList<String> b() { return cardBins; }
    /** Smallest amount the plans take. */
    public double c() { return minAmount; }
}
