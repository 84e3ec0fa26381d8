/*
 * Carries one customer's subscription and account details as nineteen String fields, with money
 * amounts, dates and box identifiers all kept as text. The accessors use underscore names such as
 * getBox_no and getFinancialaccid, while the fields use camel case, so callers depend on the
 * accessor names and renaming a field does not affect them. Implementing Serializable lets an
 * instance go through Java serialization whole, and since every field is a String, nothing else in
 * the object needs to be serializable.
 */
package com.zenderia.infinity.modals.customer;

import java.io.Serializable;

public class CustomerDetail implements Serializable {

    private String subscribeName;
    private String subscribeId;
    private String monthlyRecharge;
    private String balance;
    private String subscribeStatus;
    private String rtn;
    private String address;
    private String addons;
    private String primary;
    private String boxNo;
    private String boxModel;
    private String nextRechargeDate;
    private String customerId;
    private String email;
    private String city;
    private String minimumRecharge;
    /**
     * Three fields share one declaration; financialAccountId and offerId are reached through
     * getFinancialaccid and getOffer_id, whose names do not match the fields.
     */
    private String card, financialAccountId, offerId;

    public String getAddons() {
        return addons;
    }

    public String getAddress() {
        return address;
    }

    public String getBalance() {
        return balance;
    }

    public String getBox_model() {
        return boxModel;
    }

    public String getBox_no() {
        return boxNo;
    }

    public String getCard() {
        return card;
    }

    public String getCity() {
        return city;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getEmail() {
        return email;
    }

    public String getFinancialaccid() {
        return financialAccountId;
    }

    public String getMinimumRecharge() {
        return minimumRecharge;
    }

    public String getMonthly_recharge() {
        return monthlyRecharge;
    }

    public String getNext_recharge_date() {
        return nextRechargeDate;
    }

    public String getOffer_id() {
        return offerId;
    }

    public String getPrimary() {
        return primary;
    }

    public String getRtn() {
        return rtn;
    }

    public String getSubscribe_id() {
        return subscribeId;
    }

    public String getSubscribe_name() {
        return subscribeName;
    }

    /**
     * This is the only getter that substitutes a value: a null status comes back as the string na.
     * For example, setSubscribe_status(null) followed by this call yields na, while any non-null
     * text is returned unchanged.
     */
    public String getSubscribe_status() {
        return subscribeStatus == null ? "na" : subscribeStatus;
    }

    public void setAddons(String addons) {
        this.addons = addons;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBox_model(String box_model) {
        this.boxModel = box_model;
    }

    public void setBox_no(String box_no) {
        this.boxNo = box_no;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFinancialaccid(String financialaccid) {
        this.financialAccountId = financialaccid;
    }

    public void setMinimumRecharge(String minimumRecharge) {
        this.minimumRecharge = minimumRecharge;
    }

    public void setMonthly_recharge(String monthly_recharge) {
        this.monthlyRecharge = monthly_recharge;
    }

    public void setNext_recharge_date(String next_recharge_date) {
        this.nextRechargeDate = next_recharge_date;
    }

    public void setOffer_id(String offer_id) {
        this.offerId = offer_id;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setRtn(String rtn) {
        this.rtn = rtn;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribeId = subscribe_id;
    }

    public void setSubscribe_name(String subscribe_name) {
        this.subscribeName = subscribe_name;
    }

    /**
     * Stores null as given; the na substitution happens only on read, so the field itself can stay
     * null.
     */
    public void setSubscribe_status(String subscribe_status) {
        this.subscribeStatus = subscribe_status;
    }

    @Override
    public String toString() {
        // Prints the first twelve fields in declaration order and reads subscribeStatus directly,
        // so a null status prints as null here even though the getter reports na. The fields
        // customerId, email, city, minimumRecharge, card, financialAccountId and offerId are not
        // printed.
        return "ClassPojo [subscribe_name = " + subscribeName + ", subscribe_id = " + subscribeId + ", monthly_recharge = " + monthlyRecharge + ", balance = " + balance + ", subscribe_status = " + subscribeStatus + ", rtn = " + rtn + ", address = " + address + ", addons = " + addons + ", primary = " + primary + ", box_no = " + boxNo + ", box_model = " + boxModel + ", next_recharge_date = " + nextRechargeDate + "]";
    }
}
