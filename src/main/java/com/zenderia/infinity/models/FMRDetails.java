/*
 * Plain holder of pay-later and subscription figures: two amounts and a total as doubles, plus a
 * service charge and a day count as strings. Values are only stored and returned; no method
 * computes one from another.
 */
package com.zenderia.infinity.models;

public final class FMRDetails {

    /**
     * The two String fields start as empty strings rather than null, so reading them before any
     * set gives "". The setters can still store null.
     */
    private String payLaterServiceChargeWithTax = "";
    private double payLaterAmountWithTax;
    private String plAvailedDays = "";
    private double monthlySubscriptionAmount;
    /**
     * Like the other doubles, the total starts at 0.0 and keeps exactly the value passed to
     * setTotal.
     */
    private double total;

    public final double getMonthlySubscriptionAmount() {
        return monthlySubscriptionAmount;
    }

    public final String getPLAvailedDays() {
        return plAvailedDays;
    }

    public final double getPayLaterAmountWithTax() {
        return payLaterAmountWithTax;
    }

    public final String getPayLaterServiceChargeWithTax() {
        return payLaterServiceChargeWithTax;
    }

    public final double getTotal() {
        return total;
    }

    public final void setMonthlySubscriptionAmount(double monthlySubscriptionAmount) {
        this.monthlySubscriptionAmount = monthlySubscriptionAmount;
    }

    public final void setPLAvailedDays(String plAvailedDays) {
        this.plAvailedDays = plAvailedDays;
    }

    public final void setPayLaterAmountWithTax(double payLaterAmountWithTax) {
        this.payLaterAmountWithTax = payLaterAmountWithTax;
    }

    public final void setPayLaterServiceChargeWithTax(String payLaterServiceChargeWithTax) {
        this.payLaterServiceChargeWithTax = payLaterServiceChargeWithTax;
    }

    public final void setTotal(double total) {
        this.total = total;
    }
}
