package com.zenderia.infinity.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class describes request params for getD2HCinema detail api call
 */
public class GetD2HCinemaDetailsRequest {
    @Expose
    @SerializedName("customerId")
    private String customerId;

    public GetD2HCinemaDetailsRequest(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }
}
