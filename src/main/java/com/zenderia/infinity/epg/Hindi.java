/*
 * Gson model for four text fields read from the keys desc, title, subgenre and channelname; it has
 * no accessors.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hindi {
    @Expose
    @SerializedName("desc")
    private String descHi;
    @Expose
    @SerializedName("title")
    private String titleHi;
    @Expose
    @SerializedName("subgenre")
    private String subgenreHi;
    @Expose
    @SerializedName("channelname")
    private String channelnameHi;

}
