/*
 * Gson-bound pair of a numeric LocalityID and a loosely typed LocalityName, with plain accessors.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Locality {

    /**
     * If the key is missing or null, the primitive keeps 0, so a real 0 cannot be told apart from
     * an absent value.
     */
    @Expose
    @SerializedName("LocalityID")
    private long localityID;
    @Expose
    @SerializedName("LocalityName")
    private Object localityName;

    public long getLocalityID() {
        return localityID;
    }

    public void setLocalityID(long localityID) {
        this.localityID = localityID;
    }

    public Object getLocalityName() {
        return localityName;
    }

    public void setLocalityName(Object localityName) {
        this.localityName = localityName;
    }

}
