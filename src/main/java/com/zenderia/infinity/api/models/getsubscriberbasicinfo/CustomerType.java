/*
 * Maps a customer type as a numeric id and a name that Gson reads from the CustomerTypeID and
 * CustomerTypeName keys. The id is a long, so an absent key reads as 0.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerType {
    @Expose
    @SerializedName("CustomerTypeID")
    private long customerTypeID;
    @Expose
    @SerializedName("CustomerTypeName")
    private String customerTypeName;

    public long getCustomerTypeID() {
        return customerTypeID;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }

    public void setCustomerTypeID(long customerTypeID) {
        this.customerTypeID = customerTypeID;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }
}
