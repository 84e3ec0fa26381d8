package com.zenderia.infinity.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class contains request param for rechargelocator API using a search type and a search value
 */
public class RechargeLocatorRequest {
    @Expose
    @SerializedName("serType")
    private String serType;
    /**
     * The JSON key is spelled "serchVal" while the field is named searchValue. The key must stay
     * as it is to match the request format.
     */
    @Expose
    @SerializedName("serchVal")
    private String searchValue;

    public RechargeLocatorRequest(String serType, String serchVal) {
        this.serType = serType;
        this.searchValue = serchVal;
    }

    public String getSerType() {
        return serType;
    }

    /**
     * The getter keeps the same spelling as the key, not the field name.
     */
    public String getSerchVal() {
        return searchValue;
    }
}
