/*
 * Maps the Result object of both segmentation replies: two Boolean flags keyed UpgradedinBilling
 * and UpgradedinCRM, plus a message, each with a getter and a setter. It has the same simple name
 * as the megametrix Result, so imports must pick the right package.
 */
package com.zenderia.infinity.models.segmentation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * A boxed Boolean, so an absent key gives null, not false.
     */
    @Expose
    @SerializedName("UpgradedinBilling")
    private Boolean upgradedinBilling;
    @Expose
    @SerializedName("UpgradedinCRM")
    private Boolean upgradedinCRM;
    @Expose
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }

    public Boolean getUpgradedinBilling() {
        return upgradedinBilling;
    }

    public Boolean getUpgradedinCRM() {
        return upgradedinCRM;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpgradedinBilling(Boolean upgradedinBilling) {
        this.upgradedinBilling = upgradedinBilling;
    }

    public void setUpgradedinCRM(Boolean upgradedinCRM) {
        this.upgradedinCRM = upgradedinCRM;
    }

}
