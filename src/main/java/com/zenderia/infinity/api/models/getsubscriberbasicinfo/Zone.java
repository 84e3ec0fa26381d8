/*
 * Holds a zone's numeric ID and name as Gson reads them from the keys ZoneID and ZoneName. A
 * missing ID stays 0 and a missing name stays null.
 */
package com.zenderia.infinity.api.models.getsubscriberbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Zone {

    @SerializedName("ZoneID")
    @Expose
    private long zoneID;
    @SerializedName("ZoneName")
    @Expose
    private String zoneName;

    public long getZoneID() {
        return zoneID;
    }

    public void setZoneID(long zoneID) {
        this.zoneID = zoneID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

}
