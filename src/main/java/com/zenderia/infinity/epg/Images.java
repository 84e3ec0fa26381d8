/*
 * Holds three image groups read from the keys thumbnail, landscape and portrait. Only the
 * landscape group has a getter, and Serializable lets the object go through Java serialization.
 */
package com.zenderia.infinity.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Images implements Serializable {

    @Expose
    @SerializedName("thumbnail")
    private Thumbnail thumbnail;
    @Expose
    @SerializedName("landscape")
    private Landscape landscape;
    @Expose
    @SerializedName("portrait")
    private Portrait portrait;

    public Landscape getLandscape() {
        return landscape;
    }
}
