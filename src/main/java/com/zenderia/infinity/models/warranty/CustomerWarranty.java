/*
 * Models one warranty entry that Gson builds from an element of the customerWarrantys array in
 * CustomerWarrantyStatus. Every value, including the dates and the period, is kept as the raw JSON
 * string with no parsing or checks, so callers must handle the formats themselves.
 */
package com.zenderia.infinity.models.warranty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerWarranty {

    /**
     * A missing key leaves this field null, since Gson assigns nothing for absent keys.
     */
    @SerializedName("ActivationDate")
    @Expose
    private String activationDate;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("Period")
    @Expose
    private String period;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Type")
    @Expose
    private String type;

    public String getActivationDate() {
        return activationDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPeriod() {
        return period;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

}
