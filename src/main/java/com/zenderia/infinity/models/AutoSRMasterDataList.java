/*
 * Gson target for one entry of the AutoSRMasterDataList array in
 * GetAutoSRMasterDtlByAgnetIdV1Result. It maps the CategoryName, Description and MasterId keys to
 * fields with plain getters and setters.
 */
package com.zenderia.infinity.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoSRMasterDataList {

    @Expose
    @SerializedName("CategoryName")
    private String categoryName;
    @Expose
    @SerializedName("Description")
    private String description;
    /**
     * This is a boxed Integer, so an entry without MasterId yields null; unbox it only after a
     * null check.
     */
    @Expose
    @SerializedName("MasterId")
    private Integer masterId;

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public Integer getMasterId() {
        return masterId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMasterId(Integer masterId) {
        this.masterId = masterId;
    }

}
