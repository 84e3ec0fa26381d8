/*
 * Maps the recharge block nested in CustomerLoginOtpResult: current balance, minimum monthly
 * recharge amount, due date, an exception flag and a message. These values are readable only
 * through getters.
 */
package com.zenderia.infinity.models.otpinfo;

import com.google.gson.annotations.SerializedName;

public final class CustomerRechargeDetails {
    @SerializedName("CurrentBalance")
    private Double currentBalance;
    @SerializedName("IsException")
    private Boolean isException;
    @SerializedName("Message")
    private Object message;
    /**
     * The amount arrives as a string, so arithmetic needs parsing first; the field name keeps the
     * key's spelling.
     */
    @SerializedName("MinimumMontlyRechargeAmount")
    private String minimumMontlyRechargeAmount;
    @SerializedName("RechargeDueDate")
    private String rechargeDueDate;

    public final Double getCurrentBalance() {
        return this.currentBalance;
    }

    public final Object getMessage() {
        return this.message;
    }

    public final String getMinimumMontlyRechargeAmount() {
        return this.minimumMontlyRechargeAmount;
    }

    public final String getRechargeDueDate() {
        return this.rechargeDueDate;
    }

    public final Boolean isException() {
        return this.isException;
    }
}
