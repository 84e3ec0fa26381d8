/*
 * Serializable Gson model holding five thumbnail URLs, one per size key such as "50x50"; Gson
 * fills the fields by reflection.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Thumbnail implements Serializable
{

    @Expose
    @SerializedName("50x50")
    private String url50x50;
    @Expose
    @SerializedName("70x50")
    private String url70x50;
    @Expose
    @SerializedName("110x110")
    private String url110x110;
    @Expose
    @SerializedName("128x96")
    private String url128x96;
    @Expose
    @SerializedName("150x150")
    private String url150x150;

}
