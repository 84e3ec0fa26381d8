package com.zenderia.infinity.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class has parameters needed for the trending list request
 */
public class GetTrendingListRequest {
    /**
     * The values are fixed, and the class has no setters or constructor, so each request sends the
     * same device fields.
     */
    @Expose
    @SerializedName("device_os")
    private String deviceOs = "android";
    @Expose
    @SerializedName("device_type")
    private String deviceType = "phone";

}
