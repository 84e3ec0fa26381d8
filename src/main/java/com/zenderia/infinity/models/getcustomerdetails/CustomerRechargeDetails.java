/*
 * Holds the recharge summary nested in CustomerDetailLight: current balance, minimum monthly
 * amount and due date, filled by Gson and read through getters only.
 */
package com.zenderia.infinity.models.getcustomerdetails;

import com.google.gson.annotations.SerializedName;

public final class CustomerRechargeDetails {

    @SerializedName("CurrentBalance")
    private Double currentBalance;
    /**
     * Typed Boolean, unlike the Object IsException fields elsewhere, so a JSON object under this
     * key fails parsing and a missing key gives null.
     */
    @SerializedName("IsException")
    private Boolean exceptionFlag;
    @SerializedName("Message")
    private Object message;
    @SerializedName("MinimumMontlyRechargeAmount")
    private String minimumMonthlyRechargeAmount;
    @SerializedName("RechargeDueDate")
    private String rechargeDueDate;

    public final Double getCurrentBalance() {
        return this.currentBalance;
    }

    public final Object getMessage() {
        return this.message;
    }

    public final String getMinimumMontlyRechargeAmount() {
        return this.minimumMonthlyRechargeAmount;
    }

    public final String getRechargeDueDate() {
        return this.rechargeDueDate;
    }

    public final Boolean isException() {
        return this.exceptionFlag;
    }
}
