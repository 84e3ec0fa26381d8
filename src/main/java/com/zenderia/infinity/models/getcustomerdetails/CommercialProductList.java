/*
 * Describes one commercial product attached to a customer room, filled by Gson from the keys named
 * in @SerializedName. There are getters and no setters, so field values come only from Gson's
 * reflective parsing. No field carries @Expose, so a Gson that keeps only exposed fields would
 * leave every one null.
 */
package com.zenderia.infinity.models.getcustomerdetails;

import com.google.gson.annotations.SerializedName;

public final class CommercialProductList {

    @SerializedName("AgreementDetailId")
    private Long agreementDetailId;
    @SerializedName("CategoryId")
    private Integer categoryId;
    @SerializedName("CategoryName")
    private String categoryName;
    @SerializedName("CommercialProductId")
    private Integer commercialProductId;
    @SerializedName("CommercialProductName")
    private String commercialProductName;
    @SerializedName("Exception")
    private Object exception;
    /**
     * IsException is kept as Object and read back through isException(), so the result is whatever
     * Gson made of the JSON value, such as a Boolean for true or false, not a primitive flag.
     */
    @SerializedName("IsException")
    private Object exceptionFlag;
    @SerializedName("Price")
    private Object price;
    @SerializedName("ResponseID")
    private Object responseId;
    @SerializedName("Result")
    private Object result;
    @SerializedName("Status")
    private String status;

    public final Long getAgreementDetailId() {
        return this.agreementDetailId;
    }

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final Integer getCommercialProductId() {
        return this.commercialProductId;
    }

    public final String getCommercialProductName() {
        return this.commercialProductName;
    }

    public final Object getException() {
        return this.exception;
    }

    public final Object getPrice() {
        return this.price;
    }

    public final Object getResponseID() {
        return this.responseId;
    }

    public final Object getResult() {
        return this.result;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Object isException() {
        return this.exceptionFlag;
    }
}
