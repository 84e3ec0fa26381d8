package com.zenderia.infinity.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class contains request param for rechargelocator API using search parameters as latitude and longitude
 */
public class RechargeLocatorByLatLngRequest
{
    /**
     * Latitude and longitude are sent as Strings, so the caller controls their format and
     * precision. The constructor does no range check.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;

    public RechargeLocatorByLatLngRequest (String latitude, String longitude)
    {
        this.latitude=latitude;
        this.longitude=longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
