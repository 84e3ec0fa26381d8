/*
 * Mutable Gson model for one benefit entry: an id, its text and an amount, each with a getter and
 * a setter.
 */
package com.zenderia.infinity.models.segmentation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Benifit {

    /**
     * The getter and setter use BenefitID while the field is benefitId. Gson goes by the field and
     * its key, not by the accessor names.
     */
    @Expose
    @SerializedName("BenefitID")
    private Integer benefitId;
    @Expose
    @SerializedName("Benefits")
    private String benefits;
    @Expose
    @SerializedName("BenefitsAmount")
    private Double benefitsAmount;

    public Integer getBenefitID() {
        return benefitId;
    }

    public String getBenefits() {
        return benefits;
    }

    public Double getBenefitsAmount() {
        return benefitsAmount;
    }

    public void setBenefitID(Integer benefitId) {
        this.benefitId = benefitId;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public void setBenefitsAmount(Double benefitsAmount) {
        this.benefitsAmount = benefitsAmount;
    }

}
