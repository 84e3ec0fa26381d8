/*
 * Maps a district as a long id and a name under the DistrictID and DistrictName keys, with plain
 * accessors. An absent id reads as 0 and an absent name as null.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class District {
    @Expose
    @SerializedName("DistrictID")
    private long districtID;
    @Expose
    @SerializedName("DistrictName")
    private String districtName;

    public long getDistrictID() {
        return districtID;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictID(long districtID) {
        this.districtID = districtID;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
