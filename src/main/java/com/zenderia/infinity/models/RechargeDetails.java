/*
 * Read-only holder for a customer's last recharge. Gson fills it through reflection, since the
 * class has getters but no setters or constructor arguments.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.SerializedName;

public final class RechargeDetails
{

    // Customer id associated with the recharge.
    @SerializedName("CustomerId")
    private Integer customerId;

    // Last Recharge Amount.
    @SerializedName("LastRechargeAmount")
    private Double lastRechargeAmount;

    // Last Recharge Date.
    @SerializedName("LastRechargeDate")
    private String  lastRechargeDate;


    /**
     * Because the types are boxed, each getter returns null when its key was absent.
     */
    public final Integer getCustomerId() {
        return this.customerId;
    }

    public final Double getLastRechargeAmount() {
        return this.lastRechargeAmount;
    }

    public final String getLastRechargeDate() {
        return this.lastRechargeDate;
    }
}
