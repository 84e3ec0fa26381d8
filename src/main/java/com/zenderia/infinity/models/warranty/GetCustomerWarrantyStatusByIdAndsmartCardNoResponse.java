/*
 * Top-level Gson wrapper whose only field holds the object under the
 * GetCustomerWarrantyStatusByIdAndsmartCardNoResult key. If the payload lacks that key, the getter
 * returns null, so callers must check it before reading the nested result.
 */
package com.zenderia.infinity.models.warranty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerWarrantyStatusByIdAndsmartCardNoResponse {

    @SerializedName("GetCustomerWarrantyStatusByIdAndsmartCardNoResult")
    @Expose
    private GetCustomerWarrantyStatusByIdAndsmartCardNoResult result;

    public GetCustomerWarrantyStatusByIdAndsmartCardNoResult getGetCustomerWarrantyStatusByIdAndsmartCardNoResult() {
        return result;
    }

    public void setGetCustomerWarrantyStatusByIdAndsmartCardNoResult(GetCustomerWarrantyStatusByIdAndsmartCardNoResult result) {
        this.result = result;
    }

}
