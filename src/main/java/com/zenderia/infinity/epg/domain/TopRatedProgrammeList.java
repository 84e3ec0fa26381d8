/*
 * Gson root wrapping the programme array of top-rated entries, with no accessor for it.
 */
package com.zenderia.infinity.epg.domain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopRatedProgrammeList {

    @SerializedName("programme")
    @Expose
    private List<TopRatedProgramme> programmes;


}
