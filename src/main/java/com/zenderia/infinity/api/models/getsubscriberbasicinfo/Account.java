/*
 * Maps the account block of a subscriber record that Gson fills from JSON. It holds balances,
 * billed, recharge and payment amounts, and pay-later, processing-fee and NCF figures split into
 * with-tax, tax and without-tax parts, along with a nested CustomerType, ids and flags, and date
 * fields. Each field carries @Expose and a @SerializedName naming its JSON key, and each has a
 * plain getter and setter with no checks, so values are exactly what the JSON or a setter
 * supplied. Amounts are double, ids and flags are long, and dates stay unparsed strings, with any
 * parsing left to callers.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account {

    /**
     * Money fields are double, so sums carry binary rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004, which matters when totals are compared or shown without rounding.
     */
    @Expose
    @SerializedName("AccountBalance")
    private double accountBalance;
    @Expose
    @SerializedName("BilledAmount")
    private double billedAmount;
    @Expose
    @SerializedName("MinimumRechargeAmount")
    private double minimumRechargeAmount;
    @Expose
    @SerializedName("TotalRechargeAmount")
    private double totalRechargeAmount;
    @Expose
    @SerializedName("LastPaymentAmount")
    private double lastPaymentAmount;
    /**
     * MonthlySubscriptionAmount and its without-tax form come from separate keys, and the class
     * never derives one from the other.
     */
    @Expose
    @SerializedName("MonthlySubscriptionAmount")
    private double monthlySubscriptionAmount;
    @Expose
    @SerializedName("MonthlySubscriptionAmountWithoutTax")
    private double monthlySubscriptionAmountWithoutTax;
    /**
     * A nested object under its own key that stays null when the key is absent or null, so callers
     * reaching getCustomerTypeName through it need a null check.
     */
    @Expose
    @SerializedName("CustomerType")
    private CustomerType customerType;
    /**
     * The tax, with-tax and without-tax parts are stored as separate values, and nothing here
     * checks that they agree, so each holds exactly what the JSON sent.
     */
    @Expose
    @SerializedName("PayLaterAmountTax")
    private double payLaterAmountTax;
    /**
     * The explicit 0 matches the default a double already has, so an absent key, a JSON null and a
     * JSON 0 all read as 0.0.
     */
    @Expose
    @SerializedName("PayLaterAmountWithTax")
    private double payLaterAmountWithTax=0;
    @Expose
    @SerializedName("PayLaterAmountWithOutTax")
    private double payLaterAmountWithOutTax;
    /**
     * Dates here and below are plain strings with no parsing or format check, so their format is
     * whatever the JSON sends.
     */
    @Expose
    @SerializedName("PayLaterStartDate")
    private String payLaterStartDate;
    /**
     * PLAvailedDays and the two service charges are Strings, not numbers, and they start as empty
     * strings, so an absent key leaves an empty string rather than null. An explicit JSON null or
     * a null setter argument still makes them null.
     */
    @Expose
    @SerializedName("PLAvailedDays")
    private String PLAvailedDays="";
    @Expose
    @SerializedName("PayLaterServiceChargeWithTax")
    private String payLaterServiceChargeWithTax="";
    @Expose
    @SerializedName("PayLaterServiceChargeWithOutTax")
    private String payLaterServiceChargeWithOutTax="";
    @Expose
    @SerializedName("ProcessingFeeAmountWithTax")
    private double processingFeeAmountWithTax;
    @Expose
    @SerializedName("ProcessingFeeAmountTax")
    private double processingFeeAmountTax;
    @Expose
    @SerializedName("ProcessingFeeAmountWithOutTax")
    private double processingFeeAmountWithOutTax;
    /**
     * The NCF and NCFChild figures each come as with-tax, tax and without-tax values, read
     * independently like the pay-later amounts.
     */
    @Expose
    @SerializedName("NCFWithTax")
    private double nCFWithTax;
    @Expose
    @SerializedName("NCFTax")
    private double nCFTax;
    @Expose
    @SerializedName("NCFWithOutTax")
    private double nCFWithOutTax;
    @Expose
    @SerializedName("NCFChildWithTax")
    private double nCFChildWithTax;
    @Expose
    @SerializedName("NCFChildTax")
    private double nCFChildTax;
    @Expose
    @SerializedName("NCFChildWithOutTax")
    private double nCFChildWithOutTax;
    @Expose
    @SerializedName("PositiveOutStanding")
    private double positiveOutStanding;

    /**
     * SwitchOffDate and NextRechargeDate come back exactly as sent, so comparing them as strings
     * orders them correctly only if every value uses one fixed-width, most-significant-first
     * format.
     */
    @Expose
    @SerializedName("SwitchOffDate")
    private String switchOffDate;
    @Expose
    @SerializedName("NextRechargeDate")
    private String nextRechargeDate;

    /**
     * Ids and flags are long. Gson accepts a JSON number with no fraction, so 7.0 is read as 7,
     * but a value like 7.5 fails the whole parse with a syntax error.
     */
    @Expose
    @SerializedName("PayTermID")
    private long payTermID;
    @Expose
    @SerializedName("LastActiveAndDeactiveDate")
    private String lastActiveAndDeactiveDate;
    @Expose
    @SerializedName("FTAOnDate")
    private String fTAOnDate;
    @Expose
    @SerializedName("ReasonID")
    private long reasonID;
    @Expose
    @SerializedName("GSTIN")
    private String gSTIN;
    @Expose
    @SerializedName("LastFTDatePR")
    private String lastFTDatePR;
    /**
     * A flag stored as a long rather than a boolean, so a JSON true or false here fails to parse
     * and a numeric value is needed.
     */
    @Expose
    @SerializedName("FixedPaytermFlag")
    private long fixedPaytermFlag;
    @Expose
    @SerializedName("FixedPaytermStartDate")
    private String fixedPaytermStartDate;
    @Expose
    @SerializedName("FixedPaytermEndDate")
    private String fixedPaytermEndDate;

    /**
     * RentalScheme is a double, unlike the long ids, so a fractional value such as 1.5 is kept as
     * sent.
     */
    @Expose
    @SerializedName("RentalScheme")
    private double rentalScheme;

    @Expose
    @SerializedName("AcquisitionExpiryDate")
    private String acquisitionExpiryDate;

    @Expose
    @SerializedName("LastPaymentDate")
    private String lastPaymentDate;

    @Expose
    @SerializedName("UnBilledAmount")
    private double UnBilledAmount;

    /**
     * Each getter and setter below reads or assigns one field and does no validation, rounding or
     * copying.
     */
    public double getAccountBalance() {
        return accountBalance;
    }

    public String getAcquisitionExpiryDate() {
        return acquisitionExpiryDate;
    }

    public double getBilledAmount() {
        return billedAmount;
    }

    /**
     * Returns the nested object itself, so changes made through it alter this account's data.
     */
    public CustomerType getCustomerType() {
        return customerType;
    }

    public String getFTAOnDate() {
        return fTAOnDate;
    }

    public String getFixedPaytermEndDate() {
        return fixedPaytermEndDate;
    }

    public long getFixedPaytermFlag() {
        return fixedPaytermFlag;
    }

    public String getFixedPaytermStartDate() {
        return fixedPaytermStartDate;
    }

    public String getGSTIN() {
        return gSTIN;
    }

    public String getLastActiveAndDeactiveDate() {
        return lastActiveAndDeactiveDate;
    }

    public String getLastFTDatePR() {
        return lastFTDatePR;
    }

    public double getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public double getMinimumRechargeAmount() {
        return minimumRechargeAmount;
    }

    public double getMonthlySubscriptionAmount() {
        return monthlySubscriptionAmount;
    }

    public double getMonthlySubscriptionAmountWithoutTax() {
        return monthlySubscriptionAmountWithoutTax;
    }

    public double getNCFChildTax() {
        return nCFChildTax;
    }

    public double getNCFChildWithOutTax() {
        return nCFChildWithOutTax;
    }

    public double getNCFChildWithTax() {
        return nCFChildWithTax;
    }

    public double getNCFTax() {
        return nCFTax;
    }

    public double getNCFWithOutTax() {
        return nCFWithOutTax;
    }

    public double getNCFWithTax() {
        return nCFWithTax;
    }

    public String getNextRechargeDate() {
        return nextRechargeDate;
    }

    public String getPLAvailedDays() {
        return PLAvailedDays;
    }

    public double getPayLaterAmountTax() {
        return payLaterAmountTax;
    }

    public double getPayLaterAmountWithOutTax() {
        return payLaterAmountWithOutTax;
    }

    public double getPayLaterAmountWithTax() {
        return payLaterAmountWithTax;
    }

    public String getPayLaterServiceChargeWithOutTax() {
        return payLaterServiceChargeWithOutTax;
    }

    public String getPayLaterServiceChargeWithTax() {
        return payLaterServiceChargeWithTax;
    }

    public String getPayLaterStartDate() {
        return payLaterStartDate;
    }

    public long getPayTermID() {
        return payTermID;
    }

    public double getPositiveOutStanding() {
        return positiveOutStanding;
    }

    public double getProcessingFeeAmountTax() {
        return processingFeeAmountTax;
    }

    public double getProcessingFeeAmountWithOutTax() {
        return processingFeeAmountWithOutTax;
    }

    public double getProcessingFeeAmountWithTax() {
        return processingFeeAmountWithTax;
    }

    public long getReasonID() {
        return reasonID;
    }

    public double getRentalScheme() {
        return rentalScheme;
    }

    public String getSwitchOffDate() {
        return switchOffDate;
    }

    public double getTotalRechargeAmount() {
        return totalRechargeAmount;
    }

    public double getUnBilledAmount() {
        return UnBilledAmount;
    }

    /**
     * Setters accept any value, including negative amounts or null strings, and the new value is
     * what Gson writes if this object is serialised.
     */
    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAcquisitionExpiryDate(String acquisitionExpiryDate) {
        this.acquisitionExpiryDate = acquisitionExpiryDate;
    }

    public void setBilledAmount(double billedAmount) {
        this.billedAmount = billedAmount;
    }

    public void setCustomerType(CustomerType customerType) {
        this.customerType = customerType;
    }

    public void setFTAOnDate(String fTAOnDate) {
        this.fTAOnDate = fTAOnDate;
    }

    public void setFixedPaytermEndDate(String fixedPaytermEndDate) {
        this.fixedPaytermEndDate = fixedPaytermEndDate;
    }

    public void setFixedPaytermFlag(long fixedPaytermFlag) {
        this.fixedPaytermFlag = fixedPaytermFlag;
    }

    public void setFixedPaytermStartDate(String fixedPaytermStartDate) {
        this.fixedPaytermStartDate = fixedPaytermStartDate;
    }

    public void setGSTIN(String gSTIN) {
        this.gSTIN = gSTIN;
    }

    public void setLastActiveAndDeactiveDate(String lastActiveAndDeactiveDate) {
        this.lastActiveAndDeactiveDate = lastActiveAndDeactiveDate;
    }

    public void setLastFTDatePR(String lastFTDatePR) {
        this.lastFTDatePR = lastFTDatePR;
    }

    public void setLastPaymentAmount(double lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public void setMinimumRechargeAmount(double minimumRechargeAmount) {
        this.minimumRechargeAmount = minimumRechargeAmount;
    }

    public void setMonthlySubscriptionAmount(double monthlySubscriptionAmount) {
        this.monthlySubscriptionAmount = monthlySubscriptionAmount;
    }

    public void setMonthlySubscriptionAmountWithoutTax(double monthlySubscriptionAmountWithoutTax) {
        this.monthlySubscriptionAmountWithoutTax = monthlySubscriptionAmountWithoutTax;
    }

    public void setNCFChildTax(double nCFChildTax) {
        this.nCFChildTax = nCFChildTax;
    }

    public void setNCFChildWithOutTax(double nCFChildWithOutTax) {
        this.nCFChildWithOutTax = nCFChildWithOutTax;
    }

    public void setNCFChildWithTax(double nCFChildWithTax) {
        this.nCFChildWithTax = nCFChildWithTax;
    }

    public void setNCFTax(double nCFTax) {
        this.nCFTax = nCFTax;
    }

    public void setNCFWithOutTax(double nCFWithOutTax) {
        this.nCFWithOutTax = nCFWithOutTax;
    }

    public void setNCFWithTax(double nCFWithTax) {
        this.nCFWithTax = nCFWithTax;
    }

    public void setNextRechargeDate(String nextRechargeDate) {
        this.nextRechargeDate = nextRechargeDate;
    }

    /**
     * Passing null here replaces the empty-string default, so a later length() or isEmpty() call
     * on the result of getPLAvailedDays would throw.
     */
    public void setPLAvailedDays(String PLAvailedDays) {
        this.PLAvailedDays = PLAvailedDays;
    }

    public void setPayLaterAmountTax(double payLaterAmountTax) {
        this.payLaterAmountTax = payLaterAmountTax;
    }

    public void setPayLaterAmountWithOutTax(double payLaterAmountWithOutTax) {
        this.payLaterAmountWithOutTax = payLaterAmountWithOutTax;
    }

    public void setPayLaterAmountWithTax(double payLaterAmountWithTax) {
        this.payLaterAmountWithTax = payLaterAmountWithTax;
    }

    public void setPayLaterServiceChargeWithOutTax(String payLaterServiceChargeWithOutTax) {
        this.payLaterServiceChargeWithOutTax = payLaterServiceChargeWithOutTax;
    }

    public void setPayLaterServiceChargeWithTax(String payLaterServiceChargeWithTax) {
        this.payLaterServiceChargeWithTax = payLaterServiceChargeWithTax;
    }

    public void setPayLaterStartDate(String payLaterStartDate) {
        this.payLaterStartDate = payLaterStartDate;
    }

    public void setPayTermID(long payTermID) {
        this.payTermID = payTermID;
    }
    public void setPositiveOutStanding(double positiveOutStanding) {
        this.positiveOutStanding = positiveOutStanding;
    }

    public void setProcessingFeeAmountTax(double processingFeeAmountTax) {
        this.processingFeeAmountTax = processingFeeAmountTax;
    }

    public void setProcessingFeeAmountWithOutTax(double processingFeeAmountWithOutTax) {
        this.processingFeeAmountWithOutTax = processingFeeAmountWithOutTax;
    }

    public void setProcessingFeeAmountWithTax(double processingFeeAmountWithTax) {
        this.processingFeeAmountWithTax = processingFeeAmountWithTax;
    }

    public void setReasonID(long reasonID) {
        this.reasonID = reasonID;
    }

    public void setRentalScheme(double rentalScheme) {
        this.rentalScheme = rentalScheme;
    }

    public void setSwitchOffDate(String switchOffDate) {
        this.switchOffDate = switchOffDate;
    }

    public void setTotalRechargeAmount(double totalRechargeAmount) {
        this.totalRechargeAmount = totalRechargeAmount;
    }

    /**
     * Writes the capitalised UnBilledAmount field, which Gson maps to the "UnBilledAmount" key.
     */
    public void setUnBilledAmount(double unBilledAmount) {
        this.UnBilledAmount = unBilledAmount;
    }
}
