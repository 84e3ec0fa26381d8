/*
 * Carries a request body of four strings sent under the keys SMSID, MobileType, ActionType and
 * Brand. The SMSID accessors are spelled getSmsid and setSmsid, which does not affect the JSON key
 * because Gson uses the field annotation.
 */
package com.zenderia.infinity.api.models.updatepassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateRMNDetailsRequest {
    /**
     * No defaults are set, so an unset value stays null and Gson's default settings leave that key
     * out of the output.
     */
    @Expose
    @SerializedName("SMSID")
    private String smsId;
    @Expose
    @SerializedName("MobileType")
    private String mobileType;
    @Expose
    @SerializedName("ActionType")
    private String actionType;
    @Expose
    @SerializedName("Brand")
    private String brand;

    public String getActionType() {
        return this.actionType;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getMobileType() {
        return this.mobileType;
    }

    public String getSmsid() {
        return this.smsId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setSmsid(String smsId) {
        this.smsId = smsId;
    }
}
