/*
 * Gson model of portrait image URLs, one String for each size key such as "270x360"; with no
 * getters, the values are reachable only through serialization.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Portrait implements Serializable {

    @Expose
    @SerializedName("270x360")
    private String thumbUrl;
    @Expose
    @SerializedName("300x400")
    private String smallUrl;
    @Expose
    @SerializedName("375x500")
    private String mediumUrl;
    @Expose
    @SerializedName("440x587")
    private String largeUrl;
    @Expose
    @SerializedName("660x880")
    private String xLargeUrl;

}
